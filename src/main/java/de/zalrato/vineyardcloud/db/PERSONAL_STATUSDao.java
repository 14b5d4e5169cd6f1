/*
 * Maps PERSONAL_STATUS objects to rows of the PERSONAL__STATUS SQLite table through greenDAO.
 * createTable and dropTable manage the schema. The bindValues pair writes an entity's seven fields
 * into insert or update statements, and the readEntity pair turns a cursor row back into an
 * object. updateKeyAfterInsert copies the new row ID back onto the entity. Column order follows
 * the ordinals in Properties: the bind index is ordinal + 1 and the cursor column is offset +
 * ordinal, so the schema, the binders and the readers must change together.
 */
package de.zalrato.vineyardcloud.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PERSONAL_STATUSDao extends AbstractDao<PERSONAL_STATUS, Long> {

    public static final String TABLENAME = "PERSONAL__STATUS";

    /**
     * Properties of entity PERSONAL_STATUS.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id maps to "_id", the key column. It is a Long so that a new, unsaved entity can carry
         * null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, int.class, "user_id", false, "USER_ID");
        public final static Property Order_id = new Property(2, int.class, "order_id", false, "ORDER_ID");
        public final static Property Vineyard_id = new Property(3, Integer.class, "vineyard_id", false, "VINEYARD_ID");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property Timestamp = new Property(5, java.util.Date.class, "timestamp", false, "TIMESTAMP");
        public final static Property Synced = new Property(6, boolean.class, "synced", false, "SYNCED");
    }


    public PERSONAL_STATUSDao(DaoConfig config) {
        super(config);
    }

    public PERSONAL_STATUSDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIMESTAMP is an INTEGER because dates are stored as epoch milliseconds, and SYNCED is an
        // INTEGER holding 1 or 0. VINEYARD_ID is the only data column without NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSONAL__STATUS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 2: order_id
                "\"VINEYARD_ID\" INTEGER," + // 3: vineyard_id
                "\"STATUS\" TEXT NOT NULL ," + // 4: status
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 5: timestamp
                "\"SYNCED\" INTEGER NOT NULL );"); // 6: synced
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSONAL__STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PERSONAL_STATUS entity) {
        // The statement can be reused for several entities. Without clearing it, a null id or
        // vineyard_id would keep the value bound for the previous entity instead of binding NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving the key unbound writes NULL into an INTEGER PRIMARY KEY column, which makes
        // SQLite choose a new row ID.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getOrder_id());

        Integer vineyard_id = entity.getVineyard_id();
        if (vineyard_id != null) {
            stmt.bindLong(4, vineyard_id);
        }
        stmt.bindString(5, entity.getStatus());
        // Stored as milliseconds since the epoch. For example, a Date built from 1500 is written
        // as 1500 and read back by new Date(1500).
        stmt.bindLong(6, entity.getTimestamp().getTime());
        stmt.bindLong(7, entity.getSynced() ? 1L : 0L);
    }

    /**
     * Makes the same bindings as the overload above, for a plain Android SQLiteStatement. The two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PERSONAL_STATUS entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getOrder_id());

        Integer vineyard_id = entity.getVineyard_id();
        if (vineyard_id != null) {
            stmt.bindLong(4, vineyard_id);
        }
        stmt.bindString(5, entity.getStatus());
        stmt.bindLong(6, entity.getTimestamp().getTime());
        stmt.bindLong(7, entity.getSynced() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PERSONAL_STATUS readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order. Nullable columns are checked with isNull
        // first, because getLong and getInt return primitives and could never produce the null a
        // missing id or vineyard needs.
        PERSONAL_STATUS entity = new PERSONAL_STATUS(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // user_id
                cursor.getInt(offset + 2), // order_id
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // vineyard_id
                cursor.getString(offset + 4), // status
                new java.util.Date(cursor.getLong(offset + 5)), // timestamp
                cursor.getShort(offset + 6) != 0 // synced
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PERSONAL_STATUS entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getInt(offset + 1));
        entity.setOrder_id(cursor.getInt(offset + 2));
        entity.setVineyard_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStatus(cursor.getString(offset + 4));
        entity.setTimestamp(new java.util.Date(cursor.getLong(offset + 5)));
        // Any non-zero stored value reads as true, so the 1 written by bindValues becomes true and
        // 0 becomes false.
        entity.setSynced(cursor.getShort(offset + 6) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(PERSONAL_STATUS entity, long rowId) {
        // Copies the row ID that SQLite assigned on insert onto the entity, so a later update or
        // delete can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PERSONAL_STATUS entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PERSONAL_STATUS entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update an existing entity's row rather than only insert new
        // ones.
        return true;
    }

}
