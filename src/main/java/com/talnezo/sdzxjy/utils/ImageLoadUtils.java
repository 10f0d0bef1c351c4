/*
 * Loads images into ImageViews with Glide, either unchanged or cut to a circle or to rounded
 * corners. Both rounded variants go through loadRoundedImageView. It decodes the image as a
 * Bitmap, center-crops it, and wraps it in a RoundedBitmapDrawable before setting it on the view.
 */
package com.talnezo.sdzxjy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image loading through Glide. The url may be a web address, a local file path or "" (which
 * fails and leaves the view empty).
 */
public class ImageLoadUtils {

    public static void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircularImageView(Context context, String url, ImageView imageView) {
        // The radius of 0 is never read, because circular mode calls setCircular instead of
        // setting a corner radius.
        loadRoundedImageView(context, url, imageView, 0, true);
    }

    /**
     * radius is in pixels.
     */
    public static void loadRadiusImageView(Context context, String url, ImageView imageView, float radius) {
        loadRoundedImageView(context, url, imageView, radius, false);
    }

    private static void loadRoundedImageView(final Context context, String url, final ImageView imageView,
                                             final float radius, final boolean circular) {
        // asBitmap is needed because RoundedBitmapDrawable wraps a Bitmap; centerCrop scales and
        // crops the image to the view's size before it is rounded.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                if (circular) {
                    drawable.setCircular(true);
                } else {
                    drawable.setCornerRadius(radius);
                }
                // Overriding setResource replaces BitmapImageViewTarget's default of setting the
                // plain bitmap, so the rounded drawable is what the view shows.
                imageView.setImageDrawable(drawable);
            }
        });
    }
}
