/*
 * Keeps the chat SDK's listeners registered while this service runs. The first start command
 * registers a receiver for the SDK's incoming-call broadcast and installs message, call-state,
 * connection and contact listeners through EMUtil. On destroy it unregisters the receiver, hands
 * the stored message and call-state listeners back to EMUtil, and starts itself again. A non-null
 * callEMReceiver marks that registration has already happened.
 */
package com.talnezo.sdzxjy.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.talnezo.sdzxjy.receiver.CallEMReceiver;
import com.talnezo.sdzxjy.utils.EMUtil;

public class EMListenerService extends Service {

    private CallEMReceiver callEMReceiver;
    private EMCallStateChangeListener stateChangeListener;
    private EMMessageListener emMessageListener;

    public EMListenerService() {
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start commands reach here too, so this check stops the receiver and listeners from
        // being registered a second time.
        if(callEMReceiver==null){
            bindHX();
        }
        return super.onStartCommand(intent, 3, startId);
    }

    @Override
    public void onDestroy() {
        if (callEMReceiver != null) {
            unBindHX();
        }
        // Restart itself so the chat listeners stay registered
        startService(new Intent(this, EMListenerService.class));
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only driven through startService, so a bindService call fails with this
        // exception.
        throw new UnsupportedOperationException("Not yet implemented");
       }

    private void bindHX() {
        callEMReceiver=new CallEMReceiver();
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        registerReceiver(callEMReceiver, callFilter);
        // The listener instances are kept in fields so that unBindHX can pass the same objects
        // back to EMUtil; the connection and contact listeners are not kept.
        emMessageListener= EMUtil.receiveMessageListenerHX();
        stateChangeListener= EMUtil.callStateListenerHX();
        EMUtil.connectionHXListener(this);
        EMUtil.setHXContactListener();
    }
    private void unBindHX(){
        // Runs only when bindHX has set callEMReceiver, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(callEMReceiver);
        EMUtil.unReceiveMessageListenerHX(emMessageListener);
        EMUtil.removeCallStateListenerHX(stateChangeListener);
    }
}
