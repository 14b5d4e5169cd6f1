/*
 * Describes the TenantConfiguration entity to ObjectBox. It holds one shared instance and one
 * Property per stored field. Accessors return the entity class, names, id property, cursor factory
 * and id getter, all from static fields. TenantConfigurationCursor reads its property ids and id
 * getter from here, so a field's id is defined only in this class.
 */
package de.zalrato.vineyardcloud.db.tenantconfiguration;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TenantConfiguration_ implements EntityInfo<TenantConfiguration> {

    // Leave INSTANCE first because other static fields below rely on its initialization.
    public static final TenantConfiguration_ __INSTANCE = new TenantConfiguration_();

    /**
     * The arguments are ordinal 0 and property id 1, and the true flag marks this as the id
     * property.
     */
    public static final Property<TenantConfiguration> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * customerId has property id 2, which the cursor passes when the field is non-null.
     */
    public static final Property<TenantConfiguration> customerId = new Property<>(__INSTANCE, 1, 2, Long.class, "customerId");
    public static final Property<TenantConfiguration> useSteepForPlantProtection = new Property<>(__INSTANCE, 2, 3, Boolean.class, "useSteepForPlantProtection");

    /**
     * Entries follow the ordinals 0 to 2 given to each property above.
     */
    public static final Property<TenantConfiguration>[] __ALL_PROPERTIES = new Property[]{
            id,
            customerId,
            useSteepForPlantProtection
    };
    public static final Property<TenantConfiguration> __ID_PROPERTY = id;
    public static final Class<TenantConfiguration> __ENTITY_CLASS = TenantConfiguration.class;
    /**
     * One factory instance is created here and returned by getCursorFactory on every call.
     */
    public static final CursorFactory<TenantConfiguration> __CURSOR_FACTORY = new TenantConfigurationCursor.Factory();
    /**
     * This field is package-private so the cursor in this package shares the same getter instance.
     */
    static final TenantConfigurationIdGetter __ID_GETTER = new TenantConfigurationIdGetter();

    @Override
    public Class<TenantConfiguration> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<TenantConfiguration>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TenantConfiguration> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<TenantConfiguration> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<TenantConfiguration> getIdGetter() {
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

    static final class TenantConfigurationIdGetter implements IdGetter<TenantConfiguration> {
        @Override
        public long getId(TenantConfiguration object) {
            return object.getId();
        }
    }

    /**
     * The database name and the entity name are the same string, returned by getDbName and
     * getEntityName.
     */
    public static final String __DB_NAME = "TenantConfiguration";
    public static final String __ENTITY_NAME = "TenantConfiguration";
    /**
     * Entity id 12 identifies this type in the store's model. WorkState uses 9.
     */
    public static final int __ENTITY_ID = 12;
}
