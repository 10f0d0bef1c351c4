/*
 * Fetches the account's HuiFuListBean items and displays them in a RecyclerView inside a
 * SwipeRefreshLayout. setView runs from onActivityCreated, configures the adapter and listeners,
 * and triggers the first load. A swipe calls loadData again. loadData takes the saved token and
 * enqueues the request. On a response it ends the refresh and load-more states, then replaces the
 * adapter data only when rows came back. On failure it ends the refresh and shows a load-failure
 * toast.
 */
package com.talnezo.sdzxjy.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.adapters.HuifuAdapter;
import com.talnezo.sdzxjy.base.ParentFragment;
import com.talnezo.sdzxjy.bean.HuiFuListBean;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.widget.CustomLoadMoreView;
import com.talnezo.sdzxjy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HuifuFragment extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private HuifuAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_wenda, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setView reads the bound recyclerView and swipeRefreshLayout, so it has to run after the
        // view is created and bound.
        setView();
    }

    private void setView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created with an empty list and keeps that same list object; later loads
        // clear it and add to it.
        adapter = new HuifuAdapter(new ArrayList<>());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The load-more footer is attached to this recyclerView. It is pushed to its ended state
        // after each response by loadMoreEnd.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // The user is loaded again on each call, so a pull-to-refresh after the token changes uses
        // the new token.
        User user = AccountData.loadAccount(mContext);
        HttpRequest.getInstance().getHuiFu(user.getToken()).enqueue(new Callback<List<HuiFuListBean>>() {
            @Override
            public void onResponse(Call<List<HuiFuListBean>> call, Response<List<HuiFuListBean>> response) {
                try {
                    adapter.setEnableLoadMore(true);
                    // setEnableLoadMore(true) followed by loadMoreEnd shows the finished footer
                    // instead of leaving a loading indicator spinning.
                    adapter.loadMoreEnd();
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);

                    // Missing or empty results keep the previous rows: a list of four stays at
                    // four if the server returns none.
                    if (response == null || response.body() == null || response.body() == null || response.body().size() == 0) {

                    } else {
                        // Clearing first means a refresh shows only the latest result, for example
                        // two new rows replacing four old ones rather than making six.
                        adapter.getData().clear();
                        adapter.addData(response.body());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<List<HuiFuListBean>> call, Throwable throwable) {
                try {
                    swipeRefreshLayout.setRefreshing(false);
                    ToastUtil.showToast(R.string.loadDataFail);
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
