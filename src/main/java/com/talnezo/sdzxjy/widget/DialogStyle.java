/*
 * Static factory methods that build and immediately show dialogs: a progress spinner and several
 * bottom sheets. Each bottom sheet sets its layout, sizes its window and shows it. It then wires
 * its rows so that a tap posts a small event bean through EventManager and cancels the dialog. The
 * caller gets no callback and must subscribe to the bean type instead, and the int set on each
 * bean tells subscribers which row was tapped. Every factory returns the dialog already showing,
 * so callers only keep it to dismiss it later.
 */
package com.talnezo.sdzxjy.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.eventbean.SelectCollectBean;
import com.talnezo.sdzxjy.bean.eventbean.SelectPhotoBean;
import com.talnezo.sdzxjy.bean.eventbean.SelectSexBean;
import com.talnezo.sdzxjy.utils.EventManager;

public class DialogStyle {
    public static AlertDialog alertDialog;
    /**
     * Outside taps are ignored, but setCancelable is not called, so the back key can still cancel
     * this dialog; callers should dismiss the returned reference when their work ends.
     */
    public static Dialog createProgressDialog(Context context) {
        Dialog progressDialog=new Dialog(context,R.style.autoDialog);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }
    /**
     * Bottom sheet with two picking rows and a cancel row: tv_photos posts SelectPhotoBean type 0,
     * tv_camera posts type 1, and tv_cancel posts nothing.
     */
    public static Dialog selectPhotoDialog(Context context) {
        Dialog dialog=new Dialog(context,R.style.autoDialog);
        dialog.setContentView(R.layout.dialog_selectphoto);
        Window window=dialog.getWindow();
        WindowManager.LayoutParams layoutParams=window.getAttributes();
        // A full-width sheet pinned to the bottom, as tall as its content.
        layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity= Gravity.BOTTOM;
        // Animation, gravity and size are applied before show(), so the sheet first appears
        // already at the bottom with its animation.
        window.setWindowAnimations(R.style.AnimHead);
        window.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // These lookups work because setContentView has already set the layout; an id missing from
        // that layout returns null, and the setOnClickListener calls below would then throw.
        TextView tv_photos=dialog.findViewById(R.id.tv_photos);
        TextView tv_camera=dialog.findViewById(R.id.tv_camera);
        TextView tv_cancel=dialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh bean is built on every tap, so subscribers never receive one instance
                // reused across taps.
                SelectPhotoBean selectPhotoBean=new SelectPhotoBean();
                selectPhotoBean.setType(0);
                EventManager.post(selectPhotoBean);
                dialog.cancel();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPhotoBean selectPhotoBean=new SelectPhotoBean();
                selectPhotoBean.setType(1);
                EventManager.post(selectPhotoBean);
                dialog.cancel();
            }
        });
        return dialog;
    }

    /**
     * Reuses the photo sheet's layout and ids, relabels both rows, and makes the first row post
     * SelectCollectBean type 0. selectCollectDialog posts the same bean type with type 1, so a
     * shared subscriber can tell the two sheets apart only by that value.
     */
    public static Dialog selectCourseDialog(Context context) {
        Dialog dialog=new Dialog(context,R.style.autoDialog);
        dialog.setContentView(R.layout.dialog_selectphoto);
        Window window=dialog.getWindow();
        WindowManager.LayoutParams layoutParams=window.getAttributes();
        layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity= Gravity.BOTTOM;
        window.setWindowAnimations(R.style.AnimHead);
        window.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_photos=dialog.findViewById(R.id.tv_photos);
        TextView tv_camera=dialog.findViewById(R.id.tv_camera);
        TextView tv_cancel=dialog.findViewById(R.id.tv_cancel);
        // The new text replaces the layout's labels, but the row ids stay tv_photos and tv_camera.
        tv_photos.setText("退出课程");
        tv_camera.setText("分享");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCollectBean selectCollectBean=new SelectCollectBean();
                selectCollectBean.setType(0);
                EventManager.post(selectCollectBean);
                dialog.cancel();
            }
        });
        // This row only closes the sheet and posts no event.
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        return dialog;
    }

    /**
     * Same sheet as selectCourseDialog with different first-row text; here the first row posts
     * SelectCollectBean type 1 instead of 0.
     */
    public static Dialog selectCollectDialog(Context context) {
        Dialog dialog=new Dialog(context,R.style.autoDialog);
        dialog.setContentView(R.layout.dialog_selectphoto);
        Window window=dialog.getWindow();
        WindowManager.LayoutParams layoutParams=window.getAttributes();
        layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity= Gravity.BOTTOM;
        window.setWindowAnimations(R.style.AnimHead);
        window.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_photos=dialog.findViewById(R.id.tv_photos);
        TextView tv_camera=dialog.findViewById(R.id.tv_camera);
        TextView tv_cancel=dialog.findViewById(R.id.tv_cancel);
        tv_photos.setText("取消收藏");
        tv_camera.setText("分享");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCollectBean selectCollectBean=new SelectCollectBean();
                selectCollectBean.setType(1);
                EventManager.post(selectCollectBean);
                dialog.cancel();
            }
        });
        // As in selectCourseDialog, this row posts nothing.
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        return dialog;
    }

    /**
     * Four-row sheet from dialog_selectsex: tv_man posts SelectSexBean type 1, tv_woman posts type
     * 0, tv_secret posts type 2, and cancel posts nothing. The values do not follow row order, so
     * subscribers must map them explicitly, and swapping any of them here changes what every
     * subscriber receives.
     */
    public static Dialog selectSexDialog(Context context) {
        Dialog dialog=new Dialog(context,R.style.autoDialog);
        dialog.setContentView(R.layout.dialog_selectsex);
        Window window=dialog.getWindow();
        WindowManager.LayoutParams layoutParams=window.getAttributes();
        layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity= Gravity.BOTTOM;
        window.setWindowAnimations(R.style.AnimHead);
        window.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_man=dialog.findViewById(R.id.tv_man);
        TextView tv_woman=dialog.findViewById(R.id.tv_woman);
        TextView tv_secret=dialog.findViewById(R.id.tv_secret);
        TextView tv_cancel=dialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectSexBean selectSexBean=new SelectSexBean();
                selectSexBean.setType(1);
                EventManager.post(selectSexBean);
                dialog.cancel();
            }
        });
        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectSexBean selectSexBean=new SelectSexBean();
                selectSexBean.setType(0);
                EventManager.post(selectSexBean);
                dialog.cancel();
            }
        });
        tv_secret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectSexBean selectSexBean=new SelectSexBean();
                selectSexBean.setType(2);
                EventManager.post(selectSexBean);
                dialog.cancel();
            }
        });
        return dialog;
    }
}
