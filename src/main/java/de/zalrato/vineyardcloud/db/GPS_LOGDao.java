/*
 * Maps GPS_LOG objects to rows of the SQLite table GPS__LOG and back for greenDAO. The Properties
 * ordinals fix the column positions: the cursor offset when reading and, plus one, the bind index
 * when writing. createTable, the bind methods and the read methods must therefore keep the same
 * order. captured_date is the one field this class converts, storing a Date as epoch milliseconds
 * and rebuilding it on read. After an insert the generated row id is copied into the entity.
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
 * DAO for table "GPS__LOG".
*/
public class GPS_LOGDao extends AbstractDao<GPS_LOG, Long> {

    /**
     * The table name has a doubled underscore and so differs from the class name; raw SQL and
     * queries must use GPS__LOG.
     */
    public static final String TABLENAME = "GPS__LOG";

    /**
     * Properties of entity GPS_LOG.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key _id; readKey and both readEntity methods take it from the
         * first column at the given offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Worker_id = new Property(1, int.class, "worker_id", false, "WORKER_ID");
        public final static Property Master_worker_id = new Property(2, Integer.class, "master_worker_id", false, "MASTER_WORKER_ID");
        public final static Property Order_id = new Property(3, Integer.class, "order_id", false, "ORDER_ID");
        /**
         * timestamp and captured_date are separate columns; only captured_date is converted here,
         * the long timestamp is stored as given.
         */
        public final static Property Timestamp = new Property(4, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Captured_date = new Property(5, java.util.Date.class, "captured_date", false, "CAPTURED_DATE");
        public final static Property Latitude = new Property(6, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(7, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Altitude = new Property(8, Double.class, "altitude", false, "ALTITUDE");
        public final static Property Synced = new Property(9, boolean.class, "synced", false, "SYNCED");
    }


    public GPS_LOGDao(DaoConfig config) {
        super(config);
    }
    
    public GPS_LOGDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so calling this on an existing table is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields and the @NotNull captured_date get NOT NULL columns; the Integer and
        // Double fields may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GPS__LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WORKER_ID\" INTEGER NOT NULL ," + // 1: worker_id
                "\"MASTER_WORKER_ID\" INTEGER," + // 2: master_worker_id
                "\"ORDER_ID\" INTEGER," + // 3: order_id
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 4: timestamp
                "\"CAPTURED_DATE\" INTEGER NOT NULL ," + // 5: captured_date
                "\"LATITUDE\" REAL," + // 6: latitude
                "\"LONGITUDE\" REAL," + // 7: longitude
                "\"ALTITUDE\" REAL," + // 8: altitude
                "\"SYNCED\" INTEGER NOT NULL );"); // 9: synced
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPS__LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GPS_LOG entity) {
        // The statement is reused across entities and null fields are skipped below, so clearing
        // first makes those columns NULL instead of keeping the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving a null id unbound lets SQLite choose the row id on insert.
            stmt.bindLong(1, id);
        }
        // worker_id is a primitive and is always bound, so an unset value is stored as 0, not
        // NULL.
        stmt.bindLong(2, entity.getWorker_id());
 
        Integer master_worker_id = entity.getMaster_worker_id();
        if (master_worker_id != null) {
            stmt.bindLong(3, master_worker_id);
        }
 
        Integer order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindLong(4, order_id);
        }
        stmt.bindLong(5, entity.getTimestamp());
        // captured_date is dereferenced without a null check and must be set before saving. A Date
        // 1500 ms after the epoch is stored as the integer 1500.
        stmt.bindLong(6, entity.getCaptured_date().getTime());
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(7, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(8, longitude);
        }
 
        Double altitude = entity.getAltitude();
        if (altitude != null) {
            stmt.bindDouble(9, altitude);
        }
        // synced is stored as 1 or 0 because SQLite has no boolean type.
        stmt.bindLong(10, entity.getSynced() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the plain Android statement; the
     * two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GPS_LOG entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWorker_id());
 
        Integer master_worker_id = entity.getMaster_worker_id();
        if (master_worker_id != null) {
            stmt.bindLong(3, master_worker_id);
        }
 
        Integer order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindLong(4, order_id);
        }
        stmt.bindLong(5, entity.getTimestamp());
        stmt.bindLong(6, entity.getCaptured_date().getTime());
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(7, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(8, longitude);
        }
 
        Double altitude = entity.getAltitude();
        if (altitude != null) {
            stmt.bindDouble(9, altitude);
        }
        stmt.bindLong(10, entity.getSynced() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of the entity's first column, nonzero when a cursor row holds
        // more than one entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GPS_LOG readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull, since getInt and getDouble return 0 for NULL.
        // captured_date is rebuilt as a new Date from the stored number, so 1500 becomes new
        // Date(1500) on each read.
        GPS_LOG entity = new GPS_LOG( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // worker_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // master_worker_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // order_id
            cursor.getLong(offset + 4), // timestamp
            new java.util.Date(cursor.getLong(offset + 5)), // captured_date
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // latitude
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // longitude
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // altitude
            cursor.getShort(offset + 9) != 0 // synced
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GPS_LOG entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor call above,
        // leaving the object identity unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWorker_id(cursor.getInt(offset + 1));
        entity.setMaster_worker_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOrder_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTimestamp(cursor.getLong(offset + 4));
        entity.setCaptured_date(new java.util.Date(cursor.getLong(offset + 5)));
        entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setAltitude(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setSynced(cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GPS_LOG entity, long rowId) {
        // Writes back the row id SQLite generated, so an insert returning 7 leaves the entity with
        // id 7 for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GPS_LOG entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GPS_LOG entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True means existing rows may be changed through update calls.
        return true;
    }
    
}
