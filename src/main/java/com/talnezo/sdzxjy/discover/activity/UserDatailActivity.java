/*
 * Displays another user's profile and offers to send that user a contact request. The user id
 * comes from the intent. setView starts an asynchronous profile fetch and shows the add label in
 * the header if the prefixed id is not already among the contacts. Tapping the label sends the
 * request, saves a "verify" record in the local database and clears the label. The fetched profile
 * is kept in body so the record can carry the nickname and avatar; these stay unset if the tap
 * comes before the response.
 */
package com.talnezo.sdzxjy.discover.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.App;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.HXConst;
import com.talnezo.sdzxjy.bean.UserInfoBean;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.EMUtil;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;
import com.talnezo.sdzxjy.widget.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDatailActivity extends ParentActivity {
    @BindView(R.id.img_userIcon)
    ImageView imgUserIcon;
    @BindView(R.id.img_courseBg)
    ImageView imgCourseBg;
    private UserInfoBean body;

    /**
     * Used bare for the profile query and with the "3dpedu" prefix for contact operations, so both
     * refer to the same user.
     */
    private String userId = "";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_user_datail);
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void setView() {
        img_rightImg1.setVisibility(View.INVISIBLE);
        img_rightImg2.setVisibility(View.INVISIBLE);
        et_search.setVisibility(View.INVISIBLE);
        cancelDialog();
        loadData(userId, "");

        List<String> contacts = EMUtil.getContacts();
        // Contact ids carry the prefix, so the raw id is prefixed before comparing; for an
        // existing contact the label keeps the layout's text.
        if (!contacts.contains("3dpedu" + userId)) {
            tv_rightName.setText("添加好友");
        }
    }

    private void loadData(String userId, String status) {
        HttpRequest.getInstance().getUserInfo(userId).enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                cancelDialog();
                // A profile without an about text is treated like no profile: body stays null and
                // the header keeps its defaults.
                if (response != null &&
                        response.body() != null &&
                        response.body().getAbout() != null) {

                    body = response.body();
                    tv_pageName.setText(body.getNickname());
                    // The same medium avatar serves both as the background image and as the
                    // circular icon.
                    ImageLoadUtils.loadImageView(mContext, body.getMediumAvatar(), imgCourseBg);
                    ImageLoadUtils.loadCircularImageView(mContext, body.getMediumAvatar(), imgUserIcon);
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable throwable) {
                cancelDialog();
            }
        });
    }


    @OnClick({R.id.img_header_back, R.id.tv_header_rightName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_back:
                finish();
                break;
            case R.id.tv_header_rightName:
                EMUtil.addContactHX("3dpedu" + userId, "");


                // The local record stores the prefixed id with status "verify", plus the nickname
                // and avatar only when the profile has arrived.
                HXConst entity = new HXConst();
                entity.setStatus("verify");
                entity.setUserId("3dpedu" + userId);
                if (body != null) {
                    entity.setNickName(body.getNickname());
                    entity.setAvatar(body.getMediumAvatar());
                }
                App.getInstance().getDaoSession().getHXConstDao().save(entity);


                // Emptying the text removes the visible action once the request has been sent.
                tv_rightName.setText("");
                ToastUtil.showToast("好友添加请求已发送");
                break;
        }
    }
}
