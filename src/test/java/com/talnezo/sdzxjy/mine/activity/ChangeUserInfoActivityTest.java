/*
 * Edits the logged-in user's profile through its real screens and checks where the edits end up.
 * Each profile row opens ChangeNicknameActivity; `change` types into that editor, taps done, and
 * hands the editor's result back to the profile screen. The first test changes the nickname,
 * email, gender, signature and avatar, then reads them back from three places: the user record in
 * SchoolServer, the locally saved account, and the mine tab. The second test drives the editor on
 * its own to check which email addresses it accepts. `change` only works when the row's click has
 * started the editor, because it takes that intent from `nextStarted`.
 */
package com.talnezo.sdzxjy.mine.activity;

import static com.talnezo.sdzxjy.mine.fragment.MineFragmentTest.mine;
import static com.talnezo.sdzxjy.mine.fragment.MineFragmentTest.mineTab;
import static com.talnezo.sdzxjy.mine.fragment.MineFragmentTest.shown;
import static com.talnezo.sdzxjy.mine.fragment.MineFragmentTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import backend.SchoolServer;

import com.google.gson.JsonObject;
import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.MainActivity;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ChangeUserInfoActivityTest extends AppTestCase {

    /** Types the text into the editor and taps "完成". */
    private static ChangeNicknameActivity edit(Intent started, String text) {
        // setup() runs the editor through to resumed, so its views exist before text is typed into
        // them.
        ChangeNicknameActivity editor = Robolectric.buildActivity(ChangeNicknameActivity.class, started).setup().get();
        ((EditText) editor.findViewById(R.id.edit_query)).setText(text);
        click(editor.findViewById(R.id.tv_header_rightName));
        return editor;
    }

    /** Edits the row's field; the editor's result is handed back. */
    private static void change(ChangeUserInfoActivity a, int row, String text) {
        click(a.findViewById(row));
        Intent started = nextStarted(a);
        ChangeNicknameActivity editor = edit(started, text);
        // A valid entry must finish the editor; the result code and intent read next come from
        // that finish.
        assertTrue(editor.isFinishing());
        // Robolectric does not pass results between activities on its own, so the editor's result
        // is delivered to the profile screen's onActivityResult here.
        shadowOf(a).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void editedProfileAndAvatarAreSavedOnTheServerAndLocally() throws Exception {
        login(PHONE);
        MainActivity main = mineTab();
        ChangeUserInfoActivity a = Robolectric.buildActivity(ChangeUserInfoActivity.class, tap(main, R.id.rl_userLayout)).setup().get();
        View done = a.findViewById(R.id.tv_header_rightName);
        change(a, R.id.rl_userNickName, "学员小明");
        // Entering the nickname the account already has leaves done hidden; done shows only after
        // the second, different nickname.
        assertEquals(View.GONE, done.getVisibility());
        change(a, R.id.rl_userNickName, "小明同学");
        assertEquals(View.VISIBLE, done.getVisibility());
        change(a, R.id.rl_userEmail, "ming@school.example");
        click(a.findViewById(R.id.rl_userSex));
        // tv_secret is the gender choice that the server and the local account later hold as
        // "secret".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_secret));
        ((EditText) a.findViewById(R.id.et_userSign)).setText("学无止境");

        // These bytes need not form an image, because the test compares them byte for byte with
        // what the avatar URL serves.
        byte[] image = "not really a jpeg".getBytes(StandardCharsets.UTF_8);
        File picked = new File(a.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), image);
        click(a.findViewById(R.id.rl_userIcon));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photos));
        Intent pick = nextStarted(a);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries a file Uri for the cache file, as a gallery would return a
        // chosen picture.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The avatar is handled asynchronously, so the test waits until the screen's userIconId
        // field is set before tapping done.
        waitFor(() -> ReflectionHelpers.getField(a, "userIconId") != null);

        click(done);
        // The screen finishes once saving is done, so the server and local checks below run only
        // after that.
        waitFor(a::isFinishing);
        JsonObject server = SchoolServer.userByPhone(PHONE);
        User local = AccountData.loadAccount(a);
        // Each row holds the server field name, the expected value and the value in the local
        // account; the loop checks the first against the server and the last locally.
        String[][] fields = {{"nickname", "小明同学", local.user.nickname}, {"email", "ming@school.example", local.user.email},
                {"gender", "secret", local.user.gender}, {"signature", "学无止境", local.user.signature}};
        for (String[] f : fields) {
            assertEquals(f[1], server.get(f[0]).getAsString());
            assertEquals(f[1], f[2]);
        }
        String avatar = server.get("mediumAvatar").getAsString();
        assertEquals(avatar, local.user.mediumAvatar);
        // Fetching the returned avatar URL with a plain client must give back exactly the uploaded
        // bytes.
        assertArrayEquals(image, new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes());
        // Back on the mine tab, the edited profile shows.
        assertEquals("小明同学", shown(main, R.id.tv_userName));
        assertEquals("学无止境", shown(main, R.id.tv_userAbout));
        // The icon's tag holds a "model" field, which must be the same avatar URL that the server
        // returned.
        assertEquals(avatar, ReflectionHelpers.getField(mine(main).findViewById(R.id.img_userIcon).getTag(), "model"));
    }

    @Test
    public void emailEditorAcceptsOnlyWellFormedAddresses() {
        // pageType 1 opens the editor in its email mode with empty content; the same intent starts
        // a fresh editor for each address.
        Intent started = new Intent().putExtra("pageType", 1).putExtra("content", "");
        for (String good : new String[]{"a@b.cn", "ming.li-2@mail.school.example"}) {
            ChangeNicknameActivity editor = edit(started, good);
            // A valid address finishes the editor with result code 2001 and returns the address
            // under "content"; the address doubles as the assertion message.
            assertEquals(good, 2001, shadowOf(editor).getResultCode());
            assertEquals(good, shadowOf(editor).getResultIntent().getStringExtra("content"));
        }
        // The rejected inputs are: no @, a domain without a dot, nothing before the @, and a space
        // in the local part.
        for (String bad : new String[]{"ming", "ming@school", "@school.example", "ming li@school.example"}) {
            ChangeNicknameActivity editor = edit(started, bad);
            assertEquals("邮箱格式不正确", lastToast());
            // A rejected address leaves the editor open so the user can correct it.
            assertFalse(bad, editor.isFinishing());
        }
    }
}
