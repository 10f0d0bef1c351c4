/*
 * Single-field editor shared by nickname and email edits. The caller passes "pageType" (0 for
 * nickname, 1 for email) and the current "content", and the finish button returns the edited text
 * in a "content" extra. Nickname edits return with result code 1001. Email edits must match an
 * email pattern and return with 2001; otherwise a toast is shown and the page stays open.
 * ChangeUserInfoActivity checks these codes against its request codes 1000 and 2000.
 */
package com.talnezo.sdzxjy.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.widget.ToastUtil;

public class ChangeNicknameActivity extends ParentActivity {


    @BindView(R.id.edit_query)
    EditText editQuery;

    private int type;//修改类型 0昵称 1邮箱
    private String content;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_change_nickname);

    }

    @Override
    protected void setView() {
        tv_rightName.setText("完成");
        et_search.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        cancelDialog();
        // A missing extra falls back to 0, the nickname mode.
        type = getIntent().getIntExtra("pageType", 0);
        content = getIntent().getStringExtra("content");
        // For any other type, no page title is set here.
        switch (type) {
            case 0:
                tv_pageName.setText("修改昵称");
                break;
            case 1:
                tv_pageName.setText("修改邮箱");

                break;
        }
        editQuery.setText(content);

    }


    @OnClick({R.id.img_header_back, R.id.tv_header_rightName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_back:
                finish();
                break;
            case R.id.tv_header_rightName:
                content = editQuery.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("content", content);

                switch (type) {
                    case 0:
                        setResult(1001, intent);
                        finish();
                        break;
                    case 1:
                        // Empty text fails the pattern, because it must start with a word
                        // character, so an empty email is never returned.
                        if (content.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                            setResult(2001, intent);
                            finish();
                        } else {
                            ToastUtil.showToast("邮箱格式不正确");
                        }


                        break;
                    // Unknown types close the page without setting a result.
                    default:
                        finish();
                        break;
                }
                break;
        }
    }
}
