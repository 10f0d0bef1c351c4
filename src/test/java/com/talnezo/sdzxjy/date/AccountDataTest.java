/*
 * Checks the login state the app keeps in its files directory. Nothing is logged in at first, and
 * login stores the token and user. loginOut then deletes the plain files there but keeps the
 * remembered account file and any directory. UserLocal remembers only the last saved account name
 * and keeps no password.
 */
package com.talnezo.sdzxjy.date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talnezo.sdzxjy.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

public class AccountDataTest extends AppTestCase {

    @Test
    public void accountsSaveLoadAndLogoutKeepsOnlyTheRememberedOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(AccountData.isLogin(app));
        assertNull(AccountData.loadAccount(app).getToken());
        assertNull(UserLocal.loadAccount(app).name);

        User user = login(PHONE);
        assertTrue(AccountData.isLogin(app));
        assertEquals(user.getToken(), AccountData.loadAccount(app).getToken());
        assertEquals("学员小明", AccountData.loadAccount(app).getUser().getNickname());
        // The second save overwrites the first, so PHONE2 is the name loaded later.
        UserLocal.saveAccount(app, new UserLocal(PHONE, PASSWORD));
        UserLocal.saveAccount(app, new UserLocal(PHONE2, PASSWORD));
        // An unrelated file and a directory show what loginOut removes: the file goes, while the
        // directory and UserLocal.ACCOUNTLOCAL stay.
        assertTrue(new File(app.getFilesDir(), "other").createNewFile());
        new File(app.getFilesDir(), "folder").mkdir();
        AccountData.loginOut(app);
        assertFalse(AccountData.isLogin(app));
        String[] left = app.getFilesDir().list();
        Arrays.sort(left);
        assertArrayEquals(new String[]{UserLocal.ACCOUNTLOCAL, "folder"}, left);
        assertEquals(PHONE2, UserLocal.loadAccount(app).name);
        assertNull("the password is not stored", UserLocal.loadAccount(app).pwd);
        // deleteAc clears the remembered account, so its name then loads as null.
        UserLocal.deleteAc(app);
        assertNull(UserLocal.loadAccount(app).name);
    }
}
