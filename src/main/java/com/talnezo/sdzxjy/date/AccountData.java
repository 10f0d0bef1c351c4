/*
 * Stores the signed-in user's record as one serialized object in the app's private files
 * directory, and the existence of that file is what counts as logged in. Saving replaces the file.
 * Loading falls back to an empty User when the file is missing or unreadable. Logout deletes every
 * plain file in that directory except the remembered-login file kept by UserLocal.
 */
package com.talnezo.sdzxjy.date;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AccountData {

    private static final String ACCOUNT = "ACCOUNT";

    public static void loginOut(Context ctx) {
        File dir = ctx.getFilesDir(); //取得文件目录
        String[] fileNameList = dir.list(); //取得所有文件名
        for (String item : fileNameList) {
            File file = new File(dir, item);  //创建指定路径为filename的文件对象
            if (file.exists() && !file.isDirectory() && !file.getName().equals(UserLocal.ACCOUNTLOCAL)) {  //判断是否为存在的文件，是则删除
                file.delete();
            }
        }
    }

    /**
     * Checks only that the file exists, not that it can be read or that it holds a token.
     */
    public static boolean isLogin(Context ctx) {
        File file = new File(ctx.getFilesDir(), ACCOUNT);
        return file.exists();
    }

    /**
     * The old file is deleted before writing, and write errors are swallowed, so a failed save
     * gives no sign to the caller.
     */
    public static void saveAccount(Context ctx, User data) {
        File file = new File(ctx.getFilesDir(), ACCOUNT);
        if (file.exists()) {
            file.delete();
        }
        try {
            ObjectOutputStream oos = new ObjectOutputStream(ctx.openFileOutput(ACCOUNT, Context.MODE_PRIVATE));
            oos.writeObject(data);
            oos.close();
        } catch (Exception e) {
        }
    }

    /**
     * Loads the stored record first so that fields of User other than token and user keep their
     * saved values. It then copies in the new token and profile and rewrites the file. If no
     * record is saved, it starts from an empty User.
     */
    public static void saveSafeAccount(Context ctx, User data) {
        User localUser = loadAccount(ctx);
        localUser.token = data.token;
        localUser.user = data.user;
        localUser.user.id = data.user.id;
        localUser.user.email = data.user.email;
        localUser.user.nickname = data.user.nickname;
        localUser.user.title = data.user.title;
        localUser.user.type = data.user.type;
        localUser.user.smallAvatar = data.user.smallAvatar;
        localUser.user.mediumAvatar = data.user.mediumAvatar;
        localUser.user.largeAvatar = data.user.largeAvatar;
        localUser.user.promotedSeq = data.user.promotedSeq;
        localUser.user.locked = data.user.locked;
        localUser.user.currentIp = data.user.currentIp;
        localUser.user.gender = data.user.gender;
        localUser.user.iam = data.user.iam;
        localUser.user.city = data.user.city;
        localUser.user.qq = data.user.qq;
        localUser.user.company = data.user.company;
        localUser.user.job = data.user.job;
        localUser.user.school = data.user.school;
        localUser.user.classX = data.user.classX;
        localUser.user.weibo = data.user.weibo;
        localUser.user.weixin = data.user.weixin;
        saveAccount(ctx, localUser);
    }

    public static User loadAccount(Context ctx) {
        User data = null;
        File file = new File(ctx.getFilesDir(), ACCOUNT);
        if (file.exists()) {
            try (FileInputStream in = ctx.openFileInput(ACCOUNT); ObjectInputStream ois = new ObjectInputStream(in)) {
                data = (User) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Never returns null: a missing file, a read error or a class mismatch all give a fresh
        // User.
        if (null == data) {
            data = new User();
        }
        return data;
    }
}
