/*
 * Builds one DAO per entity for a single session. Each DaoConfig from the master's map is cloned
 * before its identity scope is set, so every session gets its own entity cache. Each DAO is then
 * registered under its entity class for the session's generic calls.
 */
package com.green.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig areasDaoConfig;
    private final DaoConfig companyDaoConfig;
    private final DaoConfig contactsDaoConfig;

    private final AreasDao areasDao;
    private final CompanyDao companyDao;
    private final ContactsDao contactsDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null, and the clone call then throws, if the master never registered
        // AreasDao. Cloning keeps the master's shared config free of this session's scope.
        areasDaoConfig = daoConfigMap.get(AreasDao.class).clone();
        areasDaoConfig.initIdentityScope(type);

        companyDaoConfig = daoConfigMap.get(CompanyDao.class).clone();
        companyDaoConfig.initIdentityScope(type);

        contactsDaoConfig = daoConfigMap.get(ContactsDao.class).clone();
        contactsDaoConfig.initIdentityScope(type);

        areasDao = new AreasDao(areasDaoConfig, this);
        companyDao = new CompanyDao(companyDaoConfig, this);
        contactsDao = new ContactsDao(contactsDaoConfig, this);

        // Lets the base session find the DAO from an entity's class.
        registerDao(Areas.class, areasDao);
        registerDao(Company.class, companyDao);
        registerDao(Contacts.class, contactsDao);
    }

    public AreasDao getAreasDao() {
        return areasDao;
    }
}
