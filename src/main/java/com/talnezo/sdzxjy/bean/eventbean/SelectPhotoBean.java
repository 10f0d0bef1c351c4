package com.talnezo.sdzxjy.bean.eventbean;

/**
 * A dialog choice: type 0 picks a photo from the gallery, type 1 takes one with the camera.
 */
public class SelectPhotoBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
