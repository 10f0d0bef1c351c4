// Stand-in for com.hyphenate.chat.EMCallStateChangeListener (Hyphenate chat SDK 3.x, not served by
// any registry): the app only keeps one registered; no call is placed through this stand-in, so
// there is no state to report.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
}
