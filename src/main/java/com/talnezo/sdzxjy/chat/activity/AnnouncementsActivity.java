/*
 * Shows announcements in pages with pull-to-refresh and load-more. Both actions adjust offset and
 * then call loadData, which requests the page at that offset from HttpRequest. The callback clears
 * the list when offset is 0, appends the page, and ends load-more once a page comes back with
 * fewer than 10 items. The step of 10 in onLoadMoreRequested and the size check of 10 in the
 * callback must stay equal.
 */
package com.talnezo.sdzxjy.chat.activity;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.adapters.AnnouncementsAdapter;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.AnnouncementsBean;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.widget.CustomLoadMoreView;
import com.talnezo.sdzxjy.widget.ListViewDecoration;
import com.talnezo.sdzxjy.widget.ToastUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnnouncementsActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    private AnnouncementsAdapter adapter;

    /**
     * Index of the first item to request; 0 means the first page and also tells the callback to
     * replace the rows rather than append to them.
     */
    private int offset = 0;

    @Override
    protected void setContentLayout() {
        // Reuses the my-collect layout, which must contain both recyclerView and
        // swipeRefreshLayout.
        setContentView(R.layout.activity_my_collect);
    }

    @Override
    protected void setView() {
        // Header fields come from ParentActivity's binding; the side icons and search box are
        // hidden but still take up their space.
        tv_pageName.setText("网校公告");
        img_rightImg1.setVisibility(View.INVISIBLE);
        img_rightImg2.setVisibility(View.INVISIBLE);
        et_search.setVisibility(View.INVISIBLE);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListViewDecoration(4));
        adapter = new AnnouncementsAdapter(new ArrayList<>());
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires when the list scrolls near its end, and each request moves offset
        // forward by 10.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);


        // The first page is fetched on creation with offset 0.
        loadData();

    }


    @Override
    public void onRefresh() {
        offset = 0;
        loadData();
    }


    @Override
    public void onLoadMoreRequested() {
        // Example: after two load-mores offset is 20, so the request asks for items from 20
        // onward.
        offset += 10;
        loadData();
    }


    private void loadData() {
        // Offset is sent as a decimal string.
        HttpRequest.getInstance().getAnnouncements("" + offset)
                .enqueue(new Callback<AnnouncementsBean>() {
                    @Override
                    public void onResponse(Call<AnnouncementsBean> call, Response<AnnouncementsBean> response) {
                        // These run on every response, even one with an empty body, so the dialog
                        // and both spinners stop.
                        cancelDialog();
                        adapter.loadMoreComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        if (response.body()!=null&&response.body().getData()!=null) {
                            // A refresh has reset offset to 0, so the old rows are removed before
                            // the new first page is added.
                            if (offset == 0) {
                                adapter.getData().clear();
                            }
                            adapter.addData(response.body().getData());
                            // A short page is the last one: the footer goes and no more pages are asked for.
                            if (response.body().getData().size() < 10) {
                                adapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AnnouncementsBean> call, Throwable throwable) {
                        cancelDialog();
                        // Both indicators end; a refresh starts the pages again.
                        adapter.loadMoreEnd(true);
                        swipeRefreshLayout.setRefreshing(false);
                        ToastUtil.showToast(R.string.loadDataFail);
                    }
                });
    }


    @OnClick(R.id.img_header_back)
    public void onViewClicked() {
        // The back arrow closes the screen.
        finish();
    }

    /**
     * Tapping an announcement does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
