/*
 * Lists the chat groups known to EMUtil and opens a group chat when one is tapped. The list is
 * filled only when EMUtil reports a connection; otherwise it stays empty, with no stored fallback.
 */
package com.talnezo.sdzxjy.chat.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMGroup;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.adapters.TalkGroupListAdapter;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.utils.EMUtil;
import com.talnezo.sdzxjy.widget.ListViewDecoration;

import java.util.ArrayList;

public class TalkGroupActivity extends ParentActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TalkGroupListAdapter adapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_you_hui);
    }

    @Override
    protected void setView() {
        tv_pageName.setText("讨论组");
        img_rightImg1.setVisibility(View.INVISIBLE);
        img_rightImg2.setVisibility(View.INVISIBLE);
        et_search.setVisibility(View.INVISIBLE);
        cancelDialog();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new ListViewDecoration(2));
        adapter = new TalkGroupListAdapter(mContext, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        if (EMUtil.isConnected()) {
            // Groups are added once, when the view is set up, and are not refreshed while the page
            // stays open.
            adapter.addData(EMUtil.getAllGroupsHX());
        }
    }

    @OnClick(R.id.img_backImg)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //进入群聊天
        EMGroup group = this.adapter.getData().get(position);
        // chatType 1 marks a group chat. The group id and group name fill the same keys the
        // contact list uses for user id and nickname.
        startActivity(new Intent(mContext, ChatActivity.class)
                .putExtra("huanXinId", group.getGroupId())
                .putExtra("nickName", group.getGroupName())
                .putExtra("chatType", 1));
    }
}
