/*
 * Hosts the chat conversation started by the presenter. onCreate adds a CustomChatFragment, giving
 * it the intent's extras and the avatar URL from the nested bundle. It also remembers the service
 * IM number so onNewIntent can tell whether a new launch targets the same conversation.
 */
package com.garvinex.zuiworld.features.mine.aftersales.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.hyphenate.aftersales.easeui.ui.ChatFragment;
import com.hyphenate.aftersales.easeui.util.CommonUtils;
import com.garvinex.zuiworld.R;

public class CustomChatActivity extends FragmentActivity {
    private ChatFragment chatFragment;
    String serviceImNumber;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first. When this is the only activity in its task, the
        // activity finishes before the default back handling runs.
        chatFragment.onBackPressed();
        if (CommonUtils.isSingleActivity(this)) {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_chat);
        // Requires the launching intent to carry extras; onNewIntent compares against this value.
        serviceImNumber = getIntent().getExtras().getString("extra_service_im_number");
        chatFragment = new CustomChatFragment();
        //传入参数
        chatFragment.setArguments(getIntent().getExtras());
        // Requires a nested bundle under "extra_bundle" holding the avatar URL, as built in the
        // presenter's openChat.
        chatFragment.setAvatarUrl(getIntent().getBundleExtra("extra_bundle").getString("extra_user_avatar_url"));
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String serviceNumber = intent.getStringExtra("extra_service_im_number");
        // The same service number keeps this instance. A different one finishes it and relaunches
        // with the new intent, so a fresh fragment receives the new extras.
        if(serviceImNumber.equals(serviceNumber)){
            super.onNewIntent(intent);
        } else{
            finish();
            startActivity(intent);
        }
    }
}
