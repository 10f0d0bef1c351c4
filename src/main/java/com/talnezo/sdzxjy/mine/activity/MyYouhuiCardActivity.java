/*
 * Lists the signed-in user's coupons and lets a coupon's button lead to the courses it applies to.
 * setView sets up the list and calls loadData once, and the reply is appended to the adapter.
 * onItemChildClick reads the tapped coupon's targetType and opens either the full course list or a
 * single course's detail.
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
import com.talnezo.sdzxjy.adapters.YouHuiListAdapter;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.CouponsBean;
import com.talnezo.sdzxjy.course.activity.CourseTypeActivity;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.discover.activity.CourseDetailActivity;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.LogUtil;
import com.talnezo.sdzxjy.widget.ListViewDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyYouhuiCardActivity extends ParentActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private YouHuiListAdapter adapter;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_youhui_card);
    }

    @Override
    protected void setView() {
        tv_pageName.setText("优惠券");
        et_search.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListViewDecoration(2));
        // No refresh or paging listeners are set, so the list is filled once by loadData.
        adapter = new YouHuiListAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        User user = AccountData.loadAccount(mContext);
        // The reply body is a bare list of coupons rather than a wrapper bean.
        HttpRequest.getInstance().getCoupons(user.getToken())
                .enqueue(new Callback<List<CouponsBean>>() {
                    @Override
                    public void onResponse(Call<List<CouponsBean>> call, Response<List<CouponsBean>> response) {
                        // The loading dialog is closed first, on both the success and the failure
                        // path.
                        cancelDialog();
                        // A null body or zero coupons leaves the list empty, with no message.
                        if (response==null || response.body() == null ||response.body().size() == 0){
                            return;
                        }
                        LogUtil.e(response.body().toString());
                        // addData appends. Since loadData runs only from setView, the list starts
                        // empty and holds one copy.
                        adapter.addData(response.body());
                    }

                    @Override
                    public void onFailure(Call<List<CouponsBean>> call, Throwable throwable) {
                        cancelDialog();
                    }
                });
    }

    @OnClick(R.id.img_header_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes this activity's adapter field, which is the adapter whose child
        // view was tapped.
        CouponsBean couponsBean = this.adapter.getData().get(position);
        String status = couponsBean.getStatus();
        String couponId=couponsBean.getId();//优惠券id
        String targetType=couponsBean.getTargetType();//'all'，'course',
        // "all" opens the full course list with typeId "0". "course" opens course detail, passing
        // the coupon's course as courseBean. Any other targetType does nothing.
        if (targetType.equals("all")){
            startActivity(new Intent(this,CourseTypeActivity.class).putExtra("pageName","所有课程").putExtra("typeId","0"));
        }
        if (targetType.equals("course")){
            // The coupon's targetId is sent under "courseBean", the same key the collect and study
            // lists use for a course id.
            startActivity(new Intent(this,CourseDetailActivity.class).putExtra("courseBean",couponsBean.getTargetId()));
        }
    }
}
