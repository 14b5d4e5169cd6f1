/*
 * Maps COMMENT objects to rows of the SQLite table COMMENT and back for greenDAO. Properties gives
 * each field a fixed ordinal. That ordinal is the cursor offset when reading and, plus one, the
 * bind index when writing, so all three places must change together. DaoMaster calls the static
 * createTable and dropTable, and the AbstractDao base class calls the instance methods during
 * insert, update, load and query. After an insert, the row id SQLite generated is written back
 * into the entity so later updates reach the same row.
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
 * DAO for table "COMMENT".
*/
public class COMMENTDao extends AbstractDao<COMMENT, Long> {

    /**
     * Table name used in SQL; it matches the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "COMMENT";

    /**
     * Properties of entity COMMENT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is flagged as primary key; it maps to column _id and its ordinal 0 is the first
         * column read by readKey and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, int.class, "user_id", false, "USER_ID");
        public final static Property Order_id = new Property(2, int.class, "order_id", false, "ORDER_ID");
        public final static Property Vineyard_id = new Property(3, Integer.class, "vineyard_id", false, "VINEYARD_ID");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
        public final static Property Timestamp = new Property(6, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Latitude = new Property(7, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(8, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Synced = new Property(9, boolean.class, "synced", false, "SYNCED");
    }


    public COMMENTDao(DaoConfig config) {
        super(config);
    }
    
    public COMMENTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so a second call
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals, since reading uses offset plus
        // ordinal. NOT NULL columns match the primitive fields and the @NotNull type field, while
        // the nullable Integer, String and Double fields get plain columns.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 2: order_id
                "\"VINEYARD_ID\" INTEGER," + // 3: vineyard_id
                "\"TYPE\" TEXT NOT NULL ," + // 4: type
                "\"MESSAGE\" TEXT," + // 5: message
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 6: timestamp
                "\"LATITUDE\" REAL," + // 7: latitude
                "\"LONGITUDE\" REAL," + // 8: longitude
                "\"SYNCED\" INTEGER NOT NULL );"); // 9: synced
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, COMMENT entity) {
        // The statement is reused and a null field is never bound below. Clearing first makes such
        // a column NULL instead of carrying over a value left from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so SQLite assigns the next row id on insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getOrder_id());
 
        Integer vineyard_id = entity.getVineyard_id();
        if (vineyard_id != null) {
            stmt.bindLong(4, vineyard_id);
        }
        // type is bound without a null check, matching its NOT NULL column; it must be set before
        // saving.
        stmt.bindString(5, entity.getType());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
        stmt.bindLong(7, entity.getTimestamp());
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(8, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(9, longitude);
        }
        // SQLite has no boolean type, so synced is stored as 1 or 0 and read back by testing for
        // non-zero.
        stmt.bindLong(10, entity.getSynced() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the plain Android statement; both
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, COMMENT entity) {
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
        stmt.bindString(5, entity.getType());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
        stmt.bindLong(7, entity.getTimestamp());
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(8, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(9, longitude);
        }
        stmt.bindLong(10, entity.getSynced() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. It is nonzero when
        // several entities share one row: with offset 3 the id comes from column 3 and user_id
        // from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public COMMENT readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull first, because getInt or getDouble on a NULL
        // column returns 0 rather than null. NOT NULL columns are read directly.
        COMMENT entity = new COMMENT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // user_id
            cursor.getInt(offset + 2), // order_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // vineyard_id
            cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // message
            cursor.getLong(offset + 6), // timestamp
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // latitude
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // longitude
            cursor.getShort(offset + 9) != 0 // synced
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, COMMENT entity, int offset) {
        // Fills an existing instance instead of creating one, for refreshing an entity already in
        // memory; the column mapping is the same as in the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getInt(offset + 1));
        entity.setOrder_id(cursor.getInt(offset + 2));
        entity.setVineyard_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setType(cursor.getString(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimestamp(cursor.getLong(offset + 6));
        entity.setLatitude(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setLongitude(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setSynced(cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(COMMENT entity, long rowId) {
        // Stores the row id SQLite assigned: an insert that returns row 42 leaves the entity with
        // id 42, so a later update or delete finds that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(COMMENT entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(COMMENT entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls write changes to rows that already exist.
        return true;
    }
    
}
