/*
 * Hosts a phone registration form and a login form on one screen, switching between them by
 * showing one of two panels and hiding the other. Registration first requests an SMS code, which
 * unlocks the code field and starts a 60-second countdown on the send button, then submits phone,
 * password and code through HttpRequest. Login posts a form with OkHttp, parses the JSON reply
 * into a User that is saved through AccountData, and then starts a chat login through EMUtil.
 * messageEvent reacts to the LoginHXEvent reporting that chat login. The user field links these
 * steps: it is set before the chat login starts and read again if the chat account must be
 * created.
 */
package com.talnezo.sdzxjy.mine.fragment.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.ParentBean;
import com.talnezo.sdzxjy.bean.eventbean.LoginEvent;
import com.talnezo.sdzxjy.bean.eventbean.LoginHXEvent;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.EMUtil;
import com.talnezo.sdzxjy.utils.EventManager;
import com.talnezo.sdzxjy.widget.ToastUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * registerbackground and loginrelative are the two panels; every switch between forms sets one
 * VISIBLE and the other GONE.
 */
public class RegisterActivity extends ParentActivity {

    private String pass;
    private String phone;
    @BindView(R.id.registerbackground)
    RelativeLayout registerbackground;
    @BindView(R.id.registerphone)
    EditText registerphone;
    @BindView(R.id.registerpass)
    EditText registerpass;
    @BindView(R.id.registersms)
    EditText registersms;
    @BindView(R.id.logincheckbox)
    CheckBox logincheckbox;
    @BindView(R.id.loginrelative)
    RelativeLayout loginrelative;
    @BindView(R.id.loginphone)
    EditText loginphone;
    @BindView(R.id.loginpass)
    EditText loginpass;
    @BindView(R.id.rgsmsbtn)
    Button rgsmsbtn;
    private String code;
    /**
     * Holds the parsed login reply; it is written on the OkHttp callback thread and only decides
     * which branch of onResponse runs.
     */
    private JSONObject jsonObjectlog;
    /**
     * Stays null until a login reply with more than one top-level key arrives, so messageEvent's
     * account-creation branch depends on logininit having reached that point.
     */
    private User user = null;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void setView() {
//        设置背景透明化
        registerbackground.getBackground().setAlpha(224);
        cancelDialog();
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        et_search.setVisibility(View.GONE);
        img_back.setVisibility(View.GONE);
        tv_pageName.setVisibility(View.GONE);
        tv_rightName.setVisibility(View.GONE);
        editinit();

    }

    /**
     * Locks the SMS code field at startup so it cannot be typed into before a code has been
     * requested; rgsms unlocks it.
     */
    private void editinit() {
//        废弃编辑框
        registersms.setCursorVisible(false);
        registersms.setFocusable(false);
        registersms.setFocusableInTouchMode(false);

    }

    public void registerclick(View view) {
        // Checks run in order: phone, then password, then code, and only the first empty field is
        // reported. Text is not trimmed here, so a field holding only spaces passes.
        if (registerphone.getText().toString().equals("")) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
        } else {
            if (registerpass.getText().toString().equals("")) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
            } else {
                if (registersms.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
                } else {
                    registerthread();
                }
            }
        }

    }

    /**
     * Only a body with no error counts as success.
     */
    private void registerthread() {
        String code = registersms.getText().toString().trim();
        String phone = registerphone.getText().toString();
        String pass = registerpass.getText().toString();

        // The phone number is passed in both the second and third argument positions.
        HttpRequest.getInstance().getRegist(pass, phone, phone, code)
                .enqueue(new retrofit2.Callback<ParentBean>() {
                    @Override
                    public void onResponse(Call<ParentBean> call, Response<ParentBean> response) {
                        Logger.e("注册结果：" + response.body());
                        // A body is treated as success only when it exists and carries no error
                        // object; success then switches the screen to the login panel.
                        if (response.body() != null && response.body().getError() == null) {
                            Toast.makeText(RegisterActivity.this, "注册成功，请登录", Toast.LENGTH_LONG).show();
                            registerbackground.setVisibility(View.GONE);
                            loginrelative.setVisibility(View.VISIBLE);
                        } else {
                            // A null body gets the generic failure text; otherwise the server's
                            // error message is shown.
                            ToastUtil.showToast(response.body() == null ? "注册失败" : response.body().getError().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ParentBean> call, Throwable t) {
                        ToastUtil.showToast("注册失败");
                    }
                });
    }

    public void registerfinsh(View view) {
        finish();
    }

    /**
     * Switches to the login panel without registering.
     */
    public void rgbacklogin(View view) {
        registerbackground.setVisibility(View.GONE);
        loginrelative.setVisibility(View.VISIBLE);
    }


    public void choicebox(View view) {

    }

    public void loginclick(View view) {
        // The agreement checkbox is checked before either field; after that, the phone is checked,
        // then the password.
        if (!logincheckbox.isChecked()) {
            Toast.makeText(this, "请同意用户协议", Toast.LENGTH_LONG).show();
        } else {
            if (loginphone.getText().toString().equals("")) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
            } else {
                if (loginpass.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
                } else {
                    logininit();
                }
            }
        }
    }

    /**
     * showDialog here is dismissed in messageEvent after the chat login, or when the login fails.
     */
    public void logininit() {
        showDialog();
        String name = loginphone.getText().toString();
        String pass = loginpass.getText().toString();
        OkHttpClient okHttpClient = new OkHttpClient();

        okHttpClient.newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS);
        okHttpClient.newBuilder()
                .readTimeout(10, TimeUnit.SECONDS);
        okHttpClient.newBuilder()
                .writeTimeout(10, TimeUnit.SECONDS);
        // The credentials are sent as form fields, not JSON.
        RequestBody requestBody = new FormBody.Builder()
                .add("_username", name)
                .add("_password", pass)
                .build();

        Request request = new Request.Builder()
                .url(System.getProperty("api.baseUrl", "https://www.app-service.example/") + "mapi_v2/User/login")
                .post(requestBody)
                .build();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelDialog();
                        Toast.makeText(RegisterActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                    }
                });
            }


            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // The OkHttp callback runs off the main thread, which is why the error toast below
                // is shown on the UI thread. A reply that is not JSON fails as onFailure does.
                final String result = response.body().string();
                try {
                    // jsonObjectlog is a field, so the return below matters: without it, the
                    // branch test would read whatever an earlier attempt left there, or null.
                    jsonObjectlog = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                    return;
                }
                // A reply with more than one top-level key is taken as a user record; a reply with
                // one key, such as a lone error object, is parsed as an Error instead.
                if (jsonObjectlog.length() > 1) {

                    Gson gson = new Gson();
                    // The same reply text is deserialized a second time, into User.
                    user = gson.fromJson(result, User.class);
                    // Saved first: the mine tab reads it when the chat login reports success.
                    AccountData.saveAccount(RegisterActivity.this, user);
                    // The chat login uses the id from the parsed user; the dialog opened in
                    // logininit stays up until messageEvent or a failure path dismisses it.
                    EMUtil.loginHX("", "3dpedu" + user.getUser().getId(), user.getUser().getId());
                    Logger.e("获取登录的用户: " + user.getUser().getId());
                } else {
                    Gson gson = new Gson();
                    com.talnezo.sdzxjy.date.Error error = gson.fromJson(result, com.talnezo.sdzxjy.date.Error.class);
                    // Toast and the dialog need the main thread; this thread is OkHttp's.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelDialog();
                            Toast.makeText(RegisterActivity.this, error.getError().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

        });
    }

    public void forgotpassword(View view) {

    }

    /**
     * Reverse of rgbacklogin: shows the registration panel and hides the login panel.
     */
    public void logtorg(View view) {
        registerbackground.setVisibility(View.VISIBLE);
        loginrelative.setVisibility(View.GONE);
    }

    public void rgsms(View view) {
//        发送验证码
        if (rgsmsbtn.getText().toString().equals("")) {
            // A number that fails the pattern is ignored silently, with no toast.
            if (isMobileNO(registerphone.getText().toString())) {
                // Unlocks the field locked by editinit, clears it, and puts the caret at its end;
                // after the clear, the length is 0, so the caret is at 0.
                registersms.setOnClickListener(null);
                registersms.setText("");
                registersms.setCursorVisible(true);
                registersms.setFocusableInTouchMode(true);
                registersms.setSelection(registersms.getText().length());
                InputMethodManager inputManager = (InputMethodManager) registersms.getContext()
                        .getSystemService(INPUT_METHOD_SERVICE);
                // Opens the soft keyboard on the code field so the code can be typed at once.
                inputManager.showSoftInput(registersms, 0);
                // Runs for 60 seconds with one tick per second.
                TimerCount timerCount = new TimerCount(60000, 1000);
                timerCount.start();
                obtainsms();
            }
        }
    }

    /**
     * Inner class, so its callbacks reach rgsmsbtn through the enclosing activity.
     */
    class TimerCount extends CountDownTimer {
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            rgsmsbtn.setClickable(false);
            // Integer division drops the fraction: 59999 ms left shows "59s", 999 ms shows "0s".
            rgsmsbtn.setText((millisUntilFinished / 1000 + "s"));
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Makes the button clickable again and sets non-empty text, which keeps rgsms from
            // acting after this.
            rgsmsbtn.setClickable(true);
            rgsmsbtn.setText("再次获取");
        }
    }

    /**
     * 发送验证码
     */
    private void obtainsms() {
        HttpRequest.getInstance().getPhoneCode(registerphone.getText().toString().trim())
                .enqueue(new retrofit2.Callback<ParentBean>() {
                    @Override
                    public void onResponse(Call<ParentBean> call, Response<ParentBean> response) {
                        // Three outcomes: no body, a body with an error (the server message is
                        // shown), or success.
                        if (response.body() == null) {
                            ToastUtil.showToast("发送失败");
                        } else if (response.body().getError() != null) {
                            ToastUtil.showToast(response.body().getError().getMessage());
                        } else {
                            ToastUtil.showToast("发送成功");
                        }
                    }

                    @Override
                    public void onFailure(Call<ParentBean> call, Throwable t) {

                    }
                });
    }

    /***
     * 正则表达式验证手机号码
     */
    public static boolean isMobileNO(String mobiles) {
        // Matches exactly 11 digits: a 1, then one of 3, 5, 7 or 8, then nine more digits. For
        // example, 13812345678 matches, while 12812345678 and a 10-digit number do not.
        String telRegex = "[1][3578]\\d{9}";
        // Empty or null input is rejected before matching.
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

    /**
     * Unlike rgsms, this skips the phone check and the field-unlocking steps, clears the code
     * field and starts a new 60-second countdown.
     */
    public void rgbtnagain(View view) {
        registersms.setText("");
        TimerCount timerCount = new TimerCount(60000, 1000);
        timerCount.start();
        obtainsms();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(LoginHXEvent event) {
        if (event.isSuccess()) {
            // On success, the dialog is closed, a LoginEvent flagged as logged in is posted, and
            // the screen is closed.
            cancelDialog();
            LoginEvent mLoginEvent = new LoginEvent();
            mLoginEvent.setLogin(true);
            EventManager.post(mLoginEvent);
            Toast.makeText(this,"登陆成功",Toast.LENGTH_LONG).show();
            finish();
        }  else {
            // Exact text match, spelling included. Only this message creates the chat account (and
            // logs in again). Any other failure is reported.
            if ("User dosn't exist".equals(event.getMsg())) {
                // Builds the same prefixed id from the user field that logininit set, so the
                // fields match those of the first chat login attempt.
                EMUtil.createAccountHX("", "3dpedu" + user.getUser().getId(), user.getUser().getId());
            } else {
                cancelDialog();
                Toast.makeText(this, "登录失败", Toast.LENGTH_LONG).show();
            }
        }
    }
}
