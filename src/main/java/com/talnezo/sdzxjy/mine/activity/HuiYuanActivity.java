/*
 * Membership center screen: setView sets up the title bar and calls loadData, which fetches the
 * current membership status and tier price list and passes a successful body to setViewData.
 * setViewData keeps that body in huiYuanStatus, shows the user's name, avatar, tier and expiry,
 * swaps the label of the button for a tier the user already holds, and writes each tier's monthly
 * price. A tier button click calls getOrderInfo, which needs huiYuanStatus to be set, fetches an
 * order quote and opens HuiYuanPayActivity with it. A successful HuiYuanPayResult event calls
 * loadData again so the screen shows the new membership.
 */
package com.talnezo.sdzxjy.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.HuiYuanOrderInfo;
import com.talnezo.sdzxjy.bean.HuiYuanStatus;
import com.talnezo.sdzxjy.bean.eventbean.HuiYuanPayResult;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.DateUtils;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;
import com.talnezo.sdzxjy.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HuiYuanActivity extends ParentActivity {


    @BindView(R.id.img_userIcon)
    ImageView imgUserIcon;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_huiyuanType)
    TextView tvHuiyuanType;
    @BindView(R.id.tv_timeLength)
    TextView tvTimeLength;
    @BindView(R.id.img_huiyuan)
    ImageView imgHuiyuan;
    @BindView(R.id.ll_kecheng)
    LinearLayout llKecheng;
    @BindView(R.id.ll_ziyuan)
    LinearLayout llZiyuan;
    @BindView(R.id.ll_zixun)
    LinearLayout llZixun;
    @BindView(R.id.ll_youhui)
    LinearLayout llYouhui;
    @BindView(R.id.ll_xuexika)
    LinearLayout llXuexika;
    @BindView(R.id.ll_zhekou)
    LinearLayout llZhekou;
    @BindView(R.id.btn_startZuanshi)
    Button btnStartZuanshi;
    @BindView(R.id.btn_startHuangjin)
    Button btnStartHuangjin;
    @BindView(R.id.btn_startBaiyin)
    Button btnStartBaiyin;
    @BindView(R.id.tv_zuanshiPrice)
    TextView tvZuanshiPrice;
    @BindView(R.id.tv_huangPrice)
    TextView tvHuangPrice;
    @BindView(R.id.tv_baiPrice)
    TextView tvBaiPrice;

    /**
     * Last status body shown. It stays null until the first successful load, and getOrderInfo does
     * nothing while it is null.
     */
    private HuiYuanStatus huiYuanStatus=null;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_hui_yuan);
    }

    @Override
    protected void setView() {
        tv_pageName.setText("会员中心");
        et_search.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        loadData();
    }

    private void loadData() {
        // The stored account is read on each call rather than cached, and it supplies both the
        // token and the user id for the request.
        User user = AccountData.loadAccount(mContext);
        HttpRequest.getInstance().getSchoolVipList(user.getToken(), user.user.getId()).enqueue(new Callback<HuiYuanStatus>() {
            @Override
            public void onResponse(Call<HuiYuanStatus> call, Response<HuiYuanStatus> response) {
                // The dialog is closed before the body is checked, so it is dismissed on success,
                // on an error body and on failure alike.
                cancelDialog();
                // A missing body, or one that carries an error, leaves the previous view contents
                // and huiYuanStatus unchanged.
                if(response.body()==null||response.body().getError()!=null)
                    return;
                setViewData(response.body());

            }

            @Override
            public void onFailure(Call<HuiYuanStatus> call, Throwable t) {
                cancelDialog();
            }
        });
    }

    private void setViewData(HuiYuanStatus body) {

        // Because of the try block, a missing user, vip list or name ends the update at that step
        // without raising. Views set before that point keep their new values.
        try {
            // Stored before any view work, so the tier buttons become usable even if a later step
            // throws.
            huiYuanStatus=body;

            tvUserName.setText(body.getUser().getNickname());
            ImageLoadUtils.loadCircularImageView(mContext, body.getUser().getMediumAvatar(), imgUserIcon);
            // A reload after a payment may change the tier, so no button keeps an old renewal label.
            btnStartZuanshi.setText("开通");
            btnStartHuangjin.setText("开通");
            btnStartBaiyin.setText("开通");
            // Only a non-null vip with a non-empty name counts as a current membership. Otherwise
            // the tier and expiry views keep whatever they showed before.
            if (body.getUser().getVip() != null && !StringUtils.isEmpty(body.getUser().getVip().getVipName())) {
                tvHuiyuanType.setText(body.getUser().getVip().getVipName());
                // Appending three zeros to the deadline scales a whole number by 1000 before
                // DateUtils formats it; for example, 1500 becomes 1500000.
                tvTimeLength.setText("有效期： " + DateUtils.getYMDTime(body.getUser().getVip().getVipDeadLine() + "000"));
                // Exact string equality picks the single button that gets the alternate label. A
                // tier name that matches none of the three leaves all buttons at the default.
                if (body.getUser().getVip().getVipName().equals("钻石会员"))
                    btnStartZuanshi.setText("续费");

                if (body.getUser().getVip().getVipName().equals("黄金会员"))
                    btnStartHuangjin.setText("续费");

                if (body.getUser().getVip().getVipName().equals("白银会员"))
                    btnStartBaiyin.setText("续费");

            }
            // Prices are matched to views by tier name. Entries with other names are ignored, and
            // a tier missing from the list leaves its price view untouched.
            List<HuiYuanStatus.VipsBean> vips = body.getVips();
            for (HuiYuanStatus.VipsBean vip : vips) {
                if (vip.getName().equals("钻石会员")) {
                    tvZuanshiPrice.setText(vip.getMonthPrice());
                }
                if (vip.getName().equals("黄金会员")) {
                    tvHuangPrice.setText(vip.getMonthPrice());
                }
                if (vip.getName().equals("白银会员")) {
                    tvBaiPrice.setText(vip.getMonthPrice());
                }
            }
        }catch (Exception ex){

        }
    }


    @OnClick({R.id.img_header_back, R.id.btn_startZuanshi, R.id.btn_startHuangjin, R.id.btn_startBaiyin,
            R.id.ll_ziyuan, R.id.ll_kecheng, R.id.ll_zixun, R.id.ll_xuexika, R.id.ll_youhui, R.id.ll_zhekou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_back:
                finish();
                break;
            case R.id.ll_ziyuan:
                break;
            case R.id.ll_kecheng:
                break;
            case R.id.ll_zixun:
                break;
            case R.id.ll_xuexika:
                break;
            case R.id.ll_youhui:
                break;
            case R.id.ll_zhekou:
                break;
            // Each tier button sends its own fixed target id string to getOrderInfo.
            case R.id.btn_startZuanshi:
                getOrderInfo("1");
                break;
            case R.id.btn_startHuangjin:
                getOrderInfo("2");
                break;
            case R.id.btn_startBaiyin:
                getOrderInfo("3");
                break;
        }
    }

    private void getOrderInfo(String targetId) {
        // Clicks made before the first successful status load are ignored.
        if(huiYuanStatus==null)
            return;
        User user = AccountData.loadAccount(mContext);
        // The quote is requested with the type vip and the target id of the clicked button.
        HttpRequest.getInstance().huiYuanOrderInfo(user.getToken(), "vip", targetId).enqueue(new Callback<HuiYuanOrderInfo>() {
            @Override
            public void onResponse(Call<HuiYuanOrderInfo> call, Response<HuiYuanOrderInfo> response) {
                // An empty or error response, or a network failure below, leaves this screen as it
                // is.
                if(response.body()==null||response.body().getError()!=null)
                    return;
                // The whole quote is passed as a serializable extra, under the key that
                // HuiYuanPayActivity reads back.
                startActivity(new Intent(mContext, HuiYuanPayActivity.class).putExtra("HuiYuanOrderInfo", response.body()));
            }

            @Override
            public void onFailure(Call<HuiYuanOrderInfo> call, Throwable t) {

            }
        });
    }

    /**
     * Delivered on the main thread, so loadData and the view updates it starts run on the UI
     * thread. Results that are not successful are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(HuiYuanPayResult result) {
        if(result.isSuccess())
            loadData();
    }

}
