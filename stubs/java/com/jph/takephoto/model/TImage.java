// Stand-in for com.jph.takephoto (TakePhoto, not served by any registry): the image taken.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    /**
     * A local file path.
     */
    public String getOriginalPath() {
        return originalPath;
    }
}
