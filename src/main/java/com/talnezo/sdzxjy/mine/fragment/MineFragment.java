/*
 * Draws the profile header for the stored account and routes menu taps to their screens. setView
 * shows either the nickname, signature and a circular avatar, or a log-in prompt with the
 * placeholder icon. onResume repeats this until a logged-in state has been drawn, and the two
 * EventBus subscribers redraw it when login or logout events arrive. The header tap goes to
 * intentinit, which opens profile editing or registration. Every other tap goes through initlog,
 * which opens the matching activity only while an account is logged in and otherwise shows a
 * toast.
 */
package com.talnezo.sdzxjy.mine.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentFragment;
import com.talnezo.sdzxjy.bean.eventbean.LoginEvent;
import com.talnezo.sdzxjy.bean.eventbean.LoginOutEvent;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.mine.activity.CacheActivity;
import com.talnezo.sdzxjy.mine.activity.ChangeUserInfoActivity;
import com.talnezo.sdzxjy.mine.activity.FeedbackActivity;
import com.talnezo.sdzxjy.mine.activity.HuiYuanActivity;
import com.talnezo.sdzxjy.mine.activity.MyCollectActivity;
import com.talnezo.sdzxjy.mine.activity.MyStudyActivity;
import com.talnezo.sdzxjy.mine.activity.MyYouhuiCardActivity;
import com.talnezo.sdzxjy.mine.activity.SettingActivity;
import com.talnezo.sdzxjy.mine.activity.WendaActivity;
import com.talnezo.sdzxjy.mine.fragment.activity.RegisterActivity;
import com.talnezo.sdzxjy.utils.LogUtil;
import com.talnezo.sdzxjy.widget.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends ParentFragment {


    @BindView(R.id.img_userIcon)
    ImageView imgUserIcon;
    @BindView(R.id.huiYuanCenter)
    TextView huiYuanCenter;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.tv_wenda)
    TextView tvWenda;
    @BindView(R.id.tv_studentmubiao)
    TextView tvStudentmubiao;
    @BindView(R.id.tv_huancun)
    TextView tvHuancun;
    @BindView(R.id.yijian)
    TextView yijian;
    @BindView(R.id.mycard)
    TextView mycard;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userAbout)
    TextView tvUserAbout;
    /**
     * setView sets this to true once it sees a logged-in account, and no branch here sets it back
     * to false. After that, onResume stops redrawing, and later changes reach the header only
     * through the event subscribers.
     */
    private boolean isLogin;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before any login has been drawn, every resume checks storage again. For example,
        // returning from RegisterActivity after signing in draws the user's name and avatar.
        if (!isLogin) {
            setView();
        }
    }

    private void setView() {
        // The user is loaded before the login check but is dereferenced only in the logged-in
        // branch.
        User user = AccountData.loadAccount(getActivity());
        if (AccountData.isLogin(getActivity())) {
            isLogin = true;
            LogUtil.e("用户头像： " + user.getUser().getMediumAvatar());
            tvUserName.setText(user.getUser().getNickname());
            tvUserAbout.setText(user.getUser().getSignature());
            //Glide 加载图片简单用法
            Glide.with(mContext).load(user.getUser().getMediumAvatar()).asBitmap().centerCrop().error(R.mipmap.notlogion).placeholder(R.mipmap.notlogion).into(new BitmapImageViewTarget(imgUserIcon) {
                // Overridden so the loaded bitmap is shown clipped to a circle rather than as a
                // square. notlogion shows while loading and on error.
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    imgUserIcon.setImageDrawable(circularBitmapDrawable);
                }
            });
        } else {
            // The signature is cleared so that, after a logout event, the previous account's text
            // does not stay under the log-in prompt.
            tvUserName.setText(R.string.loginOrRegina);
            tvUserAbout.setText("");
            imgUserIcon.setImageResource(R.mipmap.notlogion);
        }
    }


    /**
     * Every id is routed through one handler. Only rl_userLayout skips the login gate, because
     * intentinit handles the logged-out case itself.
     */
    @OnClick({R.id.rl_userLayout, R.id.huiYuanCenter, R.id.tv_shoucang, R.id.mycard, R.id.tv_huancun, R.id.setting, R.id.yijian, R.id.tv_wenda, R.id.tv_studentmubiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_userLayout:
                intentinit();
                break;
            case R.id.huiYuanCenter:

                // Each remaining id is passed to initlog, which switches on the same id again. A
                // new menu entry needs a case in both switches, or a logged-in tap does nothing.
                initlog(view);
                break;
            case R.id.tv_shoucang:
                initlog(view);

                break;
            case R.id.tv_wenda:
                initlog(view);

                break;
            case R.id.tv_studentmubiao:
                initlog(view);

                break;
            case R.id.tv_huancun:
                initlog(view);

                break;
            case R.id.yijian:
                initlog(view);

                break;
            case R.id.mycard://我的卡券
                initlog(view);

                break;
            case R.id.setting://设置
                initlog(view);
                break;
        }
    }

    private void initlog(View view) {
        // Login state is read from storage at tap time rather than from the isLogin field, so the
        // gate follows a logout even though the field stays true.
        if (AccountData.isLogin(getActivity())) {
            switch (view.getId()) {
                case R.id.huiYuanCenter:
                    startActivity(new Intent(mContext, HuiYuanActivity.class));
                    break;
                case R.id.tv_shoucang:
                    startActivity(new Intent(mContext, MyCollectActivity.class));
                    break;
                case R.id.tv_wenda:
                    startActivity(new Intent(mContext, WendaActivity.class));
                    break;
                case R.id.tv_studentmubiao:
                    startActivity(new Intent(mContext, MyStudyActivity.class));
                    break;
                case R.id.tv_huancun:
                    startActivity(new Intent(mContext, CacheActivity.class));
                    break;
                case R.id.yijian:
                    startActivity(new Intent(mContext, FeedbackActivity.class));
                    break;
                case R.id.mycard://我的卡券
                    startActivity(new Intent(mContext, MyYouhuiCardActivity.class));
                    break;
                case R.id.setting://设置
                    startActivity(new Intent(mContext, SettingActivity.class));
                    break;
            }
        } else {
            // The same toast is shown for every gated entry when no account is logged in.
            ToastUtil.showToast("请先登录");
        }
    }

    private void intentinit() {
        // The header tap opens ChangeUserInfoActivity for a logged-in account and RegisterActivity
        // otherwise.
        if (AccountData.isLogin(mContext)) {

            startActivity(new Intent(getActivity(), ChangeUserInfoActivity.class));
        } else {
            startActivity(new Intent(getActivity(), RegisterActivity.class));
        }
    }


    //注册用户退出广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(LoginOutEvent event) {
        // Only events whose isLoginOut() is true redraw the header, which then takes the
        // logged-out branch of setView. These subscribers receive events only while the fragment
        // is registered with EventBus.
        if (event.isLoginOut()) {
            setView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(LoginEvent event) {
        // A login event with isLogin() true redraws the header right away on the main thread,
        // without waiting for onResume.
        if (event.isLogin()) {
            setView();
        }
    }

}
