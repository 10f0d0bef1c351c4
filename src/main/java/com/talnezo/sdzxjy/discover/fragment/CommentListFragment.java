/*
 * Shows a course's comments as a paged list fetched from the server by course id and offset.
 * onActivityCreated builds the RecyclerView and its empty adapter first, then sends the first
 * request; each response callback writes into that adapter. When the user scrolls to the end, the
 * adapter calls onLoadMoreRequested, which moves the shared offset and sends the next request, and
 * an empty page stops paging. Tapping a comment opens the user detail screen with the commenter's
 * id.
 */
package com.talnezo.sdzxjy.discover.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.adapters.CommentListAdapter;
import com.talnezo.sdzxjy.base.ParentFragment;
import com.talnezo.sdzxjy.bean.CourseCommentBean;
import com.talnezo.sdzxjy.discover.activity.UserDatailActivity;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.widget.CustomLoadMoreView;
import com.talnezo.sdzxjy.widget.ToastUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ValidFragment lint check, which flags fragments with a non-default constructor, is turned
 * off for this class.
 */
@SuppressLint("ValidFragment")
public class CommentListFragment extends ParentFragment implements BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.RequestLoadMoreListener{

    private String courseId;


    public CommentListFragment(String courseId){
        this.courseId= courseId;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_directorylist,null);
    }
    /**
     * ButterKnife fills this from the inflated layout; it must be bound before setRecycler uses
     * it.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter has to exist before any reply arrives, because onResponse calls it without a
        // null check.
        setRecycler();
        loadData();
    }

    private CommentListAdapter adapter;
    public void setRecycler(){
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; each non-empty page is appended with addData.
        adapter = new CommentListAdapter(mContext,R.layout.item_commentlist,new ArrayList<>());
        adapter.setOnItemClickListener(this);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // to the list's end.
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);
    }

    private int offset = 0 ;

    private void loadData(){
        // The offset is sent as text, so after two load-more calls the request carries "20".
        HttpRequest.getInstance().getComment(courseId,offset+"").enqueue(new Callback<CourseCommentBean>() {
            @Override
            public void onResponse(Call<CourseCommentBean> call, Response<CourseCommentBean> response) {
                // Every response ends the loading state; only an empty page ends the list.
                adapter.loadMoreComplete();
                // A missing response or body adds nothing, after loading has already been marked
                // complete.
                if (response!=null&&response.body()!=null){
                    // A null data list also adds nothing and leaves load-more enabled.
                    if (response.body().getData()!=null)
                    if (response.body().getData().size()==0){
                        // Stops further load-more calls and shows the load-more view's end state,
                        // with a "no more data" toast.
                        adapter.loadMoreEnd();
                        ToastUtil.showToast("没有更多数据。");
                    }else {
                        adapter.addData(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<CourseCommentBean> call, Throwable t) {
                // A network failure ends paging the same way as an empty page, but without a
                // toast.
                adapter.loadMoreEnd();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Indexes the field adapter rather than the parameter.
        CourseCommentBean.DataBean bean= this.adapter.getData().get(position);
        // The commenter's id travels as the "userId" extra.
        startActivity(new Intent(mContext, UserDatailActivity.class).putExtra("userId",bean.getUser().getId()));
    }

    @Override
    public void onLoadMoreRequested() {
        // The offset is advanced by 10 per page before another request is sent.
        offset = offset+10;
        // Every call sends a new request, and pages are appended in the order their replies
        // arrive.
        loadData();
    }


}
