// Stand-in for com.hyphenate.chat.EMMessageBody (Hyphenate chat SDK 3.x, not served by any
// registry): the type EMMessage.getBody returns; only text bodies exist here.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
