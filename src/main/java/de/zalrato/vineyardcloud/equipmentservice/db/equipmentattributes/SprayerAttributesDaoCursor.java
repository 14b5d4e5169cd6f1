/*
 * Writes a SprayerAttributesDao into an ObjectBox store in a single collect call and stores the
 * returned id back on the object. NumberEquipmentAttributeConverter and
 * ChoiceEquipmentAttributeConverter turn capacity and type into their stored String form, and
 * BooleanEquipmentAttributeConverter turns dualRows into 1 or 0. Property ids come from
 * SprayerAttributesDao_, and Factory builds the cursor for a transaction.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipmentattributes;

import de.zalrato.vineyardcloud.equipmentservice.db.converter.BooleanEquipmentAttributeConverter;
import de.zalrato.vineyardcloud.equipmentservice.db.converter.ChoiceEquipmentAttributeConverter;
import de.zalrato.vineyardcloud.equipmentservice.db.converter.NumberEquipmentAttributeConverter;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.BooleanEquipmentAttribute;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.ChoiceEquipmentAttribute;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.NumberEquipmentAttribute;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SprayerAttributesDaoCursor extends Cursor<SprayerAttributesDao> {
    private static final SprayerAttributesDao_.SprayerAttributesDaoIdGetter ID_GETTER = SprayerAttributesDao_.__ID_GETTER;

    /**
     * These ids are read once at class load from the metadata; put pairs each one with its value,
     * or replaces it with 0 when the value is null.
     */
    private static final int __ID_capacity = SprayerAttributesDao_.capacity.id;
    private static final int __ID_type = SprayerAttributesDao_.type.id;
    private static final int __ID_dualRows = SprayerAttributesDao_.dualRows.id;

    /**
     * Each converter serves one property and is reused by every put on this cursor.
     */
    private final NumberEquipmentAttributeConverter capacityConverter = new NumberEquipmentAttributeConverter();
    private final ChoiceEquipmentAttributeConverter typeConverter = new ChoiceEquipmentAttributeConverter();
    private final BooleanEquipmentAttributeConverter dualRowsConverter = new BooleanEquipmentAttributeConverter();

    public SprayerAttributesDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SprayerAttributesDao_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SprayerAttributesDao object) {
        return ID_GETTER.getId(object);
    }

    /**
     * @param object The entity to be inserted
     * @return the id of the entity
     */
    @Override
    public final long put(SprayerAttributesDao object) {
        // A property id of 0 tells ObjectBox to skip the value (used for null values)
        NumberEquipmentAttribute capacity = object.getCapacity();
        // The null checks fix the slot ids before the call, and the converter calls below test
        // those ids, so converters only run on non-null values.
        int capacityColumn = capacity != null ? __ID_capacity : 0;
        ChoiceEquipmentAttribute type = object.getType();
        int typeColumn = type != null ? __ID_type : 0;
        BooleanEquipmentAttribute dualRows = object.getDualRows();
        int dualRowsColumn = dualRows != null ? __ID_dualRows : 0;

        // All three attributes fit in one call, so it carries both PUT_FLAG_FIRST and
        // PUT_FLAG_COMPLETE with the real key; a key of 0 makes the store assign a new id.
        // capacity and type fill the first two string slots, dualRows fills the first long slot,
        // and the remaining slots stay at id 0. For example, a present dualRows that converts to
        // false sends __ID_dualRows with 0, while a null one sends slot id 0.
        long insertedId = collect313311(
                this.cursor,
                object.getId(),
                PUT_FLAG_COMPLETE | PUT_FLAG_FIRST,
                capacityColumn,
                capacityColumn != 0 ? capacityConverter.convertToDatabaseValue(capacity) : null,
                typeColumn,
                typeColumn != 0 ? typeConverter.convertToDatabaseValue(type) : null,
                0,
                null,
                0,
                null,
                dualRowsColumn,
                dualRowsColumn != 0 && dualRowsConverter.convertToDatabaseValue(dualRows).booleanValue() ? 1L : 0L,
                0,
                0L,
                0,
                0L,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0.0F,
                0,
                0.0
        );
        // The id returned by the store replaces the object's id, so a newly inserted object keeps
        // its assigned id for later updates.
        object.setId(insertedId);
        return insertedId;
    }

    /**
     * Lets the store create this cursor for a given transaction and native cursor handle.
     */
    static final class Factory implements CursorFactory<SprayerAttributesDao> {
        @Override
        public Cursor<SprayerAttributesDao> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SprayerAttributesDaoCursor(tx, cursor, boxStore);
        }
    }
}
