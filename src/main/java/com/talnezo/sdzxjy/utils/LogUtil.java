package com.talnezo.sdzxjy.utils;

import com.orhanobut.logger.Logger;

/**
 * Logs through Logger, which prints once App has added its adapter.
 */
public class LogUtil {

    public static void e(String msg) {
        Logger.e(msg);
    }
}
