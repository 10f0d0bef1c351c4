/*
 * Shows the coupons that can be used for one course and returns the tapped coupon's code to the
 * caller. The course id arrives as an intent extra before the layout is bound. setView then builds
 * an empty list, registers this activity as the item listener and starts one asynchronous request
 * with the stored account token. When the response arrives, its available coupons are appended to
 * the adapter. A tap ends the screen with RESULT_OK and a "couponCode" extra.
 */
package com.talnezo.sdzxjy.discover.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.adapters.OrderYouHuiListAdapter;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.OrderYouHuiBean;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.LogUtil;
import com.talnezo.sdzxjy.widget.ListViewDecoration;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderYouHuiActivity extends ParentActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OrderYouHuiListAdapter adapter;
    /**
     * Read in setContentLayout and sent as the course id of the coupon query; getStringExtra gives
     * null if the caller sent no such extra.
     */
    private String courseBeanId;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_you_hui);
        courseBeanId = getIntent().getStringExtra("courseBeanId");
    }

    @Override
    protected void setView() {
        et_search.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        tv_rightName.setVisibility(View.GONE);
        tv_pageName.setText("优惠券");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListViewDecoration(2));
        // Starts empty so the layout and click listener are in place before the network data
        // arrives; loadData only appends to this list.
        adapter = new OrderYouHuiListAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        User user = AccountData.loadAccount(mContext);
        // "course" is passed as the target type next to the course id; the call runs
        // asynchronously and both callbacks dismiss the loading dialog.
        HttpRequest.getInstance().getYouHui(user.getToken(), courseBeanId, "course").enqueue(new Callback<OrderYouHuiBean>() {
            @Override
            public void onResponse(Call<OrderYouHuiBean> call, Response<OrderYouHuiBean> response) {
                cancelDialog();
                // A response without a body leaves the list empty, while the dialog is still
                // dismissed above.
                if (response.body() != null) {
                    LogUtil.e(response.body().toString());
                    adapter.addData(response.body().getAvailableCoupons());
                }
            }

            @Override
            public void onFailure(Call<OrderYouHuiBean> call, Throwable throwable) {
                cancelDialog();
            }
        });
    }


    @OnClick(R.id.img_header_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Reads the coupon from the field this.adapter, because the parameter of the same name shadows
     * it; position indexes the list appended in loadData.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped coupon goes back to the order screen, which sends its code with the order.
        setResult(RESULT_OK, new Intent().putExtra("couponCode", this.adapter.getData().get(position).getCode()));
        finish();
    }
}
