package com.zensazo.youche.moduel.auction.bean;

import com.zensazo.youche.greendao.CityBeanDao;
import com.zensazo.youche.greendao.CountyBeanDao;
import com.zensazo.youche.greendao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 市级行政区域表
 */

public class CityBean {
    /**
     * The primitive ids read 0 when never set. id is the key that getCountyBeans passes to the
     * county query.
     */
    private long id;//城市id
    private long parentId;//父级id
    private String name;
    /**
     * This is null until getCountyBeans first loads it, and null again after resetCountyBeans.
     */
    private List<CountyBean> countyBeans;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CityBeanDao myDao;
    /**
     * The entity built here is detached. getCountyBeans, delete, refresh and update throw
     * DaoException until __setDaoSession attaches it.
     */
    public CityBean(long id, long parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    public CityBean() {
    }
    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public long getParentId() {
        return this.parentId;
    }
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Queries the counties for this city's id on the first call and caches the list. Later calls
     * return that same list until resetCountyBeans clears it.
     */
    public List<CountyBean> getCountyBeans() {
        if (countyBeans == null) {
            final DaoSession daoSession = this.daoSession;
            // A detached entity cannot load its relation, so this throws instead of returning null
            // or an empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CountyBeanDao targetDao = daoSession.getCountyBeanDao();
            // The query runs outside the lock, so two threads can both query. The second null
            // check inside the lock keeps only the first result.
            List<CountyBean> countyBeansNew = targetDao._queryCityBean_CountyBeans(id);
            synchronized (this) {
                if (countyBeans == null) {
                    countyBeans = countyBeansNew;
                }
            }
        }
        return countyBeans;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCountyBeans() {
        // Synchronized on the same monitor as the assignment in getCountyBeans.
        countyBeans = null;
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Reloads this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Updates this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity again by clearing both the session and the DAO.
        myDao = daoSession != null ? daoSession.getCityBeanDao() : null;
    }
}
