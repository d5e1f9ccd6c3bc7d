package com.zensazo.youche.moduel.auction.bean;

import com.zensazo.youche.greendao.CityBeanDao;
import com.zensazo.youche.greendao.DaoSession;
import com.zensazo.youche.greendao.ProvinceBeanDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 省级行政区域表
 */
public class ProvinceBean {
    /**
     * The id reads 0 when never set. It is the key that getCityBeans passes to the city query.
     */
    private long id;//省份id
    private String name;//省份名字
    /**
     * This is null until getCityBeans first loads it, and null again after resetCityBeans.
     */
    private List<CityBean> cityBeans;
    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient ProvinceBeanDao myDao;

    /**
     * The entity built here is detached. getCityBeans, delete, refresh and update throw
     * DaoException until __setDaoSession attaches it.
     */
    public ProvinceBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public ProvinceBean() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<CityBean> getCityBeans() {
        if (cityBeans == null) {
            final DaoSession daoSession = this.daoSession;
            // A detached entity cannot load its cities, so this throws instead of returning an
            // empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CityBeanDao targetDao = daoSession.getCityBeanDao();
            // The query runs outside the lock, so two threads can both query. The second null
            // check inside the lock keeps only the first result.
            List<CityBean> cityBeansNew = targetDao
                    ._queryProvinceBean_CityBeans(id);
            synchronized (this) {
                if (cityBeans == null) {
                    cityBeans = cityBeansNew;
                }
            }
        }
        // Every caller gets the same cached list instance until resetCityBeans is called.
        return cityBeans;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a
     * fresh result.
     */
    public synchronized void resetCityBeans() {
        // Synchronized on the same monitor as the assignment in getCityBeans.
        cityBeans = null;
    }

    /**
     * Deletes this entity through its DAO. Entity must be attached to an
     * entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Reloads this entity through its DAO. Entity must be attached to
     * an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Updates this entity through its DAO. Entity must be attached to
     * an entity context.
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
        myDao = daoSession != null ? daoSession.getProvinceBeanDao() : null;
    }

}
