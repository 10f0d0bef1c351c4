/*
 * Shows the chat contact list by merging the chat SDK's contact ids with HXConst records stored in
 * the local database. Records are loaded from the DAO when the layout is set. setView then either
 * matches each contact id against them when connected, or shows every stored record as is when
 * not. Contacts without a stored record are fetched from the server one at a time, saved to the
 * database and appended to the list as each reply arrives. Tapping a row opens ChatActivity with
 * that record's id and nickname.
 */
package com.talnezo.sdzxjy.chat.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.adapters.MsgListAdapter;
import com.talnezo.sdzxjy.base.App;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.HXConst;
import com.talnezo.sdzxjy.bean.HXConstDao;
import com.talnezo.sdzxjy.bean.UserInfoBean;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.EMUtil;
import com.talnezo.sdzxjy.widget.ListViewDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

//联系人列表
public class ContactsListActivity extends ParentActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MsgListAdapter adapter;

    /**
     * Holds every stored HXConst row, whatever its status. setView reads this list, so it must be
     * filled in setContentLayout first.
     */
    private List<HXConst> hxConsts = new ArrayList<>();//本地数据库数据

    private List<HXConst> dataSource = new ArrayList<>();//显示数据

    private User user;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_you_hui);

        HXConstDao hxConstDao = App.getInstance().getDaoSession().getHXConstDao();
        hxConsts = hxConstDao.loadAll();
    }

    @Override
    protected void setView() {
        tv_pageName.setText("联系人");
        img_rightImg1.setVisibility(View.INVISIBLE);
        img_rightImg2.setVisibility(View.INVISIBLE);
        et_search.setVisibility(View.INVISIBLE);
        cancelDialog();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new ListViewDecoration(2));
        adapter = new MsgListAdapter(mContext, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // When not connected, the stored records are shown directly, including those whose status
        // is not "added".
        if (EMUtil.isConnected()) {
            List<String> contacts = EMUtil.getContacts();
            initDataSource(contacts);
        } else {
            adapter.addData(hxConsts);
        }
    }

    /**
     * For each contact id, the first stored record with an equal userId is shown at once, and ids
     * with no match go to loadData. Matches appear in contact order, but fetched rows are appended
     * later in the order their replies come back, so the final order can differ from the SDK's
     * list.
     */
    private void initDataSource(List<String> contacts) {
        List<String> contacts1 = EMUtil.getContacts();
        user = AccountData.loadAccount(mContext);
        for (int i = 0; i < contacts1.size(); i++) {//库里是否存在
            String conts = contacts1.get(i);
            boolean isContent = false;
            for (HXConst hxConst : hxConsts) {//本地是否存在
                String userId1 = hxConst.getUserId();
                if (userId1.equals(conts)) {
                    dataSource.add(hxConst);
                    adapter.addData(hxConst);
                    isContent = true;
                    break;
                }
            }
            if (!isContent) {//本地不存在，加载数据库数据
                // The server lookup uses the id with the "3dpedu" text removed, and loadData puts
                // it back in front of the returned id. For example, "3dpedu42" is requested as
                // "42" and stored again as "3dpedu42".
                loadData(conts.replace("3dpedu", ""), new HXConst());
            }
        }
    }

    private void loadData(String userId, final HXConst hxc) {

        HttpRequest.getInstance().getUserInfo(userId).enqueue(new retrofit2.Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                cancelDialog();
                // A reply is used only if it has a body with a non-null about field; otherwise
                // nothing is saved or shown for that contact.
                if (response != null && response.body() != null && response.body().getAbout() != null) {
                    UserInfoBean body = response.body();
                    hxc.setUserId("3dpedu" + body.getId());
                    hxc.setAvatar(body.getMediumAvatar());
                    hxc.setNickName(body.getNickname());
                    hxc.setStatus("added");

                    // Saving with status "added" lets the next visit without a connection list
                    // this contact from the database.
                    App.getInstance().getDaoSession().getHXConstDao().save(hxc);//保存到数据库
                    dataSource.add(hxc);
                    adapter.addData(hxc);
                }

            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable throwable) {
                cancelDialog();
            }
        });
    }


    @OnClick(R.id.img_backImg)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The id and nickname are passed under "huanXinId" and "nickName". No chatType extra is
        // added, unlike the group path in TalkGroupActivity.
        HXConst hxConst = this.adapter.getData().get(position);
        startActivity(new Intent(mContext, ChatActivity.class)
                .putExtra("huanXinId", hxConst.getUserId())
                .putExtra("nickName", hxConst.getNickName()));
    }
}
