// Stand-in for com.jph.takephoto (TakePhoto, not served by any registry): the two ways
// ChangeUserInfoActivity gets an image, and the callbacks that receive it.
package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /**
     * Lets the user pick an image from the gallery.
     */
    void onPickFromGallery();

    /**
     * Lets the camera capture an image into outPutUri.
     */
    void onPickFromCapture(Uri outPutUri);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
