/*
 * Bundles one instance of each of the five DAOs for a single session, all bound to the same
 * database. For each DAO the constructor copies the configuration from the master's map, applies
 * the chosen identity scope to the copy and builds the DAO on it. Each DAO is then registered
 * under its entity class. The getters return those same instances for the session's lifetime.
 */
package de.zalrato.vineyardcloud.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cOMMENTDaoConfig;
    private final DaoConfig gPS_LOGDaoConfig;
    private final DaoConfig pERSONAL_STATUSDaoConfig;
    private final DaoConfig rESPONSE_HOLDERDaoConfig;
    private final DaoConfig tIME_LOGDaoConfig;

    private final COMMENTDao cOMMENTDao;
    private final GPS_LOGDao gPS_LOGDao;
    private final PERSONAL_STATUSDao pERSONAL_STATUSDao;
    private final RESPONSE_HOLDERDao rESPONSE_HOLDERDao;
    private final TIME_LOGDao tIME_LOGDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so the identity scope set up next belongs to this session alone,
        // and other sessions from the same master keep separate caches. A missing map entry would
        // make get return null and this call throw.
        cOMMENTDaoConfig = daoConfigMap.get(COMMENTDao.class).clone();
        cOMMENTDaoConfig.initIdentityScope(type);

        gPS_LOGDaoConfig = daoConfigMap.get(GPS_LOGDao.class).clone();
        gPS_LOGDaoConfig.initIdentityScope(type);

        pERSONAL_STATUSDaoConfig = daoConfigMap.get(PERSONAL_STATUSDao.class).clone();
        pERSONAL_STATUSDaoConfig.initIdentityScope(type);

        rESPONSE_HOLDERDaoConfig = daoConfigMap.get(RESPONSE_HOLDERDao.class).clone();
        rESPONSE_HOLDERDaoConfig.initIdentityScope(type);

        tIME_LOGDaoConfig = daoConfigMap.get(TIME_LOGDao.class).clone();
        tIME_LOGDaoConfig.initIdentityScope(type);

        cOMMENTDao = new COMMENTDao(cOMMENTDaoConfig, this);
        gPS_LOGDao = new GPS_LOGDao(gPS_LOGDaoConfig, this);
        pERSONAL_STATUSDao = new PERSONAL_STATUSDao(pERSONAL_STATUSDaoConfig, this);
        rESPONSE_HOLDERDao = new RESPONSE_HOLDERDao(rESPONSE_HOLDERDaoConfig, this);
        tIME_LOGDao = new TIME_LOGDao(tIME_LOGDaoConfig, this);

        // Registering by entity class lets the session's generic methods pick the right DAO from
        // an object's class.
        registerDao(COMMENT.class, cOMMENTDao);
        registerDao(GPS_LOG.class, gPS_LOGDao);
        registerDao(PERSONAL_STATUS.class, pERSONAL_STATUSDao);
        registerDao(RESPONSE_HOLDER.class, rESPONSE_HOLDERDao);
        registerDao(TIME_LOG.class, tIME_LOGDao);
    }

    public COMMENTDao getCOMMENTDao() {
        return cOMMENTDao;
    }

    public GPS_LOGDao getGPS_LOGDao() {
        return gPS_LOGDao;
    }

    public PERSONAL_STATUSDao getPERSONAL_STATUSDao() {
        return pERSONAL_STATUSDao;
    }

    public RESPONSE_HOLDERDao getRESPONSE_HOLDERDao() {
        return rESPONSE_HOLDERDao;
    }

    public TIME_LOGDao getTIME_LOGDao() {
        return tIME_LOGDao;
    }

}
