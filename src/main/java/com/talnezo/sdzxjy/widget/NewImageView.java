/*
 * Creates a bare ImageView, passes it with the url to ImageLoadUtils.loadImageView, and returns it
 * for the caller to attach.
 */
package com.talnezo.sdzxjy.widget;

import android.content.Context;
import android.widget.ImageView;

import com.talnezo.sdzxjy.utils.ImageLoadUtils;

public class NewImageView {
    public static ImageView imageView(Context context,String url){
        ImageView imageView=new ImageView(context);
        ImageLoadUtils.loadImageView(context,url,imageView);
        return imageView;
    }
}
