// Stand-in for com.hyphenate.EMMessageListener (Hyphenate chat SDK 3.x, not served by any registry):
// told of the messages sent to the logged-in account.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);
}
