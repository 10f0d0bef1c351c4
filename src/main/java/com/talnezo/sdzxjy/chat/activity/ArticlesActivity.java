/*
 * Lists articles in pages with pull-to-refresh and load-more, and opens one in WebArticlesActivity
 * when it is tapped. Each request sends the stored account's token along with the current offset.
 * The callback replaces or appends rows depending on offset and stops paging once a page is short.
 * The tap handler passes the body, title and the first ten characters of the creation time as
 * intent extras.
 */
package com.talnezo.sdzxjy.chat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.adapters.ArticlesAdapter;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.ArticlesBean;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.widget.CustomLoadMoreView;
import com.talnezo.sdzxjy.widget.ListViewDecoration;
import com.talnezo.sdzxjy.widget.ToastUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticlesActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    private ArticlesAdapter adapter;

    /**
     * Start index of the next page; it grows by 10 per load-more and is reset to 0 by refresh.
     */
    private int offset=0;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_collect);
    }

    @Override
    protected void setView() {
        tv_pageName.setText("资讯");
        img_rightImg1.setVisibility(View.INVISIBLE);
        img_rightImg2.setVisibility(View.INVISIBLE);
        et_search.setVisibility(View.INVISIBLE);


        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListViewDecoration(4));
        // Starts empty; rows arrive only through loadData.
        adapter = new ArticlesAdapter(mContext,new ArrayList<>());
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);


        loadData();
    }


    @Override
    public void onRefresh() {
        offset = 0;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        offset+=10;
        loadData();
    }


    private void loadData() {
        // The account is loaded again for each page request, and its token is sent with that
        // request.
        User user= AccountData.loadAccount(mContext);
        HttpRequest.getInstance().getArticles(user.getToken(),""+offset)
                .enqueue(new Callback<ArticlesBean>() {
                    @Override
                    public void onResponse(Call<ArticlesBean> call, Response<ArticlesBean> response) {
                        cancelDialog();
                        adapter.loadMoreComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        // getResources holds the page rows; a null body or null list leaves the
                        // current rows untouched.
                        if (response.body()!=null&&response.body().getResources()!=null) {
                            // Offset 0 means a first load or a refresh, so the old rows are
                            // removed before the new page is added.
                            if (offset == 0) {
                                adapter.getData().clear();
                            }
                            adapter.addData(response.body().getResources());
                            // A short page is the last one: the footer goes and no more pages are asked for.
                            if (response.body().getResources().size() < 10) {
                                adapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArticlesBean> call, Throwable throwable) {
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
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the activity's own adapter field, not the listener parameter.
        ArticlesBean.ResourcesBean resourcesBean= this.adapter.getData().get(position);

        String body=resourcesBean.getBody();
        String title=resourcesBean.getTitle();
        // Keeps the first ten characters; a string shorter than ten throws
        // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        String createdTime=resourcesBean.getCreatedTime().substring(0,10);
       // The opened screen must read these same three keys: body, title and createdTime.
       startActivity(new Intent(mContext,WebArticlesActivity.class)
               .putExtra("body",body)
               .putExtra("title",title)
               .putExtra("createdTime",createdTime));
    }
}
