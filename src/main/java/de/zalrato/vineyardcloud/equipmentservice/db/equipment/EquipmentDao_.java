/*
 * Describes the EquipmentDao entity to ObjectBox through its names, entity id, property list, id
 * property, id getter and cursor factory. Each Property records its position in __ALL_PROPERTIES,
 * its store property id, its stored Java type and name. For uuid and typeId it also records a
 * UuidConverter that maps UUID values to strings. EquipmentDaoCursor reads its property ids from
 * these fields, and the EntityInfo getters hand the same static objects to the store on every
 * call.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipment;

import de.zalrato.vineyardcloud.db.converter.UuidConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;
import java.util.UUID;

/**
 * ObjectBox entity info for {@link EquipmentDao}.
 * Contains all column and relation data.
 */
public final class EquipmentDao_ implements EntityInfo<EquipmentDao> {
    public static final String __DB_NAME = "EquipmentDao";
    /**
     * Returned unchanged by getEntityId, just as __DB_NAME and __ENTITY_NAME are returned by
     * getDbName and getEntityName.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "EquipmentDao";

    public static final Class<EquipmentDao> __ENTITY_CLASS = EquipmentDao.class;
    /**
     * Built during class initialization; the store obtains it through getCursorFactory to create
     * EquipmentDaoCursor instances.
     */
    public static final CursorFactory<EquipmentDao> __CURSOR_FACTORY = new EquipmentDaoCursor.Factory();
    static final EquipmentDaoIdGetter __ID_GETTER = new EquipmentDaoIdGetter();

    /**
     * Returns the entity's own id field; EquipmentDaoCursor.getId delegates to the shared instance
     * of this class.
     */
    static final class EquipmentDaoIdGetter implements IdGetter<EquipmentDao> {

        @Override
        public long getId(EquipmentDao object) {
            return object.getId();
        }
    }

    //region properties
    public static final EquipmentDao_ __INSTANCE = new EquipmentDao_();

    /**
     * __INSTANCE has to be created before these properties because each one takes it as its first
     * argument, and static fields initialize from top to bottom, so moving it below would hand
     * them null. The arguments are owner, ordinal, property id, Java type, name, id flag and
     * database name, and only this property has the id flag set to true.
     */
    public static final Property<EquipmentDao> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Declared as a String column but exposed as UUID, with UuidConverter named as the mapping;
     * typeId follows the same pattern.
     */
    public static final Property<EquipmentDao> uuid = new Property<>(__INSTANCE, 1, 2, String.class, "uuid", false, "uuid", UuidConverter.class, UUID.class);

    public static final Property<EquipmentDao> label = new Property<>(__INSTANCE, 2, 3, String.class, "label");

    public static final Property<EquipmentDao> manufacturer = new Property<>(__INSTANCE, 3, 4, String.class, "manufacturer");

    public static final Property<EquipmentDao> typeDesignation = new Property<>(__INSTANCE, 4, 5, String.class, "typeDesignation");

    public static final Property<EquipmentDao> serialNumber = new Property<>(__INSTANCE, 5, 6, String.class, "serialNumber");

    /**
     * The Double wrapper type matches the cursor's null check, which leaves an absent cost or
     * width unset instead of writing 0.0.
     */
    public static final Property<EquipmentDao> internalCostPerHour = new Property<>(__INSTANCE, 6, 7, Double.class, "internalCostPerHour");

    public static final Property<EquipmentDao> externalCostPerHour = new Property<>(__INSTANCE, 7, 8, Double.class, "externalCostPerHour");

    public static final Property<EquipmentDao> orderNumber = new Property<>(__INSTANCE, 8, 9, String.class, "orderNumber");

    public static final Property<EquipmentDao> supplier = new Property<>(__INSTANCE, 9, 10, String.class, "supplier");

    public static final Property<EquipmentDao> comment = new Property<>(__INSTANCE, 10, 11, String.class, "comment");

    public static final Property<EquipmentDao> maxWidth = new Property<>(__INSTANCE, 11, 12, Double.class, "maxWidth");

    public static final Property<EquipmentDao> code = new Property<>(__INSTANCE, 12, 13, String.class, "code");

    public static final Property<EquipmentDao> inUsage = new Property<>(__INSTANCE, 13, 14, boolean.class, "inUsage");

    public static final Property<EquipmentDao> isActive = new Property<>(__INSTANCE, 14, 15, boolean.class, "isActive");

    /**
     * The cursor stores this value as epoch milliseconds in a long slot.
     */
    public static final Property<EquipmentDao> lastModified = new Property<>(__INSTANCE, 15, 16, Date.class, "lastModified");

    public static final Property<EquipmentDao> typeId = new Property<>(__INSTANCE, 16, 17, String.class, "typeId", false, "typeId", UuidConverter.class, UUID.class);

    public static final Property<EquipmentDao> attributes = new Property<>(__INSTANCE, 17, 18, Long.class, "attributes");

    public static final Property<EquipmentDao> userId = new Property<>(__INSTANCE, 18, 19, Long.class, "userId");

    /**
     * The properties are listed in ordinal order, from 0 for id through 18 for userId, so each
     * one's index here equals its second constructor argument.
     */
    @SuppressWarnings("unchecked")
    public static final Property<EquipmentDao>[] __ALL_PROPERTIES = new Property[]{
            id,
            uuid,
            label,
            manufacturer,
            typeDesignation,
            serialNumber,
            internalCostPerHour,
            externalCostPerHour,
            orderNumber,
            supplier,
            comment,
            maxWidth,
            code,
            inUsage,
            isActive,
            lastModified,
            typeId,
            attributes,
            userId
    };

    public static final Property<EquipmentDao> __ID_PROPERTY = id;
    //endregion

    @Override
    public Class<EquipmentDao> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<EquipmentDao>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<EquipmentDao> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<EquipmentDao> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EquipmentDao> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
}
