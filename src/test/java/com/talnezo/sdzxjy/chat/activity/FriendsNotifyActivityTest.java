/*
 * Checks contact invitations end to end. With the listener service running, each invitation
 * received adds one stored row. The notice screen lists these rows with accept and decline
 * buttons, and the buttons answer through the chat client and change the stored status. The file
 * also checks answers to invitations that 3dpedu1 sent: every stored row for the answering id
 * changes status, and an id with no row gets its profile fetched and stored. status() reduces each
 * row to the text a user sees.
 */
package com.talnezo.sdzxjy.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.App;
import com.talnezo.sdzxjy.base.MainActivity;
import com.talnezo.sdzxjy.bean.HXConst;
import com.talnezo.sdzxjy.bean.HXConstDao;
import com.talnezo.sdzxjy.chat.ChatTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FriendsNotifyActivityTest extends ChatTestCase {

    private static HXConstDao dao() {
        return App.getInstance().getDaoSession().getHXConstDao();
    }

    /** The account logs in and invites the user; the user logs back in and gets it. */
    private static void invite(String from) throws Exception {
        chatAs(from);
        EMClient.getInstance().contactManager().addContact("3dpedu1", "");
        chatAs("3dpedu1");
    }

    private static String status(RecyclerView list, int i) {
        // Undecided rows show both buttons and read as "同意/拒绝"; decided rows show a single status
        // text such as "已添加".
        return row(list, i).findViewById(R.id.ll_agreen).getVisibility() == View.VISIBLE
                ? text(list, i, R.id.tv_tongyi) + "/" + text(list, i, R.id.tv_jujue) : text(list, i, R.id.tv_agreen);
    }

    @Test
    public void invitationsAreStoredListedAcceptedAndDeclined() throws Exception {
        login(PHONE);
        chatAs("3dpedu1");
        listen();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        invite("3dpedu2");
        // Each invitation adds exactly one row. Waiting for 1 before sending the next keeps the
        // rows in the order 3dpedu2, 3dpedu3.
        waitFor(() -> dao().count() == 1);
        invite("3dpedu3");
        waitFor(() -> dao().count() == 2);

        click(main.findViewById(R.id.tab_chat));
        // The second right-hand header icon on the chat tab opens the notice screen.
        click(main.findViewById(R.id.img_header_rightImg2));
        Intent intent = nextStarted(main);
        assertEquals(FriendsNotifyActivity.class.getName(), intent.getComponent().getClassName());
        FriendsNotifyActivity notify = Robolectric.buildActivity(FriendsNotifyActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) notify.findViewById(R.id.recyclerView);
        assertEquals("学员小红", text(list, 0, R.id.tv_userName));
        assertEquals("同意/拒绝", status(list, 0));
        assertEquals("学员阿强", text(list, 1, R.id.tv_userName));

        click(row(list, 0).findViewById(R.id.tv_tongyi));
        click(row(list, 1).findViewById(R.id.tv_jujue));
        assertEquals("已添加", status(list, 0));
        assertEquals("拒绝添加", status(list, 1));
        // Only the accepted account became a contact; the declined one is not on the server's
        // list.
        assertEquals("[3dpedu2]", EMClient.getInstance().contactManager().getAllContactsFromServer().toString());
        // Row 1 is 3dpedu3, the declined invitation. It is stored as "refused" and shown as
        // "拒绝添加".
        assertEquals("refused", dao().loadAll().get(1).getStatus());
        click(notify.findViewById(R.id.img_backImg));
        assertTrue(notify.isFinishing());
    }

    @Test
    public void answersUpdateEveryMatchingRowElseTheProfileIsStored() throws Exception {
        login(PHONE);
        chatAs("3dpedu2");
        chatAs("3dpedu3");
        chatAs("3dpedu1");
        store("3dpedu2", "学员小红", "verify");
        // Two identical rows for 3dpedu2 show that an answer changes every matching row, not only
        // the first.
        store("3dpedu2", "学员小红", "verify");
        // 3dpedu22 starts with 3dpedu2 yet stays "待验证", so rows are matched on the whole id.
        store("3dpedu22", "学员22", "verify");
        EMClient.getInstance().contactManager().addContact("3dpedu2", "");
        EMClient.getInstance().contactManager().addContact("3dpedu3", "");
        chatAs("3dpedu2");
        EMClient.getInstance().contactManager().declineInvitation("3dpedu1");
        chatAs("3dpedu3");
        EMClient.getInstance().contactManager().acceptInvitation("3dpedu1");
        listen();
        Robolectric.buildActivity(MainActivity.class).setup();
        chatAs("3dpedu1");
        // Three rows were stored before the answers, so a count of 4 means one row was added: the
        // one for 3dpedu3, whose acceptance matched no stored row.
        waitFor(() -> dao().count() == 4);

        HXConst fetched = dao().loadAll().get(3);
        assertEquals("3dpedu3", fetched.getUserId());
        assertEquals("学员阿强", fetched.getNickName());
        RecyclerView list = (RecyclerView) Robolectric.buildActivity(FriendsNotifyActivity.class).setup().get()
                .findViewById(R.id.recyclerView);
        assertEquals("被拒绝", status(list, 0));
        assertEquals("被拒绝", status(list, 1));
        assertEquals("待验证", status(list, 2));
        assertEquals("已添加", status(list, 3));
    }
}
