/*
 * Shows a pull-to-refresh, page-by-page list of courses of one type, and opens a course's detail
 * on tap. The page title and type id come from the launching intent, and setView builds the list
 * and loads the first page. The offset field is shared by onRefresh, onLoadMoreRequested and
 * loadData: refresh resets it to 0, load more adds 10, and a response clears the old rows only
 * when offset is 0.
 */
package com.talnezo.sdzxjy.course.activity;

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
import com.talnezo.sdzxjy.adapters.SearchCourseAdapter;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.SearchCourseBean;
import com.talnezo.sdzxjy.discover.activity.CourseDetailActivity;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.LogUtil;
import com.talnezo.sdzxjy.widget.CustomLoadMoreView;
import com.talnezo.sdzxjy.widget.ListViewDecoration;
import com.talnezo.sdzxjy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseTypeActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Number of courses to skip on the server, raised in steps of 10, the page size.
     */
    private int offset = 0;// 偏移量
    private SearchCourseAdapter searchCourseAdapter;
    private String typeId;
    private String pageName;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_search_course);
        // Either extra is null when the intent lacks it; typeId is sent to the request as given.
        pageName = getIntent().getStringExtra("pageName");
        typeId = getIntent().getStringExtra("typeId");
    }

    @Override
    protected void setView() {
        // The search layout is reused, so its right icons and search box are hidden for this type
        // list.
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        et_search.setVisibility(View.GONE);
        tv_pageName.setText(pageName);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListViewDecoration(2));
        searchCourseAdapter = new SearchCourseAdapter(R.layout.item_list_course, new ArrayList<SearchCourseBean.DataBean>(), mContext);
        searchCourseAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Binding to recyclerView makes the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        searchCourseAdapter.setOnLoadMoreListener(this, recyclerView);
        searchCourseAdapter.setEnableLoadMore(true);
        searchCourseAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(searchCourseAdapter);
        loadData();
    }

    @OnClick(R.id.img_header_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_back:
                finish();
                break;
        }
    }

    private void loadData() {
        // The offset is sent as text, e.g. the third page sends "20".
        HttpRequest.getInstance().getTypeCourseList(typeId, offset + "").enqueue(new Callback<SearchCourseBean>() {
            @Override
            public void onResponse(Call<SearchCourseBean> call, Response<SearchCourseBean> response) {
                // Any exception here, including a null body, ends the loading with a toast.
                try {
                    LogUtil.e(String.valueOf(response.body()));
                    cancelDialog();
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);
                    List<SearchCourseBean.DataBean> data = response.body().getData();
                    // Offset 0 means a first load or a refresh, so the old rows are replaced, not
                    // appended to.
                    if (offset == 0) {
                        searchCourseAdapter.getData().clear();
                        searchCourseAdapter.notifyDataSetChanged();
                    }
                    if (data != null && data.size() > 0) {
                        searchCourseAdapter.addData(data);
                    }
                    // A short page is the last one; after a full page the next one may load.
                    if (data == null || data.size() < 10) {
                        searchCourseAdapter.loadMoreEnd(true);
                    } else {
                        searchCourseAdapter.loadMoreComplete();
                    }
                } catch (Exception ignore) {
                    ToastUtil.showToast(R.string.loadDataFail);
                }
            }

            @Override
            public void onFailure(Call<SearchCourseBean> call, Throwable t) {
                try {
                    cancelDialog();
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);
                    // Load more is ended with its footer hidden, so no more pages are asked for
                    // until a refresh.
                    searchCourseAdapter.loadMoreEnd(true);
                    ToastUtil.showToast(R.string.loadDataFail);
                } catch (Exception ignore) {
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        offset = 0;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // With no rows shown, load-more requests are ignored.
        if (searchCourseAdapter.getData().size() != 0) {
            offset += 10;
            loadData();
            searchCourseAdapter.loadMoreEnd(false);
            // Pull-to-refresh is turned off while a page loads; both callbacks in loadData turn it
            // on again.
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchCourseBean.DataBean dataBean = searchCourseAdapter.getData().get(position);
        // Only the course id is passed, under the extra named courseBean.
        startActivity(new Intent(this, CourseDetailActivity.class)
                .putExtra("courseBean", dataBean.getId()));
    }
}
