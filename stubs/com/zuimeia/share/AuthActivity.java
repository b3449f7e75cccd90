package com.zuimeia.share;

import android.app.Activity;
import android.os.Bundle;

import com.zuimeia.share.bus.ShareRegistry;
import com.zuimeia.share.bus.event.SinaWeiboAuthEvent;

/**
 * Stand-in for the maker's share authorization screen (com.zuimeia.share, no artifact). There is
 * no Weibo authorization service: it answers as when the user backs out of the authorization, with
 * a failed SinaWeiboAuthEvent on the ShareRegistry, and closes.
 */
public class AuthActivity extends Activity {

    public enum Platform {
        Weibo
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareRegistry.post(new SinaWeiboAuthEvent(false));
        finish();
    }
}
