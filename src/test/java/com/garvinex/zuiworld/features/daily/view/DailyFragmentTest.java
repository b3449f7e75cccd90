/*
 * Hosts DailyFragment in a bare FragmentActivity and drives its card stack with synthetic touch
 * events; the topmost card is the StackView's last child. The test checks that three cards load,
 * that a leftward swipe removes the top card, and that a tap opens DailyActivity with that card's
 * article.
 */
package com.garvinex.zuiworld.features.daily.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.testing.ServerRule;
import com.zuimeia.ui.stack.view.StackView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DailyFragmentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private static String topTitle(StackView stack) {
        // The last child is drawn on top, so it is the card the user sees.
        View top = stack.getChildAt(stack.getChildCount() - 1);
        return ((TextView) top.findViewById(R.id.title_txt)).getText().toString();
    }

    private static void touch(View view, int action, float x) {
        // Each event has down time 0, the current uptime, a fixed y of 100 and no meta state; only
        // the action and x vary.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 100, 0));
    }

    /** The stack shows today's article on top; a swipe brings yesterday's; a tap opens it. */
    @Test
    public void cardStackShowsTheArticlesAndSwipingMovesOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DailyFragment.newInstance(false)).commitNow();
        StackView stack = (StackView) activity.findViewById(R.id.stack_view);
        ServerRule.waitFor(() -> stack.getChildCount() == 3);
        // Idling lets the loading view finish hiding before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view_box).getVisibility());
        assertEquals("林木的木头灯", topTitle(stack));

        // A drag from x 300 through 250 to 10, a 290-pixel move left, dismisses the top card and
        // drops the child count from 3 to 2.
        touch(stack, MotionEvent.ACTION_DOWN, 300);
        touch(stack, MotionEvent.ACTION_MOVE, 250);
        touch(stack, MotionEvent.ACTION_MOVE, 10);
        touch(stack, MotionEvent.ACTION_UP, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, stack.getChildCount());
        assertEquals("陶土的温度", topTitle(stack));

        // With two children left, child 1 is the top card, yesterday's article, with id 2.
        stack.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, ((DailyModel) opened.getParcelableExtra("extra_model")).getArticleId());
    }
}
