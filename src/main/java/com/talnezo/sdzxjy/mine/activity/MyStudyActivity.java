/*
 * Shows the courses the signed-in user is studying, fetched whole by one request with no paging.
 * setView builds the adapter and calls loadData, pull-to-refresh calls it again, and a non-empty
 * reply replaces the whole list. Tapping a row opens course detail. Tapping a row's child view
 * stores its index in dialogPosition and opens a course dialog whose choice returns as a
 * SelectCollectBean event, where type 0 quits that course on the server and removes the row.
 * Load-more is switched on in the adapter, but its callback has no body, so rows come only from
 * loadData.
 */
package com.talnezo.sdzxjy.mine.activity;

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
import com.talnezo.sdzxjy.adapters.MyStudyAdapter;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.GetStudyCourseBean;
import com.talnezo.sdzxjy.bean.ParentBean;
import com.talnezo.sdzxjy.bean.eventbean.SelectCollectBean;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.discover.activity.CourseDetailActivity;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.widget.CustomLoadMoreView;
import com.talnezo.sdzxjy.widget.DialogStyle;
import com.talnezo.sdzxjy.widget.ListViewDecoration;
import com.talnezo.sdzxjy.widget.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyStudyActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Filled only by loadData's callback.
     */
    private MyStudyAdapter adapter;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_study);
    }

    @Override
    protected void setView() {
        tv_pageName.setText("学习课程");
        et_search.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        cancelDialog();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListViewDecoration(2));
        adapter = new MyStudyAdapter(new ArrayList<>(),mContext);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        User user = AccountData.loadAccount(mContext);
        // Only the token is sent and there is no offset, so each call returns the full set.
        HttpRequest.getInstance().getStudyCourse(user.getToken()).enqueue(new Callback<GetStudyCourseBean>() {
            @Override
            public void onResponse(Call<GetStudyCourseBean> call, Response<GetStudyCourseBean> response) {
                try{
                    // The spinner is stopped and the refresh gesture re-enabled before the data
                    // check, so an empty reply still ends the refresh.
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);
                    // An empty or missing list returns before the clear, leaving earlier rows on
                    // screen.
                    if (response == null || response.body() == null ||response.body().getData() == null || response.body().getData().size() == 0){
                        return;
                    }
                    // Clearing before adding replaces the list, so a refresh never duplicates
                    // rows.
                    adapter.getData().clear();
                    adapter.addData(response.body().getData());
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<GetStudyCourseBean> call, Throwable throwable) {
                // On failure, load-more is turned back on, the spinner stops and the load-failure
                // toast shows; the list is left as it was.
                adapter.setEnableLoadMore(true);
                swipeRefreshLayout.setRefreshing(false);
                ToastUtil.showToast(R.string.loadDataFail);
            }
        });
    }

    /**
     * Sends the quit request. Neither callback changes the list; messageEvent updates it right
     * after calling this.
     */
    private void quitStudyCourse(GetStudyCourseBean.DataBean dataBean){
        User user = AccountData.loadAccount(mContext);
        HttpRequest.getInstance().quitStudyCourse(user.getToken(),dataBean.getId())
                .enqueue(new Callback<ParentBean>() {
                    @Override
                    public void onResponse(Call<ParentBean> call, Response<ParentBean> response) {
                    }

                    @Override
                    public void onFailure(Call<ParentBean> call, Throwable throwable) {

                    }
                });
    }
    @OnClick(R.id.img_header_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Load-more is off during the reload and comes back on when the reply arrives.
        adapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetStudyCourseBean.DataBean dataBean = this.adapter.getData().get(position);
        startActivity(new Intent(this,CourseDetailActivity.class).putExtra("courseBean",dataBean.getId()));
    }
    /**
     * Row index set by onItemChildClick and read in messageEvent when the dialog's choice arrives.
     */
    private int dialogPosition;
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        dialogPosition = position;
        DialogStyle.selectCourseDialog(mContext);
    }

    /**
     * Delivered on the main thread. Type 0 is handled here, while MyCollectActivity handles type 1
     * of the same event class. The row is read before remove so the request still has its id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(SelectCollectBean selectCollectBean){
        int type = selectCollectBean.getType();
        switch (type){
            case 0:
                quitStudyCourse(adapter.getData().get(dialogPosition));
                adapter.remove(dialogPosition);
                break;
        }
    }
}
