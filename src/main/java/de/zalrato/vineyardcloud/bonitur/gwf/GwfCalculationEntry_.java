/*
 * Describes the GwfCalculationEntry entity to ObjectBox: its name, model entity id, cursor
 * factory, id getter, and one static Property per stored field, seventeen in all including the
 * long id. The Property fields are used when building queries and supply the property ids that
 * GwfCalculationEntryCursor pairs with values on put. The string fields hold codes and labels, the
 * surcharge is an int, and shoots plus the seven border values are doubles.
 */
package de.zalrato.vineyardcloud.bonitur.gwf;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metamodel for the "GwfCalculationEntry" entity.
 * Use this class when building up queries.
 */
public final class GwfCalculationEntry_ implements EntityInfo<GwfCalculationEntry> {

    public static final String __ENTITY_NAME = "GwfCalculationEntry";

    public static final int __ENTITY_ID = 22;

    public static final String __DB_NAME = "GwfCalculationEntry";

    public static final Class<GwfCalculationEntry> __ENTITY_CLASS = GwfCalculationEntry.class;

    public static final CursorFactory<GwfCalculationEntry> __CURSOR_FACTORY = new GwfCalculationEntryCursor.Factory();

    static final GwfCalculationEntryIdGetter __ID_GETTER = new GwfCalculationEntryIdGetter();

    /**
     * This is created after the cursor factory and id getter and before every property, since each
     * property passes it as its entity. Moving it below them would hand them null during static
     * initialisation.
     */
    public static final GwfCalculationEntry_ __INSTANCE = new GwfCalculationEntry_();

    /**
     * The ID property for the "id" field.
     */
    public static final Property<GwfCalculationEntry> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Each Property takes the owning entity, a 0-based ordinal, the property id used by the
     * cursor, the Java type and the name. Ids run one above the ordinal, for example ordinal 1 and
     * id 2 here.
     */
    public static final Property<GwfCalculationEntry> mongoId = new Property<>(__INSTANCE, 1, 2, String.class, "mongoId");

    public static final Property<GwfCalculationEntry> year = new Property<>(__INSTANCE, 2, 3, String.class, "year");

    public static final Property<GwfCalculationEntry> varietyCode = new Property<>(__INSTANCE, 3, 4, String.class, "varietyCode");

    public static final Property<GwfCalculationEntry> varietyLabel = new Property<>(__INSTANCE, 4, 5, String.class, "varietyLabel");

    public static final Property<GwfCalculationEntry> varietyColor = new Property<>(__INSTANCE, 5, 6, String.class, "varietyColor");

    public static final Property<GwfCalculationEntry> cultivationProgram = new Property<>(__INSTANCE, 6, 7, String.class, "cultivationProgram");

    public static final Property<GwfCalculationEntry> cultivationProgramLabel = new Property<>(__INSTANCE, 7, 8, String.class, "cultivationProgramLabel");

    /**
     * Declared as int, so the cursor widens it into a long slot when writing.
     */
    public static final Property<GwfCalculationEntry> cultivationProgramSurcharge = new Property<>(__INSTANCE, 8, 9, int.class, "cultivationProgramSurcharge");

    /**
     * shoots and the seven border properties are doubles and are written through the cursor's
     * double slots.
     */
    public static final Property<GwfCalculationEntry> shoots = new Property<>(__INSTANCE, 9, 10, double.class, "shoots");

    public static final Property<GwfCalculationEntry> youngFirstBorder = new Property<>(__INSTANCE, 10, 11, double.class, "youngFirstBorder");

    public static final Property<GwfCalculationEntry> mediumFirstBorder = new Property<>(__INSTANCE, 11, 12, double.class, "mediumFirstBorder");

    public static final Property<GwfCalculationEntry> oldPremiumBorder = new Property<>(__INSTANCE, 12, 13, double.class, "oldPremiumBorder");

    public static final Property<GwfCalculationEntry> oldFirstBorder = new Property<>(__INSTANCE, 13, 14, double.class, "oldFirstBorder");

    public static final Property<GwfCalculationEntry> youngSecondBorder = new Property<>(__INSTANCE, 14, 15, double.class, "youngSecondBorder");

    public static final Property<GwfCalculationEntry> mediumSecondBorder = new Property<>(__INSTANCE, 15, 16, double.class, "mediumSecondBorder");

    public static final Property<GwfCalculationEntry> oldSecondBorder = new Property<>(__INSTANCE, 16, 17, double.class, "oldSecondBorder");

    @Override
    public Property<GwfCalculationEntry>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Array order follows the ordinals 0 to 16, and getAllProperties returns it in that order.
     */
    public static final Property<GwfCalculationEntry>[] __ALL_PROPERTIES = new Property[]{
            id,
            mongoId,
            year,
            varietyCode,
            varietyLabel,
            varietyColor,
            cultivationProgram,
            cultivationProgramLabel,
            cultivationProgramSurcharge,
            shoots,
            youngFirstBorder,
            mediumFirstBorder,
            oldPremiumBorder,
            oldFirstBorder,
            youngSecondBorder,
            mediumSecondBorder,
            oldSecondBorder
    };

    public static final Property<GwfCalculationEntry> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Class<GwfCalculationEntry> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        // This returns the literal rather than __ENTITY_ID, so the two must stay equal.
        return 22;
    }

    @Override
    public IdGetter<GwfCalculationEntry> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GwfCalculationEntry> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<GwfCalculationEntry> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Reads the id through the entity's getter; GwfCalculationEntryCursor reaches it through its
     * ID_GETTER field.
     */
    static final class GwfCalculationEntryIdGetter implements IdGetter<GwfCalculationEntry> {
        @Override
        public long getId(GwfCalculationEntry object) {
            return object.getId();
        }
    }

}
