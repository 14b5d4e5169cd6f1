/*
 * Describes the PermissionBackgroundLocationState entity to ObjectBox: its entity id, names,
 * properties, id getter and cursor factory, all held in static fields that the EntityInfo methods
 * return. The cursor class reads its property ids and id getter from here, and queries refer to
 * the Property constants. Static fields initialize in declaration order, so __INSTANCE exists
 * before the Property constants that pass it in as their owner.
 */
package de.zalrato.vineyardcloud.permissions;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PermissionBackgroundLocationState". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PermissionBackgroundLocationState_ implements EntityInfo<PermissionBackgroundLocationState> {

    public static final String __DB_NAME = "PermissionBackgroundLocationState";

    /**
     * Returned by getEntityId. It must stay unique among the entities of the store's model;
     * PrivacyState uses 7.
     */
    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "PermissionBackgroundLocationState";

    public static final Class<PermissionBackgroundLocationState> __ENTITY_CLASS = PermissionBackgroundLocationState.class;

    public static final CursorFactory<PermissionBackgroundLocationState> __CURSOR_FACTORY = new PermissionBackgroundLocationStateCursor.Factory();

    static final PermissionBackgroundLocationStateIdGetter __ID_GETTER = new PermissionBackgroundLocationStateIdGetter();

    public final static PermissionBackgroundLocationState_ __INSTANCE = new PermissionBackgroundLocationState_();

    /**
     * The arguments after the owner are the position in __ALL_PROPERTIES, the model property id,
     * the type and the name. The trailing true marks the id property. The cursor reads the second
     * number through .id.
     */
    public final static Property<PermissionBackgroundLocationState> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<PermissionBackgroundLocationState> permissionName = new Property<>(__INSTANCE, 1, 2, String.class, "permissionName");

    public final static Property<PermissionBackgroundLocationState> isDenied = new Property<>(__INSTANCE, 2, 3, boolean.class, "isDenied");

    /**
     * The order here matches each property's first constructor argument, 0 to 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PermissionBackgroundLocationState>[] __ALL_PROPERTIES = new Property[]{
        id,
        permissionName,
        isDenied
    };

    public final static Property<PermissionBackgroundLocationState> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<PermissionBackgroundLocationState> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<PermissionBackgroundLocationState>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PermissionBackgroundLocationState> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PermissionBackgroundLocationState> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PermissionBackgroundLocationState> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from the entity, so ObjectBox can tell a new object (id 0) from a
     * stored one.
     */
    static final class PermissionBackgroundLocationStateIdGetter implements IdGetter<PermissionBackgroundLocationState> {
        @Override
        public long getId(PermissionBackgroundLocationState object) {
            return object.getId();
        }
    }

}
