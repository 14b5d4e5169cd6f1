/*
 * Maps TIME_LOG objects to rows of the SQLite table TIME__LOG through greenDAO's AbstractDao, with
 * a Long primary key. createTable and dropTable manage the schema, bindValues copies an entity's
 * fields into an insert or update statement, and the readEntity methods turn a cursor row back
 * into an object. All of them depend on one column order: the Properties ordinals, the CREATE
 * TABLE column list, the 1-based bind indexes (ordinal + 1) and the cursor offsets (offset +
 * ordinal) must stay aligned, so adding or reordering a column means editing each of them. Dates
 * are kept as epoch milliseconds and the synced flag as 0 or 1.
 */
package de.zalrato.vineyardcloud.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIME__LOG".
*/
public class TIME_LOGDao extends AbstractDao<TIME_LOG, Long> {

    /**
     * The name also appears literally in the SQL strings of createTable and dropTable, so changing
     * it here alone does not rename the table.
     */
    public static final String TABLENAME = "TIME__LOG";

    /**
     * Properties of entity TIME_LOG.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id maps to _id and is the only property flagged as primary key; the first constructor
         * number is the column ordinal, used as the cursor offset and, plus one, as the bind
         * index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * User_id is a primitive int, so unlike the Integer ids it can't be null; its column is
         * NOT NULL and it is bound and read without a null check.
         */
        public final static Property User_id = new Property(1, int.class, "user_id", false, "USER_ID");
        public final static Property Order_id = new Property(2, Integer.class, "order_id", false, "ORDER_ID");
        public final static Property Order_title = new Property(3, String.class, "order_title", false, "ORDER_TITLE");
        public final static Property Site_id = new Property(4, Integer.class, "site_id", false, "SITE_ID");
        /**
         * Start_timestamp is required (NOT NULL column), while End_timestamp may be null; both are
         * stored as INTEGER epoch milliseconds.
         */
        public final static Property Start_timestamp = new Property(5, java.util.Date.class, "start_timestamp", false, "START_TIMESTAMP");
        public final static Property End_timestamp = new Property(6, java.util.Date.class, "end_timestamp", false, "END_TIMESTAMP");
        public final static Property Cost_center_id = new Property(7, Integer.class, "cost_center_id", false, "COST_CENTER_ID");
        /**
         * Synced is a nullable Boolean kept as INTEGER, so it has three states: NULL, 0 for false
         * and 1 for true.
         */
        public final static Property Synced = new Property(8, Boolean.class, "synced", false, "SYNCED");
    }


    public TIME_LOGDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form lets the base class reach the DaoSession this DAO belongs to.
     */
    public TIME_LOGDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid alias, so an insert without
        // a bound id gets a fresh key that updateKeyAfterInsert copies back; USER_ID and
        // START_TIMESTAMP are NOT NULL, matching the fields bound without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME__LOG\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"ORDER_ID\" INTEGER," + // 2: order_id
                "\"ORDER_TITLE\" TEXT," + // 3: order_title
                "\"SITE_ID\" INTEGER," + // 4: site_id
                "\"START_TIMESTAMP\" INTEGER NOT NULL ," + // 5: start_timestamp
                "\"END_TIMESTAMP\" INTEGER," + // 6: end_timestamp
                "\"COST_CENTER_ID\" INTEGER," + // 7: cost_center_id
                "\"SYNCED\" INTEGER);"); // 8: synced
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME__LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TIME_LOG entity) {
        // The statement may be reused, and a null field is simply left unbound; clearing first
        // makes such a field NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        Integer order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindLong(3, order_id);
        }
 
        String order_title = entity.getOrder_title();
        if (order_title != null) {
            stmt.bindString(4, order_title);
        }
 
        Integer site_id = entity.getSite_id();
        if (site_id != null) {
            stmt.bindLong(5, site_id);
        }
        // The start time is bound as epoch milliseconds; a null start timestamp throws
        // NullPointerException here, in line with its NOT NULL column.
        stmt.bindLong(6, entity.getStart_timestamp().getTime());
 
        java.util.Date end_timestamp = entity.getEnd_timestamp();
        if (end_timestamp != null) {
            stmt.bindLong(7, end_timestamp.getTime());
        }
 
        Integer cost_center_id = entity.getCost_center_id();
        if (cost_center_id != null) {
            stmt.bindLong(8, cost_center_id);
        }
 
        Boolean synced = entity.getSynced();
        if (synced != null) {
            // true is stored as 1 and false as 0; null leaves the column NULL.
            stmt.bindLong(9, synced ? 1L: 0L);
        }
    }

    /**
     * Same binding as the Database overload but for a raw Android SQLiteStatement; both must
     * change together when a column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TIME_LOG entity) {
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
 
        String order_title = entity.getOrder_title();
        if (order_title != null) {
            stmt.bindString(4, order_title);
        }
 
        Integer site_id = entity.getSite_id();
        if (site_id != null) {
            stmt.bindLong(5, site_id);
        }
        stmt.bindLong(6, entity.getStart_timestamp().getTime());
 
        java.util.Date end_timestamp = entity.getEnd_timestamp();
        if (end_timestamp != null) {
            stmt.bindLong(7, end_timestamp.getTime());
        }
 
        Integer cost_center_id = entity.getCost_center_id();
        if (cost_center_id != null) {
            stmt.bindLong(8, cost_center_id);
        }
 
        Boolean synced = entity.getSynced();
        if (synced != null) {
            stmt.bindLong(9, synced ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, so a missing key is told apart from key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TIME_LOG readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal, so this also works when this table's columns start
        // partway through a wider row; for example, with offset 3 order_title comes from column 6.
        // Nullable columns are checked with isNull first so they become null instead of 0 or an
        // epoch date.
        TIME_LOG entity = new TIME_LOG(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // order_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // order_title
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // site_id
            new java.util.Date(cursor.getLong(offset + 5)), // start_timestamp
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // end_timestamp
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // cost_center_id
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // synced
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TIME_LOG entity, int offset) {
        // Fills an existing object in place instead of allocating a new one, with the same offsets
        // and null handling as the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getInt(offset + 1));
        entity.setOrder_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOrder_title(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSite_id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStart_timestamp(new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEnd_timestamp(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setCost_center_id(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        // Any nonzero stored value reads as true, so 2 would also give true, not only 1.
        entity.setSynced(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TIME_LOG entity, long rowId) {
        // rowId is SQLite's row id, which equals _id because of INTEGER PRIMARY KEY, so the entity
        // now carries its database key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TIME_LOG entity) {
        // Returns null both for a null entity and for an entity not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TIME_LOG entity) {
        // True once the entity has an id, whether set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for this entity type, which is possible
        // because each row is addressed by its _id key.
        return true;
    }
    
}
