package com.talnezo.sdzxjy.base;

import android.app.Application;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.talnezo.sdzxjy.bean.DaoMaster;
import com.talnezo.sdzxjy.bean.DaoSession;
import com.talnezo.sdzxjy.service.EMListenerService;

/**
 * The application (manifest android:name). Holds the greenDAO session of the stored chat
 * contacts, sets up Logger and the chat client, and starts the chat listener service, which
 * nothing else starts.
 */
public class App extends Application {
    private static App instance;
    private DaoSession daoSession;

    /**
     * Set in onCreate, so it is non-null for every activity, fragment and service.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Logger 2.x prints nothing until an adapter is added.
        Logger.addLogAdapter(new AndroidLogAdapter());
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "sdzxjy.db").getWritableDb()).newSession();
        EMClient.getInstance().init(this, new EMOptions());
        startService(new Intent(this, EMListenerService.class));
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
