// Stand-in for com.hyphenate.chat.EMTextMessageBody (Hyphenate chat SDK 3.x, not served by any
// registry): a text message's content.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
