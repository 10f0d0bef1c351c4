package com.talnezo.sdzxjy.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.base.App;
import com.talnezo.sdzxjy.bean.HXConst;
import com.talnezo.sdzxjy.service.EMListenerService;
import com.talnezo.sdzxjy.utils.EMUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/** Chat helpers: accounts act on the chat client as the app's EMUtil does ("3dpedu" + id, password id). */
public abstract class ChatTestCase extends AppTestCase {

    /** The account logs in on the chat client (created when missing). */
    protected static void chatAs(String chatId) {
        EMUtil.createAccountHX("", chatId, chatId.replace("3dpedu", ""));
    }

    protected static void say(String from, String to, String text) {
        chatAs(from);
        EMUtil.sendTxtMsg(0, text, "", to, "");
    }

    /** A message that is no text (an image, a voice or a file), which the chat stand-in can't make. */
    protected static void sayNoText(String from, String to) {
        chatAs(from);
        EMMessage message = EMMessage.createTxtSendMessage("", to);
        ReflectionHelpers.setField(message, "body", new EMMessageBody() { });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /** App's startService is only recorded here: run the listener service as Android would. */
    protected static ServiceController<EMListenerService> listen() {
        return Robolectric.buildService(EMListenerService.class).create().startCommand(0, 1);
    }

    protected static HXConst store(String chatId, String nickName, String status) {
        HXConst contact = new HXConst();
        contact.setUserId(chatId);
        contact.setNickName(nickName);
        contact.setStatus(status);
        App.getInstance().getDaoSession().getHXConstDao().save(contact);
        return contact;
    }

    /** Row i of a list, laid out as on a phone screen. */
    protected static View row(RecyclerView list, int i) {
        return layOut(list).getChildAt(i);
    }

    protected static String text(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }
}
