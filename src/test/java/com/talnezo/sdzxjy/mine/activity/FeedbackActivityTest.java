/*
 * Sends feedback from the mine tab's feedback screen and reads the stored entry back from the
 * user's record in SchoolServer. The test checks three things: the two category checkboxes act as
 * one exclusive choice, the content arrives trimmed, and a token the server no longer accepts
 * gives a failure toast and stores nothing.
 */
package com.talnezo.sdzxjy.mine.activity;

import static com.talnezo.sdzxjy.mine.fragment.MineFragmentTest.mineTab;
import static com.talnezo.sdzxjy.mine.fragment.MineFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import backend.SchoolServer;

import com.google.gson.JsonObject;
import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedbackActivityTest extends AppTestCase {

    @Test
    public void feedbackIsSentWithItsCategoryAndContact() throws Exception {
        login(PHONE);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, tap(mineTab(), R.id.yijian)).setup().get();
        CheckBox bug = a.findViewById(R.id.checkbox1);
        CheckBox feature = a.findViewById(R.id.checkbox2);
        // Checking one box clears the other, so after these three clicks only the feature box,
        // sent as "功能问题", stays checked.
        click(feature);
        assertTrue(feature.isChecked());
        assertFalse(bug.isChecked());
        click(bug);
        assertFalse(feature.isChecked());
        click(feature);
        ((EditText) a.findViewById(R.id.et_content)).setText("视频播放卡顿 ");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13512345678");
        click(a.findViewById(R.id.btn_commit));
        // The toast is the only sign that submission has finished, so the test waits for it before
        // reading the server.
        waitFor(() -> "提交反馈成功".equals(lastToast()));
        JsonObject sent = SchoolServer.userByPhone(PHONE).getAsJsonArray("feedback").get(0).getAsJsonObject();
        // The trailing space typed into the content is gone in the stored entry.
        assertEquals("视频播放卡顿", sent.get("info").getAsString());
        assertEquals("功能问题", sent.get("type").getAsString());
        assertEquals("13512345678", sent.get("contact").getAsString());

        // A session the server no longer knows: the feedback is refused, and the user is told.
        User expired = AccountData.loadAccount(a);
        // Saving an unknown token into the local account makes the next submission go out with a
        // session the server rejects.
        expired.token = "expired";
        AccountData.saveAccount(a, expired);
        click(a.findViewById(R.id.btn_commit));
        waitFor(() -> "提交反馈失败".equals(lastToast()));
        // The list still holds one entry, which shows the refused submission added nothing.
        assertEquals(1, SchoolServer.userByPhone(PHONE).getAsJsonArray("feedback").size());
    }
}
