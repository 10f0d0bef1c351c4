/*
 * Carries the batch of messages that EMUtil's message listener receives, posted through
 * EventManager to any subscribed screens.
 */
package com.talnezo.sdzxjy.bean.eventbean;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Chat messages that have just arrived.
 */
public class ReceiveHXMsgEvent {

    private List<EMMessage> messages;

    public ReceiveHXMsgEvent(List<EMMessage> messages) {
        this.messages = messages;
    }

    public List<EMMessage> getMessages() {
        return messages;
    }
}
