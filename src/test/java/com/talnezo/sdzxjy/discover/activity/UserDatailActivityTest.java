/*
 * Opens UserDatailActivity for a user id and checks the profile header and the add friend action.
 * The action sends an invite through the chat client and stores it locally as an HXConst row.
 * chatAs switches the chat account, so the test can accept the invite as the other user. It then
 * checks that the add label is gone for a friend.
 */
package com.talnezo.sdzxjy.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.App;
import com.talnezo.sdzxjy.bean.HXConst;
import com.talnezo.sdzxjy.chat.ChatTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UserDatailActivityTest extends ChatTestCase {

    /**
     * The page counts as loaded once its title has text; tv_pageName and tv_rightName are read as
     * its fields.
     */
    private static UserDatailActivity open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDatailActivity.class).putExtra("userId", userId);
        final UserDatailActivity page = Robolectric.buildActivity(UserDatailActivity.class, intent).setup().get();
        waitFor(() -> page.tv_pageName.getText().length() > 0);
        return page;
    }

    @Test
    public void profileLoadsAndAddFriendInvitesAndStores() throws Exception {
        login(PHONE);
        chatAs("3dpedu2");
        // The last chatAs call decides the sender of the invite: 3dpedu1.
        chatAs("3dpedu1");
        UserDatailActivity page = open("2");
        assertEquals("学员小红", page.tv_pageName.getText().toString());
        assertEquals("添加好友", page.tv_rightName.getText().toString());

        click(page.findViewById(R.id.tv_header_rightName));
        assertEquals("好友添加请求已发送", lastToast());
        // After the invite is sent, the right label is emptied.
        assertEquals("", page.tv_rightName.getText().toString());
        // The stored invite is the first HXConst row, with status verify while it is unanswered.
        HXConst saved = App.getInstance().getDaoSession().getHXConstDao().loadAll().get(0);
        assertEquals("3dpedu2", saved.getUserId());
        assertEquals("verify", saved.getStatus());
        assertEquals("学员小红", saved.getNickName());
        assertTrue(saved.getAvatar().endsWith("img/avatar-2.png"));

        chatAs("3dpedu2");
        // The invite is accepted as 3dpedu2; back as 3dpedu1, a reopened profile of user 2 shows
        // no add label.
        EMClient.getInstance().contactManager().acceptInvitation("3dpedu1");
        chatAs("3dpedu1");
        assertEquals("", open("2").tv_rightName.getText().toString());
    }
}
