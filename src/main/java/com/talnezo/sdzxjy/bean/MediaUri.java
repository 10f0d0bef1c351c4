package com.talnezo.sdzxjy.bean;

/**
 * A lesson's reply. The mediaUri is the address of the lesson's play list.
 */
public class MediaUri {

    private String mediaUri;

    public String getMediaUri() {
        return mediaUri;
    }
}
