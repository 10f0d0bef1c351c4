/*
 * Base for screens that share a header bar and a progress dialog. onCreate fixes the order:
 * register on the event bus, show the loading dialog, let the subclass set its layout, bind the
 * header views with ButterKnife, then let the subclass set up its views. onDestroy removes the bus
 * registration. Photo results from TakePhoto are only logged here.
 */
package com.talnezo.sdzxjy.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jph.takephoto.app.TakePhotoFragmentActivity;
import com.jph.takephoto.model.TResult;
import com.orhanobut.logger.Logger;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.utils.EventManager;
import com.talnezo.sdzxjy.widget.DialogStyle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ParentActivity extends TakePhotoFragmentActivity {
    public Activity mContext;
    @BindView(R.id.img_header_back)
    public ImageView img_back;
    @BindView(R.id.img_header_rightImg1)
    public ImageView img_rightImg1;
    @BindView(R.id.img_header_rightImg2)
    public ImageView img_rightImg2;
    @BindView(R.id.tv_header_pageName)
    public TextView tv_pageName;
    @BindView(R.id.tv_header_rightName)
    public TextView tv_rightName;
    @BindView(R.id.rv_header_linearLayout)
    public RelativeLayout rv_linearLayout;
    @BindView(R.id.et_header_search)
    public EditText et_search;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        EventManager.register(this);//事件总线注册
        // Shown before the layout, so each screen opens with a loading indicator until the
        // subclass calls cancelDialog.
        showDialog();//显示加载框
        setContentLayout();
        // Binding has to follow setContentLayout because the header views exist only once the
        // content is set. Code in setContentLayout still sees these fields as null.
        ButterKnife.bind(this);
        setView();
    }

    public void setHeadTitle(String title) {
        tv_pageName.setText(title);
    }


    private Dialog progressDialog;

    //显示和加载等待框
    public void showDialog() {
        // The first call only creates the dialog through DialogStyle; a later call shows it if it
        // is not already showing.
        if (null == progressDialog) {
            progressDialog = DialogStyle.createProgressDialog(this);
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    //取消等待框
    public void cancelDialog() {
        if (null != progressDialog) {
            progressDialog.dismiss();
            // Clearing the field makes the next showDialog build a new dialog instead of reshowing
            // this one.
            progressDialog = null;
        }
    }

    protected abstract void setContentLayout();

    protected abstract void setView();

    @Override
    protected void onDestroy() {
        EventManager.unregister(this);//事件总线解注册
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(Object obj) {

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        String image_Path = result.getImage().getOriginalPath();
        Logger.i("takeSuccess：" + image_Path);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Logger.i("takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        Logger.i(getResources().getString(R.string.msg_operation_canceled));
    }
}
