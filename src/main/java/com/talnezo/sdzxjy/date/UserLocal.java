/*
 * Keeps a remembered login name, and a password held in memory only, as a serialized object in its
 * own file in the app's private files directory. That file is separate from the account file and
 * survives AccountData's logout.
 */
package com.talnezo.sdzxjy.date;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class UserLocal implements Serializable {

    /**
     * File name of the stored record; AccountData.loginOut skips the file with this name.
     */
    public static final String ACCOUNTLOCAL = "ACCOUNTLOCAL";
    // The value the class had before pwd became transient, so files saved earlier still load.
    private static final long serialVersionUID = 3142903309576236849L;

    public String name;
    // Kept in memory only: the password is never written to the file.
    public transient String pwd;

    public UserLocal(String name, String pwd) {
        this.name = name;
        this.pwd = pwd;
    }

    public UserLocal() {
    }

    /**
     * Removes the remembered login; if no file exists, nothing happens.
     */
    public static void deleteAc(Context ctx) {
        File file = new File(ctx.getFilesDir(), ACCOUNTLOCAL);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Because pwd is transient, a record read back by loadAccount has a null pwd even when pwd was
     * set at save time.
     */
    public static void saveAccount(Context ctx, UserLocal data) {
        File file = new File(ctx.getFilesDir(), ACCOUNTLOCAL);
        if (file.exists()) {
            file.delete();
        }
        try {
            ObjectOutputStream oos = new ObjectOutputStream(ctx.openFileOutput(ACCOUNTLOCAL, Context.MODE_PRIVATE));
            oos.writeObject(data);
            oos.close();
        } catch (Exception e) {
        }
    }

    public static UserLocal loadAccount(Context ctx) {
        UserLocal data = null;
        File file = new File(ctx.getFilesDir(), ACCOUNTLOCAL);
        if (file.exists()) {
            try (FileInputStream in = ctx.openFileInput(ACCOUNTLOCAL); ObjectInputStream ois = new ObjectInputStream(in)) {
                data = (UserLocal) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When nothing readable is stored, callers get an empty object whose name is null.
        if (null == data) {
            data = new UserLocal();
        }
        return data;
    }

}
