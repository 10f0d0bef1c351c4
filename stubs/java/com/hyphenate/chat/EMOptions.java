// Stand-in for com.hyphenate.chat.EMOptions (Hyphenate chat SDK 3.x, not served by any registry):
// App passes it to EMClient.init and sets no option.
package com.hyphenate.chat;

public class EMOptions {
}
