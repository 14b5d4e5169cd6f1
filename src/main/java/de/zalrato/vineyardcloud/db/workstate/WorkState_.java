/*
 * Describes the WorkState entity to ObjectBox. It holds one shared instance, one Property for each
 * of the six stored fields, and accessors that return the entity class, names, id property, cursor
 * factory and id getter. WorkStateCursor takes its property ids and id getter from these static
 * fields, so a field's id is set only here.
 */
package de.zalrato.vineyardcloud.db.workstate;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class WorkState_ implements EntityInfo<WorkState> {

    // Leave INSTANCE first because other static fields below rely on its initialization.
    public static final WorkState_ __INSTANCE = new WorkState_();

    /**
     * The arguments are ordinal 0 and property id 1, and the true flag marks this as the id
     * property.
     */
    public static final Property<WorkState> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<WorkState> orderId = new Property<>(__INSTANCE, 1, 2, Long.class, "orderId");
    public static final Property<WorkState> userId = new Property<>(__INSTANCE, 2, 3, Long.class, "userId");
    public static final Property<WorkState> sprayerLeftOver = new Property<>(__INSTANCE, 3, 4, Double.class, "sprayerLeftOver");
    public static final Property<WorkState> sprayedArea = new Property<>(__INSTANCE, 4, 5, Double.class, "sprayedArea");
    /**
     * sprayerState gets property id 6, which WorkStateCursor reads into __ID_sprayerState.
     */
    public static final Property<WorkState> sprayerState = new Property<>(__INSTANCE, 5, 6, String.class, "sprayerState");

    /**
     * Entries follow the ordinals 0 to 5 given to the properties above.
     */
    public static final Property<WorkState>[] __ALL_PROPERTIES = new Property[]{
            id,
            orderId,
            userId,
            sprayerLeftOver,
            sprayedArea,
            sprayerState
    };
    public static final Property<WorkState> __ID_PROPERTY = id;
    public static final Class<WorkState> __ENTITY_CLASS = WorkState.class;
    /**
     * A single factory instance is returned by getCursorFactory on every call.
     */
    public static final CursorFactory<WorkState> __CURSOR_FACTORY = new WorkStateCursor.Factory();
    /**
     * This field is package-private so WorkStateCursor can share this same getter instance.
     */
    static final WorkStateIdGetter __ID_GETTER = new WorkStateIdGetter();

    @Override
    public Class<WorkState> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<WorkState>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<WorkState> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<WorkState> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<WorkState> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class WorkStateIdGetter implements IdGetter<WorkState> {
        @Override
        public long getId(WorkState object) {
            return object.getId();
        }
    }

    public static final String __DB_NAME = "WorkState";
    public static final String __ENTITY_NAME = "WorkState";
    /**
     * Entity id 9 identifies this type in the store's model. TenantConfiguration uses 12.
     */
    public static final int __ENTITY_ID = 9;
}
