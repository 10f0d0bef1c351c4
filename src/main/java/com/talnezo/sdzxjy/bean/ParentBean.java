package com.talnezo.sdzxjy.bean;

import java.io.Serializable;

/**
 * A reply that may carry an error. The error is null when the server reports none.
 */
public class ParentBean implements Serializable {

    private ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public static class ErrorBean implements Serializable {

        private String message;

        public String getMessage() {
            return message;
        }
    }
}
