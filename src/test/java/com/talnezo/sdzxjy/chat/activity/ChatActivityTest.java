/*
 * Drives ChatActivity against the chat client: the history shows on open, incoming messages are
 * added only from the open conversation, and text is sent from the input box. Each send logs in as
 * its sender (say calls chatAs), so the test logs back in as 3dpedu1 before that side is read.
 * listen() runs the listener service that passes new messages to the open screen, and idle() lets
 * them land. bubble() turns each row into a side marker and its text.
 */
package com.talnezo.sdzxjy.chat.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.chat.ChatTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ChatActivityTest extends ChatTestCase {

    /** "<" for the other side's bubble (icon first), ">" for mine, then the text. */
    static String bubble(RecyclerView list, int i) {
        View row = row(list, i);
        // An own bubble starts with its text view and the other side's with the icon, so "你好" from
        // 3dpedu2 reads "< 你好".
        return (((ViewGroup) row).getChildAt(0) instanceof TextView ? "> " : "< ")
                + ((TextView) row.findViewById(R.id.tv_userName)).getText();
    }

    static ChatActivity open(String id, String name, int chatType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("huanXinId", id).putExtra("nickName", name).putExtra("chatType", chatType);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void historyIncomingAndSend() throws Exception {
        login(PHONE);
        store("3dpedu2", "学员小红", "added");
        say("3dpedu2", "3dpedu1", "你好");
        chatAs("3dpedu1");
        say("3dpedu1", "3dpedu2", "你好呀");
        chatAs("3dpedu2");
        chatAs("3dpedu1");
        listen();

        ChatActivity chat = open("3dpedu2", "学员小红", 0);
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.recyclerView);
        assertEquals("学员小红", chat.tv_pageName.getText().toString());
        assertEquals("< 你好", bubble(list, 0));
        assertEquals("> 你好呀", bubble(list, 1));

        // Another account's message belongs to its own conversation, not to this screen.
        say("3dpedu3", "3dpedu1", "我是阿强");
        // 3dpedu3's message was sent before this one, so bubble 2 being "在吗" shows that it was not
        // added to this screen.
        say("3dpedu2", "3dpedu1", "在吗");
        chatAs("3dpedu1");
        idle();
        assertEquals("< 在吗", bubble(list, 2));

        EditText box = (EditText) chat.findViewById(R.id.et_content);
        // With the box empty nothing is sent, and the count stays at 3.
        click(chat.findViewById(R.id.btn_send));
        assertEquals(3, list.getAdapter().getItemCount());
        box.setText("在的");
        click(chat.findViewById(R.id.btn_send));
        assertEquals("> 在的", bubble(list, 3));
        assertEquals("", box.getText().toString());
        chatAs("3dpedu2");
        // The sent text reaches the other account's conversation with 3dpedu1.
        assertEquals("在的", ((EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation("3dpedu1").getLastMessage().getBody()).getMessage());
    }

    @Test
    public void adminMessagesAreTheOtherSide() throws Exception {
        login(PHONE);
        say("admin", "3dpedu1", "欢迎");
        say("3dpedu1", "admin", "收到");
        RecyclerView list = (RecyclerView) open("admin", "admin", 0).findViewById(R.id.recyclerView);
        assertEquals("< 欢迎", bubble(list, 0));
        assertEquals("> 收到", bubble(list, 1));

        // A message that is no text (an image, a voice or a file) shows an empty bubble.
        listen();
        sayNoText("admin", "3dpedu1");
        chatAs("3dpedu1");
        idle();
        // The message body has no text, so the bubble reads as only the side marker.
        assertEquals("< ", bubble(list, 2));
    }
}
