/*
 * Maps RESPONSE_HOLDER objects to and from rows of the RESPONSE__HOLDER SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. The two bindValues methods
 * copy an entity into a prepared statement in column order, and the readEntity methods rebuild one
 * from a cursor row, starting at a column offset the caller gives. A column's index in Properties,
 * its position in createTable, its bind index minus one and its cursor offset must all agree, so
 * changing one column means changing all four. The key is the nullable Long id, which is filled
 * from the SQLite row id after an insert.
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

/** 
 * DAO for table "RESPONSE__HOLDER".
*/
public class RESPONSE_HOLDERDao extends AbstractDao<RESPONSE_HOLDER, Long> {

    /**
     * Must match the quoted name written into the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "RESPONSE__HOLDER";

    /**
     * Properties of entity RESPONSE_HOLDER.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is cursor offset 0 and bind index 1; the true flag marks this as the primary
         * key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive int, so this value is always bound and the column is NOT NULL; the boxed
         * Integer columns below may be NULL.
         */
        public final static Property User_id = new Property(1, int.class, "user_id", false, "USER_ID");
        public final static Property Order_id = new Property(2, Integer.class, "order_id", false, "ORDER_ID");
        /**
         * Stored as an INTEGER of epoch milliseconds: bindValues writes getTime() and the
         * readEntity methods wrap the long back into a Date.
         */
        public final static Property Timestamp = new Property(3, java.util.Date.class, "timestamp", false, "TIMESTAMP");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Sub_type = new Property(5, String.class, "sub_type", false, "SUB_TYPE");
        public final static Property Entity_id = new Property(6, Integer.class, "entity_id", false, "ENTITY_ID");
        public final static Property Json = new Property(7, String.class, "json", false, "JSON");
    }


    public RESPONSE_HOLDERDao(DaoConfig config) {
        super(config);
    }
    
    public RESPONSE_HOLDERDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement can run against a database that already holds the
        // table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so a row inserted without an id
        // gets one assigned. The NOT NULL columns are exactly the fields bound without a null
        // check.
        db.execSQL("CREATE TABLE " + constraint + "\"RESPONSE__HOLDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"ORDER_ID\" INTEGER," + // 2: order_id
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"TYPE\" TEXT NOT NULL ," + // 4: type
                "\"SUB_TYPE\" TEXT," + // 5: sub_type
                "\"ENTITY_ID\" INTEGER," + // 6: entity_id
                "\"JSON\" TEXT NOT NULL );"); // 7: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESPONSE__HOLDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RESPONSE_HOLDER entity) {
        // Statements are reused, so clearing first makes every optional field skipped below read
        // as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving a null id unbound inserts NULL into the rowid alias, which lets SQLite pick the
        // next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        Integer order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindLong(3, order_id);
        }
        // A null timestamp throws NullPointerException here before anything is written.
        stmt.bindLong(4, entity.getTimestamp().getTime());
        // type and json are bound with no null check into NOT NULL columns, so callers must set
        // both.
        stmt.bindString(5, entity.getType());
 
        String sub_type = entity.getSub_type();
        if (sub_type != null) {
            stmt.bindString(6, sub_type);
        }
 
        Integer entity_id = entity.getEntity_id();
        if (entity_id != null) {
            stmt.bindLong(7, entity_id);
        }
        stmt.bindString(8, entity.getJson());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RESPONSE_HOLDER entity) {
        // Same binding as the DatabaseStatement overload but against a raw SQLiteStatement; the
        // two bodies must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        Integer order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindLong(3, order_id);
        }
        stmt.bindLong(4, entity.getTimestamp().getTime());
        stmt.bindString(5, entity.getType());
 
        String sub_type = entity.getSub_type();
        if (sub_type != null) {
            stmt.bindString(6, sub_type);
        }
 
        Integer entity_id = entity.getEntity_id();
        if (entity_id != null) {
            stmt.bindLong(7, entity_id);
        }
        stmt.bindString(8, entity.getJson());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the offset, so the key can be found without building the
        // whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RESPONSE_HOLDER readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's eight columns sit anywhere in a wider row: with offset 5,
        // id is read from column 5 and json from column 12.
        RESPONSE_HOLDER entity = new RESPONSE_HOLDER( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // order_id
            new java.util.Date(cursor.getLong(offset + 3)), // timestamp
            cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sub_type
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // entity_id
            cursor.getString(offset + 7) // json
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RESPONSE_HOLDER entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column layout as
        // the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getInt(offset + 1));
        entity.setOrder_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTimestamp(new java.util.Date(cursor.getLong(offset + 3)));
        entity.setType(cursor.getString(offset + 4));
        entity.setSub_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEntity_id(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setJson(cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RESPONSE_HOLDER entity, long rowId) {
        // Writing the new row id back makes hasKey true afterwards, so later updates address the
        // row just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RESPONSE_HOLDER entity) {
        // Tolerates a null entity, whereas hasKey below dereferences its argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RESPONSE_HOLDER entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on existing rows of this table.
        return true;
    }
    
}
