/*
 * Maps Contacts entities to and from the 14-column SQLite table CONTACTS through greenDAO's
 * AbstractDao. Properties gives each column an ordinal, Java type, property name, key flag and
 * column name. createTable declares the columns in that same order, bindValues writes them as
 * 1-based statement parameters, and both readEntity methods read them back at cursor offset plus
 * ordinal. The long _id column is the key: getKey and readKey expose it, and updateKeyAfterInsert
 * copies the SQLite row id into the entity after an insert. Adding or moving a column means
 * changing Properties, createTable, bindValues and both readEntity methods together, or values
 * land in the wrong columns.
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
 * DAO for table "CONTACTS".
*/
public class ContactsDao extends AbstractDao<Contacts, Long> implements NoProguard {

    /**
     * Must match the quoted table name written literally in createTable and dropTable, which do
     * not use this constant.
     */
    public static final String TABLENAME = "CONTACTS";

    /**
     * Properties of entity Contacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; ID is the only property flagged as key, and it maps to "_id".
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property USER_ID = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property KEY = new Property(2, String.class, "key", false, "KEY");
        public final static Property M_ID = new Property(3, String.class, "mId", false, "M_ID");
        public final static Property USER_NAME = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property USER_NICK_NAME = new Property(5, String.class, "userNickName", false, "USER_NICK_NAME");
        public final static Property USER_ICON_PATH = new Property(6, String.class, "userIconPath", false, "USER_ICON_PATH");
        public final static Property USER_PINYIN = new Property(7, String.class, "userPinyin", false, "USER_PINYIN");
        public final static Property USER_NAME_SHORT = new Property(8, String.class, "userNameShort", false, "USER_NAME_SHORT");
        public final static Property USER_NAME_FIRST = new Property(9, String.class, "userNameFirst", false, "USER_NAME_FIRST");
        public final static Property USER_MOBILE = new Property(10, String.class, "userMobile", false, "USER_MOBILE");
        /**
         * FRIEND_STATUS is stored as INTEGER; IS_DEL and IS_INPUT are Booleans stored as INTEGER 1
         * or 0.
         */
        public final static Property FRIEND_STATUS = new Property(11, Integer.class, "friendStatus", false, "FRIEND_STATUS");
        public final static Property IS_DEL = new Property(12, Boolean.class, "isDel", false, "IS_DEL");
        public final static Property IS_INPUT = new Property(13, Boolean.class, "isInput", false, "IS_INPUT");
    }


    public ContactsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao alongside the table configuration.
     */
    public ContactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes _id an alias of SQLite's rowid, so inserting with a null
        // id gets a fresh row id, which updateKeyAfterInsert then stores in the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"KEY\" TEXT," + // 2: key
                "\"M_ID\" TEXT," + // 3: mId
                "\"USER_NAME\" TEXT," + // 4: userName
                "\"USER_NICK_NAME\" TEXT," + // 5: userNickName
                "\"USER_ICON_PATH\" TEXT," + // 6: userIconPath
                "\"USER_PINYIN\" TEXT," + // 7: userPinyin
                "\"USER_NAME_SHORT\" TEXT," + // 8: userNameShort
                "\"USER_NAME_FIRST\" TEXT," + // 9: userNameFirst
                "\"USER_MOBILE\" TEXT," + // 10: userMobile
                "\"FRIEND_STATUS\" INTEGER," + // 11: friendStatus
                "\"IS_DEL\" INTEGER," + // 12: isDel
                "\"IS_INPUT\" INTEGER);"); // 13: isInput
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Contacts entity) {
        // The statement may be reused between entities and a null field skips its bind call;
        // clearing first makes every skipped parameter bind as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter index is the property ordinal plus one: id (ordinal 0) binds at 1, isInput
            // (ordinal 13) at 14.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        String mId = entity.getMId();
        if (mId != null) {
            stmt.bindString(4, mId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(6, userNickName);
        }
 
        String userIconPath = entity.getUserIconPath();
        if (userIconPath != null) {
            stmt.bindString(7, userIconPath);
        }
 
        String userPinyin = entity.getUserPinyin();
        if (userPinyin != null) {
            stmt.bindString(8, userPinyin);
        }
 
        String userNameShort = entity.getUserNameShort();
        if (userNameShort != null) {
            stmt.bindString(9, userNameShort);
        }
 
        String userNameFirst = entity.getUserNameFirst();
        if (userNameFirst != null) {
            stmt.bindString(10, userNameFirst);
        }
 
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(11, userMobile);
        }
 
        Integer friendStatus = entity.getFriendStatus();
        if (friendStatus != null) {
            // The Integer is unboxed and widened to long, because SQLite statements bind integers
            // only as long.
            stmt.bindLong(12, friendStatus);
        }
 
        Boolean isDel = entity.getIsDel();
        if (isDel != null) {
            // Booleans are written as 1 or 0, matching the getShort(...) != 0 read in readEntity.
            stmt.bindLong(13, isDel ? 1L: 0L);
        }
 
        Boolean isInput = entity.getIsInput();
        if (isInput != null) {
            stmt.bindLong(14, isInput ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Contacts entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is read from
        // the first of them; a SQL NULL gives a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Contacts readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first so SQL NULL becomes Java null instead of 0 or false;
        // booleans come back as getShort != 0, so a stored 1 reads as true and any other non-zero
        // value also reads as true.
        Contacts entity = new Contacts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userNickName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userIconPath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userPinyin
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userNameShort
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userNameFirst
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userMobile
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // friendStatus
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isDel
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0 // isInput
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Contacts entity, int offset) {
        // Overwrites every field of the given entity in place from the same offsets, including
        // setting fields to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserIconPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserPinyin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserNameShort(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserNameFirst(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserMobile(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFriendStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setIsDel(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsInput(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Contacts entity, long rowId) {
        // Since _id aliases the rowid, the row id returned by the insert is the primary key; it is
        // stored in the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
}
