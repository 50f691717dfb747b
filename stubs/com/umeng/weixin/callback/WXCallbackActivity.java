/*
 * Stand-in for umeng's WeChat callback activity, part of a sign-in and share service that no
 * registry serves: it takes WeChat's callback intent and finishes, handing nothing on.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
