/*
 * Shows one chat conversation and sends text messages in it. setContentLayout loads the stored
 * HXConst rows, reads the conversation id, nickname and chat type from the intent, and loads the
 * local account. setView then builds ChatAdapter from these and the stored message history, so it
 * depends on setContentLayout having run first. New messages arrive as ReceiveHXMsgEvent on the
 * main thread and are added only when they belong to this conversation; sent messages are added
 * straight away.
 */
package com.talnezo.sdzxjy.chat.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMMessage;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.adapters.ChatAdapter;
import com.talnezo.sdzxjy.base.App;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.HXConst;
import com.talnezo.sdzxjy.bean.HXConstDao;
import com.talnezo.sdzxjy.bean.eventbean.ReceiveHXMsgEvent;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.utils.EMUtil;
import com.talnezo.sdzxjy.widget.ListViewDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends ParentActivity {


  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.et_content)
  EditText etContent;
  @BindView(R.id.btn_send)
  Button btnSend;


  private int chatType;
  private User user;


  private ChatAdapter adapter;
  private String huanXinId;

  private List<HXConst>hxConsts=new ArrayList<>();
  private String nickName;


  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_chat);

    // All rows are read once here, so rows added later are not seen by this screen.
    HXConstDao hxConstDao= App.getInstance().getDaoSession().getHXConstDao();
    hxConsts=hxConstDao.loadAll();
    huanXinId=getIntent().getStringExtra("huanXinId");
    nickName=getIntent().getStringExtra("nickName");
    // Defaults to 0 when the intent has no chatType; the value is passed to EMUtil.sendTxtMsg
    // unchanged.
    chatType=getIntent().getIntExtra("chatType",0);

    //获取个人信息
      user= AccountData.loadAccount(mContext);

  }

  @Override
  protected void setView() {
    tv_pageName.setText(nickName);
    img_rightImg1.setVisibility(View.INVISIBLE);
    img_rightImg2.setVisibility(View.INVISIBLE);
    et_search.setVisibility(View.INVISIBLE);
    // Closes the progress dialog before the list is built.
    cancelDialog();

    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    recyclerView.addItemDecoration(new ListViewDecoration(2));



    List<EMMessage>emMessages= EMUtil.getAllMessagesHX(huanXinId);

    adapter=new ChatAdapter(mContext,user,hxConsts,emMessages);
    recyclerView.setAdapter(adapter);
    // The guard keeps scrollToPosition from receiving -1 when there is no history.
    if (emMessages.size()>0) {
      recyclerView.scrollToPosition(emMessages.size() - 1);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void messageEvent(ReceiveHXMsgEvent event) {
    // Only the first message in the event is checked; any others in the same list are not added.
    EMMessage emMessage = event.getMessages().get(0);
    // Only a message of this conversation is added: sent to this group, or sent by this account.
    if (huanXinId.equals(emMessage.getChatType() == EMMessage.ChatType.GroupChat ? emMessage.getTo() : emMessage.getFrom())) {
      adapter.addData(emMessage);
    }
  }


  @OnClick({R.id.img_header_back, R.id.btn_send})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_header_back:
        finish();
        break;
      case R.id.btn_send:
        // Empty input sends nothing, but whitespace-only text still counts as content.
        if (etContent.getText().toString().length() > 0) {
          // The returned message is added to the list right away instead of waiting for a receive
          // event.
          EMMessage emMessage=EMUtil.sendTxtMsg(chatType, etContent.getText().toString(), "", huanXinId, "");
          adapter.addData(emMessage);
          // The box is cleared only after the text has been read and sent.
          etContent.setText("");
        }
        break;
    }
  }
}
