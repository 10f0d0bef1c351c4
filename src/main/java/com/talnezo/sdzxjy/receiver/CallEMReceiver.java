package com.talnezo.sdzxjy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talnezo.sdzxjy.utils.LogUtil;

/**
 * Receives the chat client's incoming-call broadcast (registered by EMListenerService). The caller
 * is in extra "from", "voice" or "video" in extra "type"; the call is only logged.
 */
public class CallEMReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.e("来电: " + intent.getStringExtra("from") + " " + intent.getStringExtra("type"));
    }
}
