/*
 * Checks the About Us screen's WeChat row: with no WeChat app installed under Robolectric, a tap
 * copies the id to the clipboard and shows the copy-success toast.
 */
package com.garvinex.zuiworld.features.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.garvinex.zuiworld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void weixinRowCopiesTheIdWhenWeChatIsMissing() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();

        activity.findViewById(R.id.weixin_txt).performClick();

        // A fresh Robolectric clipboard has no primary clip, so a clip here can only come from the
        // tap.
        assertTrue(((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        assertEquals(activity.getString(R.string.copy_weixin_id_succ), ShadowToast.getTextOfLatestToast());
    }
}
