/*
 * Maps Areas objects to the AREAS table for greenDAO's AbstractDao base, which calls these
 * overrides to create and drop the table, bind an entity's fields into insert or update
 * statements, and rebuild entities from query cursors. Column position is the shared contract: a
 * Property's ordinal, its column's place in createTable, the cursor offset used when reading and
 * the bind index minus one must all agree. The key is the text ID column, supplied by the caller
 * rather than assigned by SQLite.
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
 * DAO for table "AREAS".
*/
public class AreasDao extends AbstractDao<Areas, String> implements NoProguard {

    public static final String TABLENAME = "AREAS";

    /**
     * Properties of entity Areas.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the cursor offset read in readEntity
         * and is one less than the bind index in bindValues; the true flag marks ID as the primary
         * key.
         */
        public final static Property ID = new Property(0, String.class, "id", true, "ID");
        public final static Property PID = new Property(1, String.class, "pid", false, "PID");
        public final static Property ORDERS = new Property(2, Integer.class, "orders", false, "ORDERS");
        public final static Property LEVEL = new Property(3, Short.class, "level", false, "LEVEL");
        public final static Property STATUS = new Property(4, String.class, "status", false, "STATUS");
        public final static Property ADD_TIME = new Property(5, Long.class, "addTime", false, "ADD_TIME");
        public final static Property NAME = new Property(6, String.class, "name", false, "NAME");
        public final static Property PINYIN = new Property(7, String.class, "PINYIN", false, "PINYIN");
        public final static Property PINYIN_FIRST = new Property(8, String.class, "PINYIN_FIRST", false, "PINYIN_FIRST");
        public final static Property NAME_FIRST = new Property(9, String.class, "NAME_FIRST", false, "NAME_FIRST");
    };


    /**
     * DaoConfig carries the table setup the base class needs; the second constructor also passes a
     * DaoSession to the base class.
     */
    public AreasDao(DaoConfig config) {
        super(config);
    }
    
    public AreasDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the optional clause apart from the table name. With true the
        // statement becomes CREATE TABLE IF NOT EXISTS "AREAS" (...); with false it is a plain
        // CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so unlike an INTEGER key SQLite never fills it in, and
        // every row needs an id from the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"AREAS\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PID\" TEXT," + // 1: pid
                "\"ORDERS\" INTEGER," + // 2: orders
                "\"LEVEL\" INTEGER," + // 3: level
                "\"STATUS\" TEXT," + // 4: status
                "\"ADD_TIME\" INTEGER," + // 5: addTime
                "\"NAME\" TEXT," + // 6: name
                "\"PINYIN\" TEXT," + // 7: Pinyin
                "\"PINYIN_FIRST\" TEXT," + // 8: PinyinFirst
                "\"NAME_FIRST\" TEXT);"); // 9: NameFirst
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREAS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Areas entity) {
        // Clearing first matters because the statement is reused. A null field below is simply not
        // bound, and only this clear makes it go in as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, so column ordinal 0 binds at index 1. A null id leaves
            // this parameter NULL, and an insert then fails the NOT NULL constraint.
            stmt.bindString(1, id);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(2, pid);
        }
 
        Integer orders = entity.getOrders();
        if (orders != null) {
            // Integer, Short and Long values all go through bindLong, widened to 64 bits, and are
            // stored in INTEGER columns.
            stmt.bindLong(3, orders);
        }
 
        Short level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(4, level);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(6, addTime);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String Pinyin = entity.getPinyin();
        if (Pinyin != null) {
            stmt.bindString(8, Pinyin);
        }
 
        String PinyinFirst = entity.getPinyinFirst();
        if (PinyinFirst != null) {
            stmt.bindString(9, PinyinFirst);
        }
 
        String NameFirst = entity.getNameFirst();
        if (NameFirst != null) {
            stmt.bindString(10, NameFirst);
        }
    }

    /** @inheritdoc */
    @Override
    public String getKey(Areas entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on rows that are already stored.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    @SuppressWarnings("AliControlFlowStatementWithoutBraces")
    public String readKey(Cursor cursor, int offset) {
        String key;
        int offsetTmp = offset + 0;
        if(cursor.isNull(offsetTmp)) {
            key = null;
        } else {
            key = cursor.getString(offsetTmp);
        }
        
        return key;    
    }
    
    /** @inheritdoc */
    @Override
    public Areas readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, so SQL NULL stays null instead of turning
        // into a number or empty value.
        // The arguments must follow the Areas constructor order, with name after addTime.
        Areas entity = new Areas(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // orders
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3), // level
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // addTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Pinyin
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // PinyinFirst
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // NameFirst
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Areas entity, int offset) {
        // Refreshes an existing object in place, overwriting every field including id. A NULL
        // column sets its field to null rather than leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrders(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPinyin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPinyinFirst(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNameFirst(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(Areas entity, long rowId) {
        // rowId is ignored because the key is the text id the entity already holds; that id is
        // returned as the key of the inserted entity.
        return entity.getId();
    }

}
