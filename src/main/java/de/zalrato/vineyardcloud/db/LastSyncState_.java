/*
 * Describes the LastSyncState entity to ObjectBox: its names, its numeric entity ID 18, the four
 * properties that queries and cursors can refer to, and helpers that read an object's ID and open
 * a typed cursor. Each getter returns one of the static constants, so every call hands back the
 * same shared objects.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class LastSyncState_ implements EntityInfo<LastSyncState> {

    public static final String __DB_NAME = "LastSyncState";

    public static final int __ENTITY_ID = 18;

    public static final String __ENTITY_NAME = "LastSyncState";

    public static final Class<LastSyncState> __ENTITY_CLASS = LastSyncState.class;

    public static final CursorFactory<LastSyncState> __CURSOR_FACTORY = new LastSyncStateCursor.Factory();

    static final LastSyncStateIdGetter __ID_GETTER = new LastSyncStateIdGetter();

    /**
     * Must be declared before the properties, because Java runs static initializers in textual
     * order and each Property constructor receives this instance. If it were moved below them,
     * they would be given null.
     */
    public final static LastSyncState_ __INSTANCE = new LastSyncState_();

    /**
     * The second and third arguments are the ordinal and the property ID. Only id passes true and
     * is also returned as __ID_PROPERTY, so it is the key column, stored under the name "id".
     */
    public final static io.objectbox.Property<LastSyncState> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<LastSyncState> userId = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "userId");

    public final static io.objectbox.Property<LastSyncState> dataType = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "dataType");

    public final static io.objectbox.Property<LastSyncState> lastSynchronized = new io.objectbox.Property<>(__INSTANCE, 3, 4, Date.class, "lastSynchronized");

    /**
     * Listed in ordinal order, 0 through 3, so a property's position in this array equals its
     * ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<LastSyncState>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            userId,
            dataType,
            lastSynchronized
    };

    public final static io.objectbox.Property<LastSyncState> __ID_PROPERTY = id;

    @Override
    public Class<LastSyncState> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<LastSyncState>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<LastSyncState> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LastSyncState> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LastSyncState> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the key straight from the entity's getId(). getIdGetter hands out this instance.
     */
    static final class LastSyncStateIdGetter implements IdGetter<LastSyncState> {
        @Override
        public long getId(LastSyncState object) {
            return object.getId();
        }
    }

}
