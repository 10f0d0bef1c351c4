// Stand-in for com.hyphenate.chat.EMCallManager (Hyphenate chat SDK 3.x, not served by any
// registry): the action of the incoming-call broadcast (extras "from" and "type") and the
// registered call-state listeners. No call is placed here.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMCallManager {
    private final List<EMCallStateChangeListener> listeners = new ArrayList<>();

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.chat.INCOMING_CALL";
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }
}
