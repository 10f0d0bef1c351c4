/*
 * Coupon picker: it reads the order quote passed from HuiYuanPayActivity, lists the quote's
 * available coupons, and returns the tapped coupon as the activity result under the key coupons
 * before closing.
 */
package com.talnezo.sdzxjy.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.adapters.HuiYuanOrderYouHuiListAdapter;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.HuiYuanOrderInfo;
import com.talnezo.sdzxjy.widget.ListViewDecoration;

import java.util.List;

public class HuiYuanOrderYouHuiActivity extends ParentActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<HuiYuanOrderInfo.Coupons> availableCoupons;
    private HuiYuanOrderYouHuiListAdapter adapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_you_hui);

        HuiYuanOrderInfo orderInfo= (HuiYuanOrderInfo) getIntent().getSerializableExtra("HuiYuanOrderInfo");
        // The list goes to the adapter as it is. HuiYuanPayActivity starts this screen only when
        // the list is non-empty.
        availableCoupons=orderInfo.getAvailableCoupons();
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
        adapter = new HuiYuanOrderYouHuiListAdapter(availableCoupons);
        // The activity itself handles item taps through onItemClick.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

    }

    @OnClick(R.id.img_header_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes this adapter's data, which is the same list given at setup.
        HuiYuanOrderInfo.Coupons coupons = this.adapter.getData().get(position);
        // HuiYuanPayActivity reads this result for request code 1000. Closing through the back
        // header sets no result, so the earlier coupon choice there stays.
        setResult(RESULT_OK, new Intent().putExtra("coupons", coupons));
        finish();
    }
}
