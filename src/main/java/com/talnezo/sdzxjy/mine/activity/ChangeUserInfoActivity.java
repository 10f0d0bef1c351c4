/*
 * Edits the logged-in user's profile. It loads the saved account, fills in the avatar, nickname,
 * email, gender and signature, and shows the header's finish button once something changes.
 * Nickname and email are edited in ChangeNicknameActivity, which returns a result; gender and
 * photo source come from DialogStyle dialogs, whose choices arrive as SelectSexBean and
 * SelectPhotoBean events. A picked photo is uploaded at once and its returned id kept in
 * userIconId. The finish button then sends every field plus that id, saves the returned profile
 * locally and posts a LoginEvent before closing.
 */
package com.talnezo.sdzxjy.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jph.takephoto.model.TResult;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.ChangeUserInfoBean;
import com.talnezo.sdzxjy.bean.eventbean.LoginEvent;
import com.talnezo.sdzxjy.bean.eventbean.SelectPhotoBean;
import com.talnezo.sdzxjy.bean.eventbean.SelectSexBean;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.EventManager;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;
import com.talnezo.sdzxjy.widget.DialogStyle;
import com.talnezo.sdzxjy.widget.ToastUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeUserInfoActivity extends ParentActivity implements TextWatcher {


    @BindView(R.id.img_userIcon)
    ImageView imgUserIcon;
    @BindView(R.id.rl_userIcon)
    RelativeLayout rlUserIcon;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.rl_userNickName)
    RelativeLayout rlUserNickName;
    @BindView(R.id.tv_userEmail)
    TextView tvUserEmail;
    @BindView(R.id.rl_userEmail)
    RelativeLayout rlUserEmail;
    @BindView(R.id.tv_userSex)
    TextView tvUserSex;
    @BindView(R.id.rl_userSex)
    RelativeLayout rlUserSex;
    @BindView(R.id.et_userSign)
    EditText etUserSign;

    /**
     * Account loaded in setView; changeData writes the server's reply into its user and saves it
     * back.
     */
    private User user;
    /**
     * Id returned by the avatar upload; it stays null until an upload reply parses and is sent as
     * it stands by changeData.
     */
    private String userIconId = null;
    /**
     * Gender code sent to the server, loaded from the account and replaced by the gender dialog
     * with "female", "male" or "secret".
     */
    private String sex;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_change_user_info);
    }

    @Override
    protected void setView() {
        tv_pageName.setText("个人信息");
        tv_rightName.setText("完成");
        et_search.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        // The finish button starts hidden and is shown by the first edit, new photo or changed
        // choice.
        tv_rightName.setVisibility(View.GONE);
        cancelDialog();
        user = AccountData.loadAccount(mContext);
        // The avatar is centre-cropped and drawn as a circle; the same image is used as the
        // placeholder and on error.
        Glide.with(mContext).load(user.user.getMediumAvatar()).asBitmap().centerCrop().error(R.mipmap.notlogion).placeholder(R.mipmap.notlogion).into(new BitmapImageViewTarget(imgUserIcon) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                imgUserIcon.setImageDrawable(circularBitmapDrawable);
            }
        });

        sex = user.user.getGender();
        tvUserName.setText(user.user.getNickname());
        tvUserEmail.setText(user.user.getEmail());
        etUserSign.setText(user.user.getSignature());
        // The listener is added after setText, so filling in the saved signature does not show the
        // finish button.
        etUserSign.addTextChangedListener(this);
        // Any other value, including null, is shown as female.
        if ("secret".equals(sex)) {
            tvUserSex.setText("保密");
        } else if ("male".equals(sex)) {
            tvUserSex.setText("男");
        } else {
            tvUserSex.setText("女");
        }
    }


    @OnClick({R.id.img_header_back, R.id.tv_header_rightName, R.id.rl_userIcon, R.id.rl_userNickName, R.id.rl_userEmail, R.id.rl_userSex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_back:
                finish();
                break;
            case R.id.rl_userIcon:
                DialogStyle.selectPhotoDialog(mContext);
                break;
            case R.id.rl_userNickName:
                // The editor is opened with the saved nickname, not the text shown now, so a
                // second edit starts from the stored value.
                startActivityForResult(new Intent(this, ChangeNicknameActivity.class).putExtra("pageType", 0).putExtra("content", user.user.getNickname()), 1000);
                break;
            case R.id.rl_userEmail:
                startActivityForResult(new Intent(this, ChangeNicknameActivity.class).putExtra("pageType", 1).putExtra("content", user.user.getEmail()), 2000);
                break;
            case R.id.rl_userSex:
                DialogStyle.selectSexDialog(mContext);
                break;
            case R.id.tv_header_rightName:
                changeData();
                break;
        }
    }


    private void changeData() {
        // Every field is read from the views when the request is sent; the avatar goes as
        // userIconId, which is null if no upload has replied.
        HttpRequest.getInstance().changeUserInfo(user.getToken(), tvUserName.getText().toString(), sex, tvUserEmail.getText().toString(), etUserSign.getText().toString(), userIconId).enqueue(new Callback<ChangeUserInfoBean>() {
            @Override
            public void onResponse(Call<ChangeUserInfoBean> call, Response<ChangeUserInfoBean> response) {
                ChangeUserInfoBean body = response.body();
                // Retrofit gives a null body for a non-2xx reply, so that case counts as a failure
                // and the page stays open.
                if (body != null) {
                    user.user.setNickname(body.getNickname());
                    user.user.setEmail(body.getEmail());
                    user.user.setSignature(body.getSignature());
                    // Gender comes from the local choice, not from the response.
                    user.user.setGender(sex);

                    user.user.setMediumAvatar(body.getMediumAvatar());
                    user.user.setLargeAvatar(body.getLargeAvatar());
                    user.user.setSmallAvatar(body.getSmallAvatar());
                    // The account is saved before the event, so any listener that reads the stored
                    // account gets the new profile.
                    AccountData.saveSafeAccount(mContext, user);
                    // The mine tab redraws the logged-in profile on this event.
                    LoginEvent loginEvent = new LoginEvent();
                    loginEvent.setLogin(true);
                    EventManager.post(loginEvent);
                    finish();
                } else {
                    ToastUtil.showToast("修改个人信息失败");
                }
            }

            @Override
            public void onFailure(Call<ChangeUserInfoBean> call, Throwable throwable) {
                ToastUtil.showToast("修改个人信息失败");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the editor gives RESULT_CANCELED, which matches neither pair. The finish
        // button is shown only when the returned text differs from what is shown; returning the
        // same nickname leaves it hidden.
        if (requestCode == 1000 && resultCode == 1001) {
            String content = data.getStringExtra("content");
            if (!tvUserName.getText().toString().equals(content)) {
                tv_rightName.setVisibility(View.VISIBLE);
            }
            tvUserName.setText(content);
        } else if (requestCode == 2000 && resultCode == 2001) {
            String content = data.getStringExtra("content");
            if (!tvUserEmail.getText().toString().equals(content)) {
                tv_rightName.setVisibility(View.VISIBLE);
            }
            tvUserEmail.setText(content);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Shown as soon as a photo is chosen, before the upload below replies.
        tv_rightName.setVisibility(View.VISIBLE);
        String image_Path = result.getImage().getOriginalPath();
        ImageLoadUtils.loadCircularImageView(mContext, image_Path, imgUserIcon);
        File file = new File(image_Path);
        // The whole file is sent as one multipart/form-data body; the "id" field of the reply
        // becomes userIconId.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        HttpRequest.getInstance().changeUserIcon(user.getToken(), requestFile).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A read or parse error leaves userIconId as it was.
                    userIconId = new JSONObject(response.body().string()).getString("id");
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(SelectPhotoBean selectPhotoBean) {
        // Type 0 picks from the gallery and 1 captures with the camera; any other type does
        // nothing.
        int type = selectPhotoBean.getType();
        switch (type) {
            case 0:
                getTakePhoto().onPickFromGallery();
                break;
            case 1:
                // The capture target is a time-stamped jpg under temp on external storage; the
                // folder is created first so the capture has somewhere to write.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" +
                        System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromCapture(imageUri);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(SelectSexBean selectSexBean) {
        // Types 0, 1 and 2 map to female, male and secret; any other type leaves both the label
        // and sex unchanged.
        int type = selectSexBean.getType();
        // The old label is kept for comparison, so the finish button appears only on a real
        // change, for example female to male but not female to female.
        String sex = tvUserSex.getText().toString();
        switch (type) {
            case 0:
                tvUserSex.setText("女");
                this.sex = "female";
                break;
            case 1:
                tvUserSex.setText("男");
                this.sex = "male";
                break;
            case 2:
                tvUserSex.setText("保密");
                this.sex = "secret";
                break;
        }
        if (!tvUserSex.getText().toString().equals(sex)) {
            tv_rightName.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit to the signature, even one that restores the old text, shows the finish button.
        tv_rightName.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
