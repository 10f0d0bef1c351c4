/*
 * Lists course teachers in a RecyclerView with pull-to-refresh and load-more, and opens
 * TeachersDetailActivity with the tapped teacher's bean. The header title comes from the
 * "pageName" intent extra. Every response, success or failure, stops the refresh spinner,
 * re-enables swiping and ends the adapter's load-more state. Only the first load and refreshes
 * (offset 0) put rows into the list.
 */
package com.talnezo.sdzxjy.discover.activity;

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
import com.talnezo.sdzxjy.adapters.CourseTeachersAdapter;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.CourseTeacherBean;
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

public class CourseTeachersActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CourseTeachersAdapter teachersAdapter;
    /**
     * Steps by 10 per load-more and resets to 0 on refresh. getCourseTeachers takes no offset, so
     * it only tells a first load or refresh from a load-more.
     */
    private int offset = 0; //分页偏移量
    private String typeId;
    private String pageName;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_course_teachers);
        // Extras are read here, before setView sets the header from pageName.
        pageName = getIntent().getStringExtra("pageName");
        typeId = getIntent().getStringExtra("typeId");
    }

    @Override
    protected void setView() {
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        et_search.setVisibility(View.GONE);
        tv_pageName.setText(pageName);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListViewDecoration(4));
        // The adapter starts empty, so load-more cannot fire until the first response adds rows.
        teachersAdapter = new CourseTeachersAdapter(new ArrayList<>());
        teachersAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls onLoadMoreRequested when recyclerView scrolls to its end.
        teachersAdapter.setOnLoadMoreListener(this, recyclerView);
        teachersAdapter.setEnableLoadMore(true);
        teachersAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(teachersAdapter);
        loadData();
    }

    private void loadData() {
        // The same request is sent whatever the offset, because getCourseTeachers takes no
        // arguments.
        HttpRequest.getInstance().getCourseTeachers().enqueue(new Callback<List<CourseTeacherBean>>() {
            @Override
            public void onResponse(Call<List<CourseTeacherBean>> call, Response<List<CourseTeacherBean>> response) {
                LogUtil.e(String.valueOf(response.body()));
                cancelDialog();
                swipeRefreshLayout.setRefreshing(false);
                // Re-enables the pull-to-refresh that onLoadMoreRequested turned off.
                swipeRefreshLayout.setEnabled(true);
                teachersAdapter.loadMoreEnd(true);
                List<CourseTeacherBean> body = response.body();
                // An error status gives no body. The first load and a refresh (offset 0) replace the
                // rows; load-more responses neither add nor replace rows.
                if (body == null) {
                    ToastUtil.showToast(R.string.loadDataFail);
                } else if (offset == 0) {
                    //得到第一次加载或刷新的数据
                    teachersAdapter.getData().clear();
                    teachersAdapter.addData(body);
                }

            }

            @Override
            public void onFailure(Call<List<CourseTeacherBean>> call, Throwable t) {
                cancelDialog();
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
                teachersAdapter.loadMoreEnd(true);
                ToastUtil.showToast(R.string.loadDataFail);
            }
        });
    }

    @OnClick(R.id.img_header_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        offset = 0;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // An empty list never starts load-more, so offset stays 0 until rows exist.
        if (teachersAdapter.getData().size() != 0) {
            offset += 10;
            loadData();
            // This runs right after the request is queued, not when it completes. Swiping stays
            // off until the response turns it back on.
            teachersAdapter.loadMoreEnd(false);
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // putExtra accepts the bean only if CourseTeacherBean is Serializable or Parcelable.
        startActivity(new Intent(this, TeachersDetailActivity.class).putExtra("CourseTeacherBean", teachersAdapter.getData().get(position)));
    }
}
