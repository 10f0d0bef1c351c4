// Stand-in for com.jph.takephoto (TakePhoto, not served by any registry): the result handed to
// TakeResultListener.
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
