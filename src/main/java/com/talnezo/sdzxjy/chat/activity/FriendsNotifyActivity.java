/*
 * Lists every stored HXConst record as a friend notification with refuse and accept buttons. The
 * records are loaded from the DAO in setContentLayout and handed straight to the adapter in
 * setView. A button tap sends the decision through EMUtil, then writes the new status to both the
 * database row and the shown item and redraws the list.
 */
package com.talnezo.sdzxjy.chat.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.adapters.AddFriendAdapter;
import com.talnezo.sdzxjy.base.App;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.HXConst;
import com.talnezo.sdzxjy.bean.HXConstDao;
import com.talnezo.sdzxjy.utils.EMUtil;
import com.talnezo.sdzxjy.widget.ListViewDecoration;

import java.util.ArrayList;
import java.util.List;

public class FriendsNotifyActivity extends ParentActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Filled from the database before setView builds the adapter over it.
     */
    private List<HXConst> hxConsts = new ArrayList<>();
    private AddFriendAdapter addFriendAdapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_you_hui);

        HXConstDao hxConstDao = App.getInstance().getDaoSession().getHXConstDao();
        hxConsts = hxConstDao.loadAll();
    }

    @Override
    protected void setView() {
        tv_pageName.setText("通知");
        img_rightImg1.setVisibility(View.INVISIBLE);
        img_rightImg2.setVisibility(View.INVISIBLE);
        et_search.setVisibility(View.INVISIBLE);
        cancelDialog();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new ListViewDecoration(2));
        addFriendAdapter = new AddFriendAdapter(hxConsts, mContext);
        recyclerView.setAdapter(addFriendAdapter);
        addFriendAdapter.setOnItemChildClickListener(this);
    }

    @OnClick(R.id.img_backImg)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The record comes from the adapter's data, which was loaded from the database. It
        // therefore carries the key that update needs to find its row.
        HXConst hxConst = addFriendAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_jujue:
                // The SDK call is made first; the record is then marked "refused" both in the
                // database and in the list.
                EMUtil.declineInvitationHX(hxConst.getUserId());

                hxConst.setStatus("refused");
                App.getInstance().getDaoSession().getHXConstDao().update(hxConst);

                addFriendAdapter.getData().get(position).setStatus("refused");
                // notifyDataSetChanged redraws every row so the clicked one shows its new status.
                addFriendAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_tongyi:
                // Accepting marks the record "added", the same status ContactsListActivity gives
                // to contacts it fetches and saves.
                EMUtil.acceptInvitationHX(hxConst.getUserId());

                hxConst.setStatus("added");
                App.getInstance().getDaoSession().getHXConstDao().update(hxConst);

                addFriendAdapter.getData().get(position).setStatus("added");
                addFriendAdapter.notifyDataSetChanged();
                break;
        }
    }
}
