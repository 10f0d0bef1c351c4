// Stand-in for com.hyphenate.exceptions.HyphenateException (Hyphenate chat SDK 3.x, not served by
// any registry): a refused account or contact request; the message says why.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
