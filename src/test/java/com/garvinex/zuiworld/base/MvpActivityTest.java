package com.garvinex.zuiworld.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class MvpActivityTest {

    /** Shows each result it is handed, with the intent extra it was created with. */
    static class EchoPresenter extends BasePresenter<EchoActivity> {
        final PublishSubject<String> results = PublishSubject.create();

        EchoPresenter(Context context) {
            super(context);
        }

        @Override
        public void onCreate(Bundle extras, Bundle savedInstanceState) {
            String suffix = extras.getString("extra_model");
            addSubscription(results.subscribe(result -> {
                if (isViewAttached()) {
                    getView().shown = result + suffix;
                }
            }));
        }
    }

    public static class EchoActivity extends MvpActivity<EchoPresenter> {
        String shown;

        @Override
        protected int getLayoutId() {
            return R.layout.base_retry_view;
        }

        @Override
        protected EchoPresenter createPresenter(Context context) {
            return new EchoPresenter(context);
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initListeners() {
        }
    }

    private ActivityController<EchoActivity> launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EchoActivity.class).putExtra("extra_model", "!");
        return Robolectric.buildActivity(EchoActivity.class, intent).setup();
    }

    @Test
    public void resultsReachTheAttachedViewOnlyUntilItDetaches() {
        EchoActivity activity = launch().get();
        EchoPresenter presenter = activity.getPresenter();

        presenter.results.onNext("a");
        assertEquals("a!", activity.shown);

        presenter.detachView();
        presenter.results.onNext("b");
        assertEquals("a!", activity.shown);
    }

    @Test
    public void destroyingTheHostDetachesAndEndsTheSubscriptions() {
        ActivityController<EchoActivity> controller = launch();
        EchoPresenter presenter = controller.get().getPresenter();

        controller.destroy();
        assertFalse(presenter.isViewAttached());
        assertFalse(presenter.results.hasObservers());
    }
}
