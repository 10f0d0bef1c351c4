// Stand-in for com.hyphenate.EMCallBack (Hyphenate chat SDK 3.x, not served by any registry): the
// outcome of EMClient.login, called on the caller's thread.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);
}
