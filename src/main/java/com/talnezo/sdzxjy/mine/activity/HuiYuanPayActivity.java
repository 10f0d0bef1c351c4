/*
 * Order screen for one membership purchase. It takes the quote from HuiYuanActivity, sets its
 * title from the buy type, and lets the user pick a month count from 1 to 12 and an optional
 * coupon. The step buttons keep totalPrice equal to months times onePrice and redraw it with
 * months on each step. Submitting creates the order. An order that is already paid posts a
 * successful HuiYuanPayResult; otherwise the payment URL opens in HuiYuanAliPayWebActivity. In
 * both cases this screen closes.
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
import com.talnezo.sdzxjy.bean.HuiYuanCreateOrder;
import com.talnezo.sdzxjy.bean.HuiYuanOrderInfo;
import com.talnezo.sdzxjy.bean.eventbean.HuiYuanPayResult;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.EventManager;
import com.talnezo.sdzxjy.widget.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HuiYuanPayActivity extends ParentActivity {



    @BindView(R.id.img_selectAliPay)
    ImageView imgSelectAliPay;
    @BindView(R.id.ll_aliPay)
    LinearLayout llAliPay;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.ll_youhui)
    LinearLayout llYouhui;
    @BindView(R.id.btn_jian)
    Button btnJian;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.btn_jia)
    Button btnJia;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private HuiYuanOrderInfo orderInfo;
    /**
     * Month count, kept between 1 and 12 by the step buttons.
     */
    private int months=1;
    private double totalPrice;
    /**
     * Price of one month, taken from the quote's total at setup.
     */
    private double onePrice;
    /**
     * Null until a coupon is chosen, and sent with the order as it stands.
     */
    private String couponCode;
    private String buyType;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_hui_yuan_pay);
        orderInfo= (HuiYuanOrderInfo) getIntent().getSerializableExtra("HuiYuanOrderInfo");
    }

    @Override
    protected void setView() {
        cancelDialog();
        et_search.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);

        // Both start at the quote's total, so with months at 1 the two agree. For example, a total
        // of 30 gives onePrice 30, and after two taps of plus totalPrice is 90.
        onePrice=totalPrice=orderInfo.getTotalPrice();
        buyType=orderInfo.getBuyType();
        // A buy type other than these three leaves the page title as the base screen set it.
        if("new".equals(buyType))
            tv_pageName.setText("购买 "+orderInfo.getTitle());

        if("renew".equals(buyType))
            tv_pageName.setText("续费 "+orderInfo.getTitle());

        if("upgrade".equals(buyType))
            tv_pageName.setText("升级 "+orderInfo.getTitle());

        tvTotal.setText("" + totalPrice);
        tvTotalPrice.setText("" + totalPrice);
    }


    @OnClick({R.id.img_header_back, R.id.ll_youhui, R.id.btn_jian, R.id.btn_jia, R.id.ll_aliPay,R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_back:
                finish();
                break;
            case R.id.ll_youhui:
                // With no coupons, a toast is shown and the picker is not opened.
                if(orderInfo.getAvailableCoupons().size()==0)
                {
                    ToastUtil.showToast("暂无可用优惠券");
                    break;
                }
                // Request code 1000 is matched in onActivityResult.
                startActivityForResult(new Intent(mContext, HuiYuanOrderYouHuiActivity.class).putExtra("HuiYuanOrderInfo", orderInfo), 1000);
                break;
            case R.id.btn_jian:
                // Floor of 1: at one month, minus leaves months and the price unchanged.
                months = months == 1 ? 1 : months - 1;
                totalPrice = months * onePrice;
                tvTotal.setText("￥" + totalPrice);
                tvTotalPrice.setText("￥" + totalPrice);
                tvMonth.setText(String.valueOf(months));
                break;
            case R.id.btn_jia:
                // Ceiling of 12: at 12 months, plus keeps months at 12, so totalPrice stays 12
                // times onePrice.
                months = months == 12 ? 12 : months + 1;
                totalPrice = months * onePrice;

                tvTotal.setText("￥" + totalPrice);
                tvTotalPrice.setText("￥" + totalPrice);
                tvMonth.setText(String.valueOf(months));
                break;
            case R.id.ll_aliPay:
                break;
            case R.id.btn_commit:
                huiYuanCreateOrder();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picked coupon returns RESULT_OK, so data is present here. A cancelled pick keeps
        // the earlier coupon.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            HuiYuanOrderInfo.Coupons coupons = (HuiYuanOrderInfo.Coupons) data.getSerializableExtra("coupons");
            couponCode = coupons.getCode();
            // A minus coupon shows its rate as an amount with the currency sign, and any other
            // type shows the rate with a discount suffix. totalPrice is not changed here.
            tvYouhui.setText("minus".equals(coupons.getType()) ? "￥" + coupons.getRate() : coupons.getRate() + "折");
        }
    }

    private void huiYuanCreateOrder() {
        User user = AccountData.loadAccount(mContext);
        // The order arguments are the fixed type, the quote's target id, the payment method, month
        // billing, the month count and total as strings, and the coupon code.
        HttpRequest.getInstance().huiYuanCreateOrder(user.getToken(),"vip",orderInfo.getTargetId(),"alipay","month",""+months,totalPrice+"",couponCode).enqueue(new Callback<HuiYuanCreateOrder>() {
            @Override
            public void onResponse(Call<HuiYuanCreateOrder> call, Response<HuiYuanCreateOrder> response) {
                // Besides an empty or error body, a status other than ok also stops here, and this
                // screen stays open.
                if(response.body()==null||response.body().getError()!=null||!response.body().getStatus().equals("ok"))
                    return;
                // A paid order needs no payment page, and the posted event makes HuiYuanActivity
                // reload.
                if(response.body().isPaid()){
                    HuiYuanPayResult result = new HuiYuanPayResult();
                    result.setSuccess(true);
                    EventManager.post(result);
                }else{
                    startActivity(new Intent(mContext,HuiYuanAliPayWebActivity.class).putExtra("paymentHtml",response.body().getPayUrl()));
                }
                finish();
            }

            @Override
            public void onFailure(Call<HuiYuanCreateOrder> call, Throwable t) {

            }
        });
    }
}
