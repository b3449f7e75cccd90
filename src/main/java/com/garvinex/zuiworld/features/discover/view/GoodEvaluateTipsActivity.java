/*
 * Shows a short evaluation prompt that closes either when its support text is tapped, which also
 * logs an analytics event, or on its own after four seconds.
 */
package com.garvinex.zuiworld.features.discover.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.activity.BaseActivity;
import com.garvinex.zuiworld.common.utils.EventUtils;

public class GoodEvaluateTipsActivity extends BaseActivity {

    @Bind(R.id.support_txt)
    TextView mSupportTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guid_evaluation_dialog);
        ButterKnife.bind(this);
        mSupportTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.logEvent("click_five_start_good_evaluate");
                finish();
            }
        });

        // The delay is 4 * 1000 ms, that is four seconds, after which finishRunnable closes the
        // activity if the user has not tapped.
        getHandler().postDelayed(finishRunnable, 4 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending callback stops finish from being called on an activity that has
        // already been destroyed.
        getHandler().removeCallbacks(finishRunnable);
    }

    /**
     * Set by the field initializer when the object is built, so it is non-null by the time
     * onCreate posts it.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };
}
