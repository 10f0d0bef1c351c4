package com.talnezo.sdzxjy.bean;

/**
 * One entry of a lesson's play list. It is also posted as an event to the course detail screen.
 */
public class MediaPlayUrl {

    private String name;
    private String src;

    public String getName() {
        return name;
    }

    public String getSrc() {
        return src;
    }
}
