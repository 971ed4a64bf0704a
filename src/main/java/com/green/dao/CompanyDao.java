/*
 * Maps Company objects to the COMPANY table for greenDAO's AbstractDao, which calls these
 * overrides to create or drop the table, bind fields into statements and rebuild objects from
 * cursors. A column's Property ordinal, its position in createTable, its cursor offset and its
 * bind index minus one must all match. The key is the Long _id column, which SQLite can assign on
 * insert.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.elrinex.utils.NoProguard;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "COMPANY".
*/
public class CompanyDao extends AbstractDao<Company, Long> implements NoProguard {

    public static final String TABLENAME = "COMPANY";

    /**
     * Properties of entity Company.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only ID uses the column name _id; the other properties use the upper-case names found in
         * createTable.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property CID = new Property(1, Integer.class, "cid", false, "CID");
        public final static Property STATUS = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property TID = new Property(3, Integer.class, "tid", false, "TID");
        public final static Property NAME = new Property(4, String.class, "name", false, "NAME");
    };


    public CompanyDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes this column SQLite's row id, so an insert without an id
        // gets the next free number.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CID\" INTEGER," + // 1: cid
                "\"STATUS\" INTEGER," + // 2: status
                "\"TID\" INTEGER," + // 3: tid
                "\"NAME\" TEXT);"); // 4: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Company entity) {
        // Clearing first makes each null field below go in as SQL NULL, since nulls are skipped
        // rather than bound. A null id therefore lets SQLite choose the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(2, cid);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, status);
        }
 
        Integer tid = entity.getTid();
        if (tid != null) {
            stmt.bindLong(4, tid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Company entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true allows updates to rows that are already stored.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    @SuppressWarnings("AliControlFlowStatementWithoutBraces")
    public Long readKey(Cursor cursor, int offset) {
        Long key;
        int offsetTmp = offset + 0;
        if(cursor.isNull(offsetTmp)) {
            key = null;
        } else {
            key = cursor.getLong(offsetTmp);
        }
        
        return key;    
    }
    
    /** @inheritdoc */
    @Override
    public Company readEntity(Cursor cursor, int offset) {
        // The arguments follow the Company constructor order: id, cid, status, tid, name. Each
        // column is null-checked first, so SQL NULL becomes a null wrapper rather than 0.
        Company entity = new Company(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // cid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // tid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Company entity, int offset) {
        // Overwrites every field of an existing object, id included, from the same five columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Company entity, long rowId) {
        // Writes the SQLite row id back into the entity, so an object inserted with a null id has
        // its new key afterwards. For example, a row stored at row id 7 leaves getId() returning
        // 7.
        entity.setId(rowId);
        return rowId;
    }

}
