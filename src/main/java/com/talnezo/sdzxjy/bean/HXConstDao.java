/*
 * Maps HXConst objects to rows of the HXCONST table for greenDAO. createTable and dropTable manage
 * the schema, the two bindValues methods copy an entity's six fields into a statement, and the
 * readEntity methods rebuild an entity from a cursor. Bind order, read order and Properties
 * indexes all follow the same column sequence, so the three must change together. The Long primary
 * key is the entity's id, which is set from the row id after an insert.
 */
package com.talnezo.sdzxjy.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HXCONST", in the shape greenDAO's generator gives it. Column i of a row is
 * property i of Properties.
 */
public class HXConstDao extends AbstractDao<HXConst, Long> {

    public static final String TABLENAME = "HXCONST";

    public static class Properties {
        /**
         * The first argument is the column position used when reading a cursor and the last is the
         * SQL column name. Only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
    }

    public HXConstDao(DaoConfig config) {
        super(config);
    }

    public HXConstDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, running this on a database that already has the table throws.
     * DevOpenHelper.onCreate passes false, and that method runs for a new database.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse a row id, even after the highest row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"HXCONST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" TEXT," +
                "\"NICK_NAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"STATUS\" TEXT," +
                "\"MESSAGE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HXCONST\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HXConst entity) {
        // A reused statement keeps its earlier bindings. Clearing first means a skipped null field
        // is bound as SQL NULL, not as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind index is column position plus one, since statement parameters count from 1
            // while Properties count from 0. When the id is null, SQLite assigns the key on
            // insert.
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HXConst entity) {
        // Same binding as the overload above, but for the platform SQLiteStatement; the two
        // overloads must stay identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset shifts every column index. With offset 0 the key is column 0 and the message
        // is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HXConst readEntity(Cursor cursor, int offset) {
        return new HXConst(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, HXConst entity, int offset) {
        // Overwrites every field of the given entity, and sets a field to null when its column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(HXConst entity, long rowId) {
        // After an insert, the generated row id becomes the entity's id, so later updates and
        // deletes of the same object address the right row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HXConst entity) {
        // Returns null for a null entity, while hasKey below needs a non-null argument.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HXConst entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
