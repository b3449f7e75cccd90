package com.garvinex.common.feedback;

import android.app.Activity;

/**
 * Stand-in for the maker's feedback conversation screen (no artifact). The conversation lives on
 * the feedback service, which is not here, so the screen is a plain empty activity.
 */
public class ConversationActivity extends Activity {
}
