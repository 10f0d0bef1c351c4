/*
 * Model of a failed login reply, read as getError().getMessage(); either step is null when the
 * reply lacks that key.
 */
package com.talnezo.sdzxjy.date;

/**
 * A failed login reply: {"error":{"message":...}}.
 */
public class Error {

    private ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public static class ErrorBean {

        private String message;

        public String getMessage() {
            return message;
        }
    }
}
