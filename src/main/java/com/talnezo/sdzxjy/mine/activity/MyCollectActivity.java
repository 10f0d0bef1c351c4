/*
 * Shows the signed-in user's favourited courses as a paged list with pull-to-refresh and
 * load-more. setView builds the adapter and calls loadData once. onRefresh resets the shared
 * offset to 0, and onLoadMoreRequested advances it by 20, before each calls loadData again. The
 * reply replaces the list when offset is 0 and is appended otherwise. Tapping a row opens course
 * detail. Tapping a row's child view stores its index in dialogPosition and opens a dialog whose
 * choice comes back as a SelectCollectBean event, where type 1 removes that favourite on the
 * server and from the list.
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
import com.talnezo.sdzxjy.adapters.MyCollectAdapter;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.MyCollectCourses;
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

public class MyCollectActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private MyCollectAdapter adapter;
    /**
     * Server-side start index of the next page: 0 is the first page, and each load-more adds 20.
     */
    private int offset = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_collect);
    }

    @Override
    protected void setView() {
        tv_pageName.setText("收藏的课程");
        et_search.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        cancelDialog();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListViewDecoration(2));
        // Starts empty, and rows arrive only through loadData's callback.
        adapter = new MyCollectAdapter(new ArrayList<>(),mContext);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        loadData();
    }
    /**
     * Row index saved by onItemChildClick and read later by messageEvent, so it must still match
     * the adapter's data when the dialog event arrives.
     */
    private int dialogPosition;
    private void loadData() {
        User user = AccountData.loadAccount(mContext);
        // The offset is turned into a string when the call is built, so the page requested is
        // whatever the caller set just before.
        HttpRequest.getInstance().collectCourses(user.getToken(),""+offset).enqueue(new Callback<MyCollectCourses>() {
            @Override
            public void onResponse(Call<MyCollectCourses> call, Response<MyCollectCourses> response) {
                try{
                    // Runs before any data check so that both spinners stop and both gestures work
                    // again, whether or not a page came back.
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);
                    // A null or empty page counts as the end of the list, and loadMoreEnd stops
                    // further load-more requests. At offset 0 this returns before the clear, so
                    // rows shown earlier stay.
                    if (response == null || response.body() == null ||response.body().getData() == null || response.body().getData().size() == 0){
                        adapter.loadMoreEnd();
                        return;
                    }

                    // Only a refresh or the first load replaces the list; later pages append.
                    if (offset == 0){
                        adapter.getData().clear();
                    }
                    adapter.addData(response.body().getData());
                }catch (Exception e){

                }
            }

            // Worked case: 45 rows are shown and a request at offset 60 fails, so (45 - 1) / 20 *
            // 20 = 40, and the next load-more adds 20 and asks for 60 again. With no rows, max(-1,
            // 0) keeps the offset at 0.
            @Override
            public void onFailure(Call<MyCollectCourses> call, Throwable throwable) {
                // Back to the offset of the last page shown, so the next load-more asks again.
                offset = Math.max(adapter.getData().size() - 1, 0) / 20 * 20;
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
                ToastUtil.showToast(R.string.loadDataFail);
            }
        });
    }

    @OnClick(R.id.img_header_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Load-more is off while refreshing so that scrolling to the bottom cannot move offset
        // during the reload; onResponse or onFailure turns it back on.
        adapter.setEnableLoadMore(false);
        offset = 0;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // In the same way, pull-to-refresh stays off until the page returns, so offset cannot be
        // reset mid-request.
        swipeRefreshLayout.setEnabled(false);
        offset += 20;
        loadData();
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyCollectCourses.DataBean dataBean = this.adapter.getData().get(position);
        // Only the course id is passed, under the key "courseBean".
        startActivity(new Intent(this,CourseDetailActivity.class).putExtra("courseBean",dataBean.getId()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        dialogPosition = position;
        DialogStyle.selectCollectDialog(mContext);
    }

    /**
     * Sends the removal request. Neither callback touches the list; messageEvent updates it itself
     * right after calling this.
     */
    private void unCollect(MyCollectCourses.DataBean dataBean){
        User user = AccountData.loadAccount(mContext);
        HttpRequest.getInstance().unFavoriteCourse(user.getToken(),dataBean.getId())
                .enqueue(new Callback<ParentBean>() {
                    @Override
                    public void onResponse(Call<ParentBean> call, Response<ParentBean> response) {
                    }

                    @Override
                    public void onFailure(Call<ParentBean> call, Throwable throwable) {

                    }
                });
    }
    /**
     * EventBus delivers this on the main thread, so the adapter can be changed here directly. Only
     * type 1 is acted on, and the row is read before remove so the request gets its id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(SelectCollectBean selectCollectBean){
        int type = selectCollectBean.getType();
        switch (type){
            case 1:
                unCollect(adapter.getData().get(dialogPosition));
                adapter.remove(dialogPosition);
                break;
        }
    }

}
