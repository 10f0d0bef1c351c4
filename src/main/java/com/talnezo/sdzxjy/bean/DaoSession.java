/*
 * greenDAO session for the HXConst table: it copies the shared config for HXConstDao, gives the
 * copy an identity scope of the requested type, and registers one HXConstDao for HXConst entities.
 */
package com.talnezo.sdzxjy.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig hXConstDaoConfig;

    private final HXConstDao hXConstDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session's identity scope is not shared through the map; a map
        // without an HXConstDao entry throws NullPointerException here.
        hXConstDaoConfig = daoConfigMap.get(HXConstDao.class).clone();
        hXConstDaoConfig.initIdentityScope(type);

        hXConstDao = new HXConstDao(hXConstDaoConfig, this);

        registerDao(HXConst.class, hXConstDao);
    }
    
    public void clear() {
        // Empties only the entity cache; rows stored in the database remain.
        hXConstDaoConfig.clearIdentityScope();
    }

    public HXConstDao getHXConstDao() {
        return hXConstDao;
    }

}
