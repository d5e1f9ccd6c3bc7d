/*
 * Runs in three passes over the table names read from each DAO config: existing tables are
 * snapshotted into TEMP_ copies, the listener drops and recreates the schema, then each new table
 * is refilled from its snapshot and the snapshot is dropped. A table that did not exist before
 * gets no snapshot and stays empty.
 */
package com.zensazo.youche.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the data: the tables of the given DAOs are copied to temporary tables,
 * all tables are dropped and created again through the listener, and the rows are copied back
 * into the columns the old and the new table have in common.
 */
public class DaoTables {

    private static final String TEMP_PREFIX = "TEMP_";

    /**
     * Must be called before anything else writes to these tables, because the listener's drop
     * empties them.
     */
    @SafeVarargs
    public static void migrate(Database db, TableCreateDropListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        for (String table : tables) {
            if (tableExists(db, table)) {
                // Removes a TEMP_ table left over from an earlier run, since CREATE TABLE AS fails
                // when the name is taken.
                db.execSQL("DROP TABLE IF EXISTS \"" + TEMP_PREFIX + table + "\"");
                // CREATE TABLE AS SELECT copies the column names and rows but not keys or
                // constraints, which the temp table does not need.
                db.execSQL("CREATE TABLE \"" + TEMP_PREFIX + table + "\" AS SELECT * FROM \"" + table + "\"");
            }
        }
        // ifExists true keeps the drop from failing on tables the old schema lacked.
        listener.dropAllTables(db, true);
        // ifNotExists false is fine here because every table was dropped just before.
        listener.createAllTables(db, false);
        for (String table : tables) {
            String temp = TEMP_PREFIX + table;
            if (!tableExists(db, temp)) {
                continue;
            }
            // Columns are matched by name and keep the temp table's order: old (A,B,C) and new
            // (A,C,D) give A,C, and D takes its column default.
            List<String> common = new ArrayList<>(columns(db, temp));
            common.retainAll(columns(db, table));
            // With no shared column, no rows are copied and the old rows are lost when the temp
            // table is dropped below.
            if (!common.isEmpty()) {
                StringBuilder columnList = new StringBuilder();
                for (String column : common) {
                    if (columnList.length() > 0) {
                        columnList.append(',');
                    }
                    columnList.append('"').append(column).append('"');
                }
                // The same list on both sides makes values land by column name rather than by
                // position.
                db.execSQL("INSERT INTO \"" + table + "\" (" + columnList + ") SELECT " + columnList + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows but the cursor still carries the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }

    /**
     * Drops and creates all tables of the schema (DaoMaster.dropAllTables / createAllTables).
     */
    public interface TableCreateDropListener {
        void dropAllTables(Database db, boolean ifExists);

        void createAllTables(Database db, boolean ifNotExists);
    }
}
