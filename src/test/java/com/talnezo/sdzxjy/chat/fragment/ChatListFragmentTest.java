/*
 * Checks the conversation list on the main screen's chat tab. Each conversation gets a row that
 * shows its last message. The row's name comes from a stored profile, from a fetched profile
 * stored on first use, or from the id itself, as for admin. Rows open the chat. New messages,
 * passed on by the listener service, update a row or add one, and the tab's entries open the
 * group, service-account and contact screens. chatTab() builds a fresh main screen on each call.
 */
package com.talnezo.sdzxjy.chat.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import backend.SchoolServer;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.App;
import com.talnezo.sdzxjy.base.MainActivity;
import com.talnezo.sdzxjy.bean.HXConstDao;
import com.talnezo.sdzxjy.chat.ChatTestCase;
import com.talnezo.sdzxjy.chat.activity.ChatActivity;
import com.talnezo.sdzxjy.chat.activity.ContactsListActivity;
import com.talnezo.sdzxjy.chat.activity.FuWuHaoActivity;
import com.talnezo.sdzxjy.chat.activity.TalkGroupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatListFragmentTest extends ChatTestCase {
    /**
     * Each chatTab() call sets this; nextStarted and the entry clicks use the last main screen
     * built.
     */
    private MainActivity main;

    private RecyclerView chatTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_chat));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatListFragment) {
                // The list is found in the fragment's view; null is returned when the chat tab
                // added no ChatListFragment.
                return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @Test
    public void conversationsAreNamedOpenedAndUpdatedAndEntriesOpen() throws Exception {
        login(PHONE);
        store("3dpedu2", "同桌小红", "added");
        store("3dpedu4", "老同学", "added");
        chatAs("3dpedu1");
        say("3dpedu2", "3dpedu1", "你好");
        say("admin", "3dpedu1", "欢迎");
        say("3dpedu3", "3dpedu1", "在吗");
        chatAs("3dpedu1");
        listen();

        final RecyclerView list = chatTab();
        // There is one row per sender; the stored contact 3dpedu4 has no conversation yet, so it
        // has no row.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("同桌小红", text(list, 0, R.id.tv_userName));
        assertEquals("你好", text(list, 0, R.id.tv_msg));
        assertEquals("admin", text(list, 1, R.id.tv_userName));
        assertEquals("欢迎", text(list, 1, R.id.tv_msg));
        assertEquals("学员阿强", text(list, 2, R.id.tv_userName));
        // The fetched name is also stored, as a single row for 3dpedu3.
        assertEquals("学员阿强", App.getInstance().getDaoSession().getHXConstDao().queryBuilder()
                .where(HXConstDao.Properties.UserId.eq("3dpedu3")).unique().getNickName());

        click(row(list, 0));
        Intent chat = nextStarted(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("3dpedu2", chat.getStringExtra("huanXinId"));
        assertEquals("同桌小红", chat.getStringExtra("nickName"));

        say("3dpedu2", "3dpedu1", "下课见");
        chatAs("3dpedu1");
        idle();
        // The new message replaces the text of the existing row instead of adding a row.
        assertEquals("下课见", text(list, 0, R.id.tv_msg));
        assertEquals(3, list.getAdapter().getItemCount());
        // A stored contact with no conversation yet gets its row with the first message.
        say("3dpedu4", "3dpedu1", "好久不见");
        chatAs("3dpedu1");
        idle();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("老同学", text(list, 3, R.id.tv_userName));
        assertEquals("好久不见", text(list, 3, R.id.tv_msg));

        click(main.findViewById(R.id.tv_talkgroup));
        assertEquals(TalkGroupActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main.findViewById(R.id.tv_servenumber));
        assertEquals(FuWuHaoActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main.findViewById(R.id.tv_contacts));
        assertEquals(ContactsListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aMessageAfterALaterChatLoginAddsItsRow() throws Exception {
        login(PHONE);
        // The tab opens before the chat login and before the listener runs, so the row comes from
        // the incoming message alone.
        final RecyclerView list = chatTab();
        listen();
        say("3dpedu2", "3dpedu1", "你好");
        chatAs("3dpedu1");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // 3dpedu2 has no stored profile in this test, so this name comes from the fetch.
        assertEquals("学员小红", text(list, 0, R.id.tv_userName));
        assertEquals("你好", text(list, 0, R.id.tv_msg));

        // Stored with the first message: the second updates the same row.
        say("3dpedu2", "3dpedu1", "在吗");
        chatAs("3dpedu1");
        idle();
        assertEquals("在吗", text(list, 0, R.id.tv_msg));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, App.getInstance().getDaoSession().getHXConstDao().queryBuilder()
                .where(HXConstDao.Properties.UserId.eq("3dpedu2")).count());

        say("admin", "3dpedu1", "欢迎");
        say("admin", "3dpedu1", "系统维护通知");
        chatAs("3dpedu1");
        // This is read without idle(): the two admin messages make one row, named by the id and
        // showing the newer text.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("admin", text(list, 1, R.id.tv_userName));
        assertEquals("系统维护通知", text(list, 1, R.id.tv_msg));

        // Two messages of a new person before the fetch answers: one row, fetched and stored once.
        synchronized (SchoolServer.class) {
            say("3dpedu3", "3dpedu1", "在吗");
            say("3dpedu3", "3dpedu1", "有空吗");
            chatAs("3dpedu1");
            idle();
            assertEquals(3, list.getAdapter().getItemCount());
        }
        // Once the lock is released, the fetch answers and the row gets its name.
        waitFor(() -> "学员阿强".equals(text(list, 2, R.id.tv_userName)));
        assertEquals("有空吗", text(list, 2, R.id.tv_msg));
        assertEquals(3, list.getAdapter().getItemCount());

        // A last message that is no text (an image, a voice or a file) shows no text, as it
        // arrives and when the tab opens again.
        sayNoText("3dpedu2", "3dpedu1");
        chatAs("3dpedu1");
        idle();
        assertEquals("", text(list, 0, R.id.tv_msg));
        // chatTab() builds a new main screen, so this reads a freshly built list.
        assertEquals("", text(chatTab(), 0, R.id.tv_msg));
    }
}
