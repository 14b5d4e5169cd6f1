/*
 * Describes the PrivacyState entity to ObjectBox: its entity id, names, three properties, id
 * getter and cursor factory. All of these are static fields that the EntityInfo methods simply
 * return. PrivacyStateCursor takes its property ids and id getter from here, and queries use the
 * Property constants. __INSTANCE is declared before the properties because each Property is built
 * with it as owner.
 */
package de.zalrato.vineyardcloud.privacy;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PrivacyState". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PrivacyState_ implements EntityInfo<PrivacyState> {

    public static final String __DB_NAME = "PrivacyState";

    /**
     * Returned by getEntityId. It must differ from the id of every other entity in the model;
     * PermissionBackgroundLocationState uses 6.
     */
    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "PrivacyState";

    public static final Class<PrivacyState> __ENTITY_CLASS = PrivacyState.class;

    public static final CursorFactory<PrivacyState> __CURSOR_FACTORY = new PrivacyStateCursor.Factory();

    static final PrivacyStateIdGetter __ID_GETTER = new PrivacyStateIdGetter();

    public final static PrivacyState_ __INSTANCE = new PrivacyState_();

    public final static Property<PrivacyState> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The second number, 2, is the property id that PrivacyStateCursor passes when it writes
     * userId.
     */
    public final static Property<PrivacyState> userId = new Property<>(__INSTANCE, 1, 2, int.class, "userId");

    public final static Property<PrivacyState> accepted = new Property<>(__INSTANCE, 2, 3, boolean.class, "accepted");

    @SuppressWarnings("unchecked")
    public final static Property<PrivacyState>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId,
        accepted
    };

    public final static Property<PrivacyState> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<PrivacyState> getEntityClass() {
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
    public Property<PrivacyState>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PrivacyState> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PrivacyState> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PrivacyState> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Lets ObjectBox read the id without reflection, so it can tell an unsaved object (id 0) from
     * a stored one.
     */
    static final class PrivacyStateIdGetter implements IdGetter<PrivacyState> {
        @Override
        public long getId(PrivacyState object) {
            return object.getId();
        }
    }

}
