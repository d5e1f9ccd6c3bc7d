/*
 * Opens the greenDAO database through DaoMaster.OpenHelper. On a schema upgrade it runs
 * DaoTables.migrate for ProvinceBeanDao, with callbacks that pass dropping and creating to
 * DaoMaster's all-table routines.
 */
package com.zensazo.youche.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ProvinceDaoOpenHelper extends DaoMaster.OpenHelper {

	public ProvinceDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	/**
	 * oldVersion and newVersion are not read, so every version change takes the same migration
	 * path.
	 */
	@Override
	public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
		// 迁移旧表数据后重建所有表
		DaoTables.migrate(db, new DaoTables.TableCreateDropListener() {
			@Override
			public void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
				DaoMaster.dropAllTables(db, ifExists);
			}

			@Override
			public void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
				DaoMaster.createAllTables(db, ifNotExists);
			}
		}, ProvinceBeanDao.class);
	}
}
