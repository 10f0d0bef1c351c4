/*
 * Checks the contact list built from the chat client's contacts. A stored profile gives the name
 * when the id matches; otherwise the name is fetched and stored. With the client logged out, the
 * list falls back to the stored rows. The file also checks the group list, opening a group chat
 * from it, and messages sent both ways in that group.
 */
package com.talnezo.sdzxjy.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.chat.ChatTestCase;
import com.talnezo.sdzxjy.utils.EMUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** ContactsListActivity and TalkGroupActivity. */
public class ContactsListActivityTest extends ChatTestCase {

    @Test
    public void chatContactsMatchedOrFetchedThenStoredOnesOffline() throws Exception {
        login(PHONE);
        store("3dpedu2", "同桌小红", "added");
        chatAs("3dpedu1");
        // Each other account asks 3dpedu1 to be a contact, then 3dpedu1 logs back in and accepts,
        // so both become its contacts.
        for (String other : new String[]{"3dpedu2", "3dpedu3"}) {
            chatAs(other);
            EMClient.getInstance().contactManager().addContact("3dpedu1", "");
            chatAs("3dpedu1");
            EMUtil.acceptInvitationHX(other);
        }

        ContactsListActivity contacts = Robolectric.buildActivity(ContactsListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) contacts.findViewById(R.id.recyclerView);
        // The list fills after the contacts load, so the test waits for both rows instead of
        // reading them at once.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("同桌小红", text(list, 0, R.id.tv_userName));
        // 3dpedu3 has no stored row, so this is the fetched name.
        assertEquals("学员阿强", text(list, 1, R.id.tv_userName));
        click(row(list, 1));
        Intent chat = nextStarted(contacts);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The row's id and shown name go to the chat screen as extras.
        assertEquals("3dpedu3", chat.getStringExtra("huanXinId"));
        assertEquals("学员阿强", chat.getStringExtra("nickName"));
        click(contacts.findViewById(R.id.img_backImg));
        assertTrue(contacts.isFinishing());

        EMUtil.logoutHX();
        contacts = Robolectric.buildActivity(ContactsListActivity.class).setup().get();
        RecyclerView offline = (RecyclerView) contacts.findViewById(R.id.recyclerView);
        // This is read without waiting: after logout the list comes from the stored rows, and a
        // count of 2 shows that 3dpedu3's fetched profile was stored too.
        assertEquals(2, offline.getAdapter().getItemCount());
        assertEquals("学员阿强", text(offline, 1, R.id.tv_userName));
    }

    @Test
    public void groupsListedAndAGroupChatSendsToTheGroup() throws Exception {
        login(PHONE);
        chatAs("3dpedu1");
        // chatAs creates 3dpedu2 when it is missing; 3dpedu2 then creates the group, with 3dpedu1
        // and 3dpedu3 as members.
        chatAs("3dpedu2");
        String group = EMClient.getInstance().groupManager()
                .createGroup("学习群", new String[]{"3dpedu1", "3dpedu3"}).getGroupId();
        chatAs("3dpedu1");

        TalkGroupActivity groups = Robolectric.buildActivity(TalkGroupActivity.class).setup().get();
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, nextStarted(groups)).setup().get();
        assertEquals("学习群", chat.tv_pageName.getText().toString());
        ((EditText) chat.findViewById(R.id.et_content)).setText("大家好");
        click(chat.findViewById(R.id.btn_send));
        click(groups.findViewById(R.id.img_backImg));
        assertTrue(groups.isFinishing());

        chatAs("3dpedu3");
        // The conversation is looked up by the group id, not by a person's id.
        EMMessage got = EMClient.getInstance().chatManager().getConversation(group).getLastMessage();
        assertEquals(EMMessage.ChatType.GroupChat, got.getChatType());
        assertEquals("大家好", ((EMTextMessageBody) got.getBody()).getMessage());
        // A member's message to the group reaches the open group chat.
        listen();
        // The first argument is 1 where say passes 0. The message goes to the group id, and the
        // count of 2 below shows it landed in 3dpedu1's open group chat beside 大家好.
        EMUtil.sendTxtMsg(1, "收到", "", group, "");
        chatAs("3dpedu1");
        idle();
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
