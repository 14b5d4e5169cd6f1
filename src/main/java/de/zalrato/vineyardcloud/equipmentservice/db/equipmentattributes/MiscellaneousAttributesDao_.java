/*
 * Declares the ObjectBox metadata for MiscellaneousAttributesDao: entity id 3, the names used in
 * the store, three properties, the id getter and the cursor factory. type is stored as a String
 * and dualRows as a boolean, each mapped from its attribute model class by a converter named in
 * its Property. The EntityInfo methods return these static objects, and
 * MiscellaneousAttributesDaoCursor reads its property ids from them.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipmentattributes;

import de.zalrato.vineyardcloud.equipmentservice.db.converter.BooleanEquipmentAttributeConverter;
import de.zalrato.vineyardcloud.equipmentservice.db.converter.ChoiceEquipmentAttributeConverter;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.BooleanEquipmentAttribute;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.ChoiceEquipmentAttribute;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox entity info for {@link MiscellaneousAttributesDao}.
 * Contains all column and relation data.
 */
public final class MiscellaneousAttributesDao_ implements EntityInfo<MiscellaneousAttributesDao> {
    public static final String __DB_NAME = "MiscellaneousAttributesDao";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "MiscellaneousAttributesDao";

    public static final Class<MiscellaneousAttributesDao> __ENTITY_CLASS = MiscellaneousAttributesDao.class;
    /**
     * Supplies MiscellaneousAttributesDaoCursor instances when the store asks for them through
     * getCursorFactory.
     */
    public static final CursorFactory<MiscellaneousAttributesDao> __CURSOR_FACTORY = new MiscellaneousAttributesDaoCursor.Factory();
    static final MiscellaneousAttributesDaoIdGetter __ID_GETTER = new MiscellaneousAttributesDaoIdGetter();

    /**
     * Reads the id through the entity's getId; the cursor's getId delegates to the shared instance
     * of this class.
     */
    static final class MiscellaneousAttributesDaoIdGetter implements IdGetter<MiscellaneousAttributesDao> {

        @Override
        public long getId(MiscellaneousAttributesDao object) {
            return object.getId();
        }
    }

    //region properties
    public static final MiscellaneousAttributesDao_ __INSTANCE = new MiscellaneousAttributesDao_();

    /**
     * __INSTANCE is declared before these fields because every Property below takes it as its
     * owner. The arguments are owner, ordinal, property id, Java type, name, id flag and database
     * name.
     */
    public static final Property<MiscellaneousAttributesDao> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Names the converter and the model class that map ChoiceEquipmentAttribute to and from its
     * stored String form.
     */
    public static final Property<MiscellaneousAttributesDao> type = new Property<>(__INSTANCE, 1, 2, String.class, "type", false, "type", ChoiceEquipmentAttributeConverter.class, ChoiceEquipmentAttribute.class);

    /**
     * Declared as a boolean column, which is why the cursor writes the converted value as 1 or 0.
     */
    public static final Property<MiscellaneousAttributesDao> dualRows = new Property<>(__INSTANCE, 2, 3, boolean.class, "dualRows", false, "dualRows", BooleanEquipmentAttributeConverter.class, BooleanEquipmentAttribute.class);

    /**
     * The properties are listed in ordinal order, with id at 0, type at 1 and dualRows at 2,
     * matching each property's second constructor argument.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MiscellaneousAttributesDao>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            dualRows
    };

    public static final Property<MiscellaneousAttributesDao> __ID_PROPERTY = id;
    //endregion

    @Override
    public Class<MiscellaneousAttributesDao> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<MiscellaneousAttributesDao>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MiscellaneousAttributesDao> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MiscellaneousAttributesDao> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MiscellaneousAttributesDao> getCursorFactory() {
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
