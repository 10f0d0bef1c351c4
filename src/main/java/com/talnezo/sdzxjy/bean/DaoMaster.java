/*
 * Ties the greenDAO store to its one table. The static helpers create or drop HXCONST, the
 * constructor registers its DAO, and each newSession call returns a DaoSession over the same
 * database and DAO configs.
 */
package com.talnezo.sdzxjy.bean;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point of the HXConst store, in the shape greenDAO's generator gives it.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to both the master and the open helper. Raising it makes an existing database run
     * DevOpenHelper.onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        HXConstDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        HXConstDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Without this registration, daoConfigMap holds no config for HXConstDao for newSession to
        // pass on.
        registerDaoClass(HXConstDao.class);
    }

    /**
     * Session scope keeps one entity object per key within a session, so repeated loads of the
     * same row return the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables in a new database; an upgrade drops them and starts again.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every stored contact is lost on upgrade, because the table is dropped before it is
            // recreated. IF EXISTS keeps the drop from failing when the table is absent.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
