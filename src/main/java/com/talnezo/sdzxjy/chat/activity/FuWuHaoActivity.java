/*
 * Shows the service-account list fetched from the server with the saved user's token, and opens a
 * fixed page when the first or second row is tapped. setView builds an empty adapter and starts
 * loadData, whose callback appends the returned items or shows a load-failure toast. The loading
 * dialog is closed in both the response and failure paths.
 */
package com.talnezo.sdzxjy.chat.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.adapters.FuwuhaoAdapter;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.FuwuhaoBean;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.widget.ListViewDecoration;
import com.talnezo.sdzxjy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FuWuHaoActivity extends ParentActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private FuwuhaoAdapter adapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_fu_wu_hao);
    }

    @Override
    protected void setView() {
        tv_pageName.setText("服务号");
        img_rightImg1.setVisibility(View.INVISIBLE);
        img_rightImg2.setVisibility(View.INVISIBLE);
        et_search.setVisibility(View.INVISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new ListViewDecoration(4));
        adapter = new FuwuhaoAdapter(new ArrayList<>(), mContext);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        loadData();
    }

    private void loadData() {
        // The request is authorised with the token of the account stored on the device.
        User user = AccountData.loadAccount(mContext);
        HttpRequest.getInstance().getFuwuhao(user.getToken()).enqueue(new retrofit2.Callback<List<FuwuhaoBean>>() {
            @Override
            public void onResponse(Call<List<FuwuhaoBean>> call, Response<List<FuwuhaoBean>> response) {
                // A failed status has no body: nothing is added and the failure is shown.
                if (response.body() != null) {
                    // Items are appended to whatever the adapter already holds.
                    adapter.addData(response.body());
                } else {
                    ToastUtil.showToast(R.string.loadDataFail);
                }
                cancelDialog();
            }

            @Override
            public void onFailure(Call<List<FuwuhaoBean>> call, Throwable throwable) {
                cancelDialog();
                ToastUtil.showToast(R.string.loadDataFail);
            }
        });
    }

    @OnClick(R.id.img_backImg)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are routed by position, not by item content. Row 0 opens announcements, row 1 opens
        // articles, and any later row does nothing, so the server must return those two entries
        // first and in that order.
        switch (position) {
            case 0:
                startActivity(new Intent(mContext, AnnouncementsActivity.class));//公告
                break;
            case 1:
                startActivity(new Intent(mContext, ArticlesActivity.class));//资讯
                break;
        }
    }
}
