// Stand-in for com.jph.takephoto (TakePhoto, not served by any registry): a FragmentActivity whose
// getTakePhoto() picks an image from the gallery or captures one with the camera, and which reports
// the image's file path to takeSuccess, or calls takeFail / takeCancel.
package com.jph.takephoto.app;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoFragmentActivity extends FragmentActivity implements TakePhoto.TakeResultListener {
    // Not 1000/2000, which subclasses use for their own results.
    private static final int REQUEST_PICK = 3001;
    private static final int REQUEST_CAPTURE = 3002;
    private Uri captureUri;

    public TakePhoto getTakePhoto() {
        return new TakePhoto() {
            @Override
            public void onPickFromGallery() {
                startActivityForResult(new Intent(Intent.ACTION_PICK)
                        .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), REQUEST_PICK);
            }

            @Override
            public void onPickFromCapture(Uri outPutUri) {
                captureUri = outPutUri;
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), REQUEST_CAPTURE);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != RESULT_OK) {
            takeCancel();
            return;
        }
        Uri uri = requestCode == REQUEST_CAPTURE ? captureUri : data == null ? null : data.getData();
        if (uri == null) {
            takeFail(new TResult(null), "No image was returned");
            return;
        }
        try {
            takeSuccess(new TResult(new TImage(toPath(uri))));
        } catch (IOException e) {
            takeFail(new TResult(null), e.getMessage());
        }
    }

    /**
     * A file Uri gives its path; a content Uri gives the MediaStore file path, or else its content
     * is copied into the cache directory.
     */
    private String toPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0 && cursor.moveToFirst() && cursor.getString(column) != null) {
                    return cursor.getString(column);
                }
            } finally {
                cursor.close();
            }
        }
        File file = new File(getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getPath();
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
