/*
 * Confirms and pays for a course order. The intent supplies a GetPayOrderBean, whose picture,
 * title and price fill the screen, and the course id. A tap on the coupon label opens
 * OrderYouHuiActivity, and the returned coupon code is kept for the order. Commit runs two
 * requests in order: getOrderBean returns an order id, then orderPayBean returns a payment status.
 * "created" opens AliPayWebActivity and "paid" posts a successful PayResultEvent, and any response
 * with payment HTML closes this screen.
 */
package com.talnezo.sdzxjy.discover.activity;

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
import com.talnezo.sdzxjy.bean.GetPayOrderBean;
import com.talnezo.sdzxjy.bean.OrderBean;
import com.talnezo.sdzxjy.bean.OrderPayBean;
import com.talnezo.sdzxjy.bean.eventbean.PayResultEvent;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.EventManager;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;
import com.talnezo.sdzxjy.utils.StringUtils;
import com.talnezo.sdzxjy.widget.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderPayActivity extends ParentActivity {

    @BindView(R.id.img_courseBg)
    ImageView imgCourseBg;
    @BindView(R.id.tv_courseName)
    TextView tvCourseName;
    @BindView(R.id.tv_coursePrice)
    TextView tvCoursePrice;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.img_selectAliPay)
    ImageView imgSelectAliPay;
    @BindView(R.id.ll_aliPay)
    LinearLayout llAliPay;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Must be present in the intent, since setView reads its order info without a null check.
     */
    private GetPayOrderBean payOrderBean;
    private String courseBeanId;
    /**
     * Sent as the payment type in the second request. The pay-method row's click does nothing, so
     * it stays "alipay".
     */
    private String payType = "alipay";
    /**
     * Null until a coupon is returned. It is sent as-is in the first request.
     */
    private String couponCode;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_pay);
        // Both extras are read here so they are ready when setView runs.
        payOrderBean = (GetPayOrderBean) getIntent().getSerializableExtra("GetPayOrderBean");
        courseBeanId = getIntent().getStringExtra("courseBeanId");//申请课程id
    }

    @Override
    protected void setView() {
        // Closes any loading dialog as soon as the screen builds its view.
        cancelDialog();
        et_search.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        tv_rightName.setVisibility(View.GONE);
        tv_pageName.setText("确认订单");
        ImageLoadUtils.loadImageView(mContext, payOrderBean.getOrderInfo().getPicture(), imgCourseBg);
        tvCourseName.setText(payOrderBean.getOrderInfo().getTitle());
        tvCoursePrice.setText(payOrderBean.getOrderInfo().getPrice());
        tvTotal.setText("￥" + payOrderBean.getOrderInfo().getPrice());
        // All three price views show the order's price. A chosen coupon changes only tvYouhui's
        // text.
        tvTotalPrice.setText("￥" + payOrderBean.getOrderInfo().getPrice());
    }

    @OnClick({R.id.img_header_back, R.id.tv_youhui, R.id.ll_aliPay, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_back:
                finish();
                break;
            case R.id.tv_youhui:
                Intent intent = new Intent(this, OrderYouHuiActivity.class);
                intent.putExtra("courseBeanId", courseBeanId);
                // Opens the coupon screen with request code 1000. onActivityResult takes the tapped
                // coupon's code.
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_aliPay://支付方式
                break;
            case R.id.btn_commit:
                firstPayOrder();

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the coupon request with RESULT_OK is handled. A cancelled pick keeps the previous
        // couponCode.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            couponCode = data.getStringExtra("couponCode");
            tvYouhui.setText(couponCode);
        }
    }


    //先请求接口一，得到订单id
    private void firstPayOrder() {
        // The account is loaded on each commit, and its token is passed to both requests.
        User user = AccountData.loadAccount(mContext);
        HttpRequest.getInstance().getOrderBean(user.getToken(), courseBeanId, "course", couponCode).enqueue(new Callback<OrderBean>() {
            @Override
            public void onResponse(Call<OrderBean> call, Response<OrderBean> response) {
                // The second step runs only with a non-empty order id. Empty bodies are silent;
                // network failures show a toast.
                if (response.body() != null && !StringUtils.isEmpty(response.body().getId())) {
                    // The same token goes to the second request along with the new order id.
                    secondPayOrder(user.getToken(), response.body().getId());
                }
            }

            @Override
            public void onFailure(Call<OrderBean> call, Throwable t) {
                ToastUtil.showToast(R.string.loadDataFail);
            }
        });

    }

    //请求接口，二、得到支付信息
    private void secondPayOrder(String token, String orderId) {
        HttpRequest.getInstance().orderPayBean(token, orderId, "course", payType).enqueue(new Callback<OrderPayBean>() {
            @Override
            public void onResponse(Call<OrderPayBean> call, Response<OrderPayBean> response) {
                // A body without payment HTML leaves the screen open with no message.
                if (response.body() != null && !StringUtils.isEmpty(response.body().getPaymentHtml())) {
                    if (response.body().getStatus().equals("created")) { //未支付
                        // OrderPayBean travels as an extra, so it must be Serializable or
                        // Parcelable.
                        startActivity(new Intent(mContext, AliPayWebActivity.class).putExtra("OrderPayBean", response.body()));
                    } else if (response.body().getStatus().equals("paid")) {
                        //支付成功
                        PayResultEvent payEvent = new PayResultEvent();
                        payEvent.setSuccess(true);
                        // Subscribers to PayResultEvent learn the order was already paid.
                        EventManager.post(payEvent);
                    }
                    // Runs for every status once payment HTML exists. For example, status "closed"
                    // with HTML just closes the screen with no event.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<OrderPayBean> call, Throwable t) {
                ToastUtil.showToast(R.string.loadDataFail);
            }
        });
    }
}
