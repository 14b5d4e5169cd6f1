/*
 * Writes a MiscellaneousAttributesDao into an ObjectBox store in one collect call and stores the
 * returned id back on the object. type goes through ChoiceEquipmentAttributeConverter into a
 * string slot, and dualRows goes through BooleanEquipmentAttributeConverter into a long slot as 1
 * or 0. Property ids come from MiscellaneousAttributesDao_, and Factory creates the cursor for a
 * transaction.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipmentattributes;

import de.zalrato.vineyardcloud.equipmentservice.db.converter.BooleanEquipmentAttributeConverter;
import de.zalrato.vineyardcloud.equipmentservice.db.converter.ChoiceEquipmentAttributeConverter;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.BooleanEquipmentAttribute;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.ChoiceEquipmentAttribute;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MiscellaneousAttributesDaoCursor extends Cursor<MiscellaneousAttributesDao> {
    private static final MiscellaneousAttributesDao_.MiscellaneousAttributesDaoIdGetter ID_GETTER = MiscellaneousAttributesDao_.__ID_GETTER;

    private static final int __ID_type = MiscellaneousAttributesDao_.type.id;
    private static final int __ID_dualRows = MiscellaneousAttributesDao_.dualRows.id;

    /**
     * Each converter serves one property and is created once per cursor, then reused by every put.
     */
    private final ChoiceEquipmentAttributeConverter typeConverter = new ChoiceEquipmentAttributeConverter();
    private final BooleanEquipmentAttributeConverter dualRowsConverter = new BooleanEquipmentAttributeConverter();

    public MiscellaneousAttributesDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MiscellaneousAttributesDao_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MiscellaneousAttributesDao object) {
        return ID_GETTER.getId(object);
    }

    /**
     * @param object The entity to be inserted
     * @return the id of the entity
     */
    @Override
    public final long put(MiscellaneousAttributesDao object) {
        // A property id of 0 tells ObjectBox to skip the value (used for null values)
        ChoiceEquipmentAttribute type = object.getType();
        // A null attribute sets its slot id to 0, and the converter calls below also test that
        // slot id, so they never receive null.
        int typeColumn = type != null ? __ID_type : 0;
        BooleanEquipmentAttribute dualRows = object.getDualRows();
        int dualRowsColumn = dualRows != null ? __ID_dualRows : 0;

        // With only two stored properties one call is enough, so it carries both PUT_FLAG_FIRST
        // and PUT_FLAG_COMPLETE together with the real key, and every other slot is 0 with a
        // neutral value. dualRows becomes 1 only when it is present and converts to true. A false
        // attribute sends its real slot id with 0, while a null one sends slot id 0.
        long insertedId = collect313311(
                this.cursor,
                object.getId(),
                PUT_FLAG_COMPLETE | PUT_FLAG_FIRST,
                typeColumn,
                typeColumn != 0 ? typeConverter.convertToDatabaseValue(type) : null,
                0,
                null,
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
        // Storing the returned id lets a later put of the same object update the stored entry
        // instead of adding a new one.
        object.setId(insertedId);
        return insertedId;
    }

    static final class Factory implements CursorFactory<MiscellaneousAttributesDao> {
        @Override
        public Cursor<MiscellaneousAttributesDao> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MiscellaneousAttributesDaoCursor(tx, cursor, boxStore);
        }
    }
}
