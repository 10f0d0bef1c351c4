// Stand-in for com.hyphenate.EMConnectionListener (Hyphenate chat SDK 3.x, not served by any
// registry): the in-process service is connected while an account is logged in, so this is told
// at login and at logout (error 0).
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
