/*
 * Builds the list of one-to-one chat rows from the chat SDK's conversations and keeps it current
 * as messages arrive. On start the saved contact rows are loaded from the DAO into hxConsts and
 * the adapter is set up. If the SDK is connected, initDataSource then turns each Chat conversation
 * into a row, either by matching a saved contact by prefixed id or by fetching the person's
 * profile through loadData. messageEvent applies the same matching to each incoming message.
 * showRow adds a row at most once and then refreshes the list; hxConsts is the lookup of known
 * people and dataSource the rows handed to the adapter.
 */
package com.talnezo.sdzxjy.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.adapters.MsgAdapter;
import com.talnezo.sdzxjy.base.App;
import com.talnezo.sdzxjy.base.ParentFragment;
import com.talnezo.sdzxjy.bean.HXConst;
import com.talnezo.sdzxjy.bean.HXConstDao;
import com.talnezo.sdzxjy.bean.UserInfoBean;
import com.talnezo.sdzxjy.bean.eventbean.ReceiveHXMsgEvent;
import com.talnezo.sdzxjy.chat.activity.ChatActivity;
import com.talnezo.sdzxjy.chat.activity.ContactsListActivity;
import com.talnezo.sdzxjy.chat.activity.FuWuHaoActivity;
import com.talnezo.sdzxjy.chat.activity.TalkGroupActivity;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.EMUtil;
import com.talnezo.sdzxjy.widget.ListViewDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatListFragment extends ParentFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.devider)
    View devider;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_talkgroup)
    TextView tvTalkgroup;
    @BindView(R.id.tv_servenumber)
    TextView tvServenumber;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    /**
     * Known people, keyed by userId with the chat account prefix; loaded from the DAO, then grown
     * by loadData as soon as it starts a request.
     */
    private List<HXConst> hxConsts = new ArrayList<>();
    /**
     * Rows given to the adapter in the order added: initDataSource passes the whole batch at its
     * end, and showRow adds later rows one by one.
     */
    private List<HXConst> dataSource = new ArrayList<>();
    private MsgAdapter adapter;
    /**
     * Set only in initDataSource, so it stays null when the SDK was not connected at start.
     */
    private User user;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_chatlist, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // hxConsts must be loaded before initDataSource runs, since every conversation is matched
        // against it.
        HXConstDao hxConstDao = App.getInstance().getDaoSession().getHXConstDao();
        hxConsts = hxConstDao.loadAll();
        setRecycler();
        // When not connected, the list stays empty until messageEvent adds rows.
        if (EMUtil.isConnected()) {
            initDataSource(EMUtil.getAllConversationsHX());
        }
    }

    /**
     * Only Chat-type conversations are used. The row shows the text of the last message of each;
     * an image, voice or file message shows no text.
     */
    private void initDataSource(List<EMConversation> allConversationsHX) {
        user = AccountData.loadAccount(mContext);
        for (int i = 0; i < allConversationsHX.size(); i++) {

            if (allConversationsHX.get(i).getType() == EMConversation.EMConversationType.Chat) {
                EMMessage lastMessage = allConversationsHX.get(i).getLastMessage();
                // A non-text last message yields an empty text body, so the row shows no message.
                EMTextMessageBody body = lastMessage.getBody() instanceof EMTextMessageBody ? (EMTextMessageBody) lastMessage.getBody() : new EMTextMessageBody("");
                String to = lastMessage.getTo();
                String from = lastMessage.getFrom();
                // id of the other party, without the chat account prefix
                String userId;
                // Example with own id 42: from "3dpedu42" to "3dpedu7" gives userId "7"; from
                // "3dpedu7" also gives "7". replace removes every occurrence of the prefix in the
                // string.
                if (from.equals("3dpedu" + user.getUser().getId())) {
                    userId = to.replace("3dpedu", "");
                } else {
                    userId = from.replace("3dpedu", "");
                }
                // Admin messages get a fresh row each time, never taken from the DAO or fetched.
                if (from.equals("admin")) {
                    HXConst hx = new HXConst();
                    hx.setNickName("admin");
                    hx.setUserId("admin");
                    hx.setMessage(body.getMessage());
                    dataSource.add(hx);
                    continue;
                }

                boolean isContent = false;
                for (HXConst hxConst : hxConsts) {
                    String userId1 = hxConst.getUserId();
                    // Saved ids carry the prefix, so the bare userId is prefixed before comparing.
                    if (userId1.equals("3dpedu" + userId)) {
                        hxConst.setMessage(body.getMessage());
                        dataSource.add(hxConst);
                        isContent = true;
                        break;
                    }
                }
                if (!isContent) {
                    final HXConst hxc = new HXConst();
                    hxc.setMessage(body.getMessage());
                    loadData(userId, hxc);
                }
            }
        }
        // Rows for people still being fetched are not in this batch; showRow adds them when their
        // profile arrives.
        adapter.addData(dataSource);
    }


    private void setRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new ListViewDecoration(5));
        // The adapter starts empty and is filled only through initDataSource and showRow.
        adapter = new MsgAdapter(mContext, new ArrayList<HXConst>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_talkgroup, R.id.tv_servenumber, R.id.tv_contacts, R.id.devider})
    public void onViewClicked(View view) {
        // A tap on the divider is bound but does nothing.
        switch (view.getId()) {
            case R.id.tv_talkgroup://群聊
                startActivity(new Intent(mContext, TalkGroupActivity.class));
                break;
            case R.id.tv_servenumber://服务号
                startActivity(new Intent(mContext, FuWuHaoActivity.class));
                break;
            case R.id.tv_contacts://联系人
                startActivity(new Intent(mContext, ContactsListActivity.class));
                break;
            case R.id.devider:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's own data is indexed, so position matches what is shown; huanXinId is the
        // prefixed id, or "admin" for the admin row.
        HXConst hxConst = this.adapter.getData().get(position);
        startActivity(new Intent(mContext, ChatActivity.class)
                .putExtra("huanXinId", hxConst.getUserId())
                .putExtra("nickName", hxConst.getNickName()));
    }

    /**
     * Fills and shows the row only when the body and its about field are non-null. The row is saved
     * to the DAO, so the next load of hxConsts in onActivityCreated matches it locally.
     */
    private void loadData(String userId, final HXConst hxc) {
        // Known from the request on: the next message of this person updates this row, unfetched.
        hxc.setUserId("3dpedu" + userId);
        hxConsts.add(hxc);
        // The profile request takes the bare id, without the prefix.
        HttpRequest.getInstance().getUserInfo(userId).enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                // The dialog is closed on every outcome, success or failure.
                cancelDialog();
                if (response != null && response.body() != null && response.body().getAbout() != null) {
                    UserInfoBean body = response.body();
                    // The id is rebuilt from the server's id, e.g. 7 gives "3dpedu7".
                    hxc.setUserId("3dpedu" + body.getId());
                    hxc.setAvatar(body.getMediumAvatar());
                    hxc.setNickName(body.getNickname());
                    hxc.setStatus("added");
                    App.getInstance().getDaoSession().getHXConstDao().save(hxc);
                    showRow(hxc);
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable throwable) {
                cancelDialog();
            }
        });
    }

    /**
     * Runs on the main thread and looks only at the first message of the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(ReceiveHXMsgEvent event) {
        // An empty message list throws IndexOutOfBoundsException here.
        EMMessage lastMessage = event.getMessages().get(0);
        if (lastMessage.getChatType() == EMMessage.ChatType.Chat) {
            EMTextMessageBody body = lastMessage.getBody() instanceof EMTextMessageBody ? (EMTextMessageBody) lastMessage.getBody() : new EMTextMessageBody("");
            String to = lastMessage.getTo();
            String from = lastMessage.getFrom();
            String userId;
            // The account is loaded here instead of read from user, because user is set only when
            // initDataSource ran.
            if (from.equals("3dpedu" + AccountData.loadAccount(mContext).getUser().getId())) {
                userId = to.replace("3dpedu", "");
            } else {
                userId = from.replace("3dpedu", "");
            }
            // The admin row, as initDataSource makes it: added once, then updated in place.
            if (from.equals("admin")) {
                HXConst hx = new HXConst();
                hx.setNickName("admin");
                hx.setUserId("admin");
                // The admin row already shown is reused if one exists, so its message is updated
                // in place rather than duplicated.
                for (HXConst row : adapter.getData()) {
                    if ("admin".equals(row.getUserId())) {
                        hx = row;
                    }
                }
                hx.setMessage(body.getMessage());
                showRow(hx);
                return;
            }
            boolean isContent = false;
            // A placeholder left by a pending loadData matches too, so showRow shows it before its
            // profile arrives.
            for (HXConst hxConst : hxConsts) {
                String userId1 = hxConst.getUserId();
                if (userId1.equals("3dpedu" + userId)) {
                    hxConst.setMessage(body.getMessage());
                    showRow(hxConst);
                    isContent = true;
                    break;
                }
            }
            if (!isContent) {
                final HXConst hxc = new HXConst();
                hxc.setMessage(body.getMessage());
                loadData(userId, hxc);
            }
        }
    }

    /** Shows the row with its new message, adding it when the list has none for it yet. */
    private void showRow(HXConst hx) {
        // contains relies on HXConst's equals; dataSource is kept in step with the adapter so both
        // hold the same rows.
        if (!adapter.getData().contains(hx)) {
            dataSource.add(hx);
            adapter.addData(hx);
        }
        // Called in both cases, so an existing row whose message changed is redrawn.
        adapter.notifyDataSetChanged();
    }

}
