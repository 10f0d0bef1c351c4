/*
 * Sends user feedback: the trimmed content, a category chosen by two checkboxes and a trimmed
 * contact phone go to the server with the saved account's token. The two checkboxes behave as a
 * radio pair, and the category has a value even before any box is ticked. The reply only produces
 * a success or failure toast.
 */
package com.talnezo.sdzxjy.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.ParentBean;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.widget.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends ParentActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.checkbox1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Same value that checkbox1 sets, so an untouched form is sent under that category.
     */
    private String checkType = "客户端BUG";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void setView() {

        cancelDialog();
        tv_pageName.setText("意见反馈");
        et_search.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        tv_rightName.setVisibility(View.GONE);
        checkbox1.setOnCheckedChangeListener(this);
        checkbox2.setOnCheckedChangeListener(this);

    }


    @OnClick({R.id.img_header_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_back:
                finish();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }


    private void commit() {
        // The account is reloaded on each submit, so the token sent is the one stored at that
        // moment.
        User user = AccountData.loadAccount(mContext);
        HttpRequest.getInstance().feedBack(user.getToken(), etContent.getText().toString().trim(), checkType, etPhone.getText().toString().trim()).enqueue(new Callback<ParentBean>() {
            @Override
            public void onResponse(Call<ParentBean> call, Response<ParentBean> response) {
                // Success only for a body with no error. The page stays open.
                if (response.body() != null && response.body().getError() == null) {
                    ToastUtil.showToast("提交反馈成功");
                } else {
                    ToastUtil.showToast("提交反馈失败");
                }
            }

            @Override
            public void onFailure(Call<ParentBean> call, Throwable throwable) {

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking a box has an effect; unticking a box leaves checkType as it was.
        if (buttonView.isChecked()) {
            switch (buttonView.getId()) {
                case R.id.checkbox1:
                    // Clearing the other box calls back into this listener with it unchecked,
                    // which the guard above ignores, so the calls do not loop.
                    checkbox2.setChecked(false);
                    checkType = "客户端BUG";
                    break;
                case R.id.checkbox2:
                    checkbox1.setChecked(false);
                    checkType = "功能问题";
                    break;
            }
        }
    }
}
