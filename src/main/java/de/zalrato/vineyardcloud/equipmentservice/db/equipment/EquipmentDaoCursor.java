/*
 * Writes an EquipmentDao into an ObjectBox store by spreading its eighteen stored properties plus
 * its id over four collect calls on one native cursor, then writes the returned id back onto the
 * object. Property ids come from the EquipmentDao_ metadata, and the two UUID fields pass through
 * UuidConverter into their String form before storage. The calls must run in this order: the first
 * carries PUT_FLAG_FIRST, the middle two carry no flag and no key, and the last carries
 * PUT_FLAG_COMPLETE with the entity key and returns the id. Factory lets the store build this
 * cursor for a transaction.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipment;

import de.zalrato.vineyardcloud.db.converter.UuidConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.UUID;

/**
 * ObjectBox cursor for {@link EquipmentDao}
 */
public final class EquipmentDaoCursor extends Cursor<EquipmentDao> {
    /**
     * Shared getter from the metadata class, which reads the id straight from the entity's getId.
     */
    private static final EquipmentDao_.EquipmentDaoIdGetter ID_GETTER = EquipmentDao_.__ID_GETTER;

    /**
     * Each constant is the property id given as the third Property argument in EquipmentDao_; for
     * example, label is declared with 3, so __ID_label is 3. put pairs these ids with the values
     * it sends.
     */
    private static final int __ID_uuid = EquipmentDao_.uuid.id;
    private static final int __ID_label = EquipmentDao_.label.id;
    private static final int __ID_manufacturer = EquipmentDao_.manufacturer.id;
    private static final int __ID_typeDesignation = EquipmentDao_.typeDesignation.id;
    private static final int __ID_serialNumber = EquipmentDao_.serialNumber.id;
    private static final int __ID_internalCostPerHour = EquipmentDao_.internalCostPerHour.id;
    private static final int __ID_externalCostPerHour = EquipmentDao_.externalCostPerHour.id;
    private static final int __ID_orderNumber = EquipmentDao_.orderNumber.id;
    private static final int __ID_supplier = EquipmentDao_.supplier.id;
    private static final int __ID_comment = EquipmentDao_.comment.id;
    private static final int __ID_maxWidth = EquipmentDao_.maxWidth.id;
    private static final int __ID_code = EquipmentDao_.code.id;
    private static final int __ID_inUsage = EquipmentDao_.inUsage.id;
    private static final int __ID_isActive = EquipmentDao_.isActive.id;
    private static final int __ID_lastModified = EquipmentDao_.lastModified.id;
    private static final int __ID_typeId = EquipmentDao_.typeId.id;
    private static final int __ID_attributes = EquipmentDao_.attributes.id;
    private static final int __ID_userId = EquipmentDao_.userId.id;

    /**
     * One converter per UUID property, created once per cursor and reused by every put; each turns
     * a UUID into the String form that uuid and typeId are declared with in EquipmentDao_.
     */
    private final UuidConverter uuidConverter = new UuidConverter();
    private final UuidConverter typeIdConverter = new UuidConverter();

    /**
     * The native cursor handle and transaction are passed up to Cursor together with the shared
     * metadata instance, so property ids and the entity id come from EquipmentDao_.
     */
    public EquipmentDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EquipmentDao_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EquipmentDao object) {
        return ID_GETTER.getId(object);
    }

    /**
     * @param object The entity to be inserted
     * @return the id of the entity
     */
    @Override
    public final long put(EquipmentDao object) {
        // A property id of 0 tells ObjectBox to skip the value (used for null values)
        UUID uuid = object.getUuid();
        // Choosing the slot id before the call also keeps the converter further down from ever
        // seeing a null uuid, because the converter runs only when the slot id is non-zero.
        int uuidColumn = uuid != null ? __ID_uuid : 0;
        String label = object.getLabel();
        int labelColumn = label != null ? __ID_label : 0;
        String manufacturer = object.getManufacturer();
        int manufacturerColumn = manufacturer != null ? __ID_manufacturer : 0;
        String typeDesignation = object.getTypeDesignation();
        int typeDesignationColumn = typeDesignation != null ? __ID_typeDesignation : 0;

        // First batch: the key is 0 and the flag is PUT_FLAG_FIRST, which opens the multi-call
        // put; the four string slots carry uuid, label, manufacturer and typeDesignation.
        collect400000(
                this.cursor,
                0,
                PUT_FLAG_FIRST,
                uuidColumn,
                uuidColumn != 0 ? uuidConverter.convertToDatabaseValue(uuid) : null,
                labelColumn,
                label,
                manufacturerColumn,
                manufacturer,
                typeDesignationColumn,
                typeDesignation
        );

        String serialNumber = object.getSerialNumber();
        int serialNumberColumn = serialNumber != null ? __ID_serialNumber : 0;
        String orderNumber = object.getOrderNumber();
        int orderNumberColumn = orderNumber != null ? __ID_orderNumber : 0;
        String supplier = object.getSupplier();
        int supplierColumn = supplier != null ? __ID_supplier : 0;
        String comment = object.getComment();
        int commentColumn = comment != null ? __ID_comment : 0;

        // Second batch continues the same put with neither flag nor key and adds four more
        // strings.
        collect400000(
                this.cursor,
                0,
                0,
                serialNumberColumn,
                serialNumber,
                orderNumberColumn,
                orderNumber,
                supplierColumn,
                supplier,
                commentColumn,
                comment
        );

        String code = object.getCode();
        int codeColumn = code != null ? __ID_code : 0;
        UUID typeId = object.getTypeId();
        int typeIdColumn = typeId != null ? __ID_typeId : 0;
        Long attributes = object.getAttributes();
        int attributesColumn = attributes != null ? __ID_attributes : 0;
        Long userId = object.getUserId();
        int userIdColumn = userId != null ? __ID_userId : 0;
        Date lastModified = object.getLastModified();
        int lastModifiedColumn = lastModified != null ? __ID_lastModified : 0;
        Double internalCostPerHour = object.getInternalCostPerHour();
        int internalCostPerHourColumn = internalCostPerHour != null ? __ID_internalCostPerHour : 0;

        // Third batch mixes slot kinds. code and typeId go in string slots; attributes, userId and
        // lastModified go in long slots, with the date as epoch milliseconds from getTime. The two
        // booleans go in int slots and internalCostPerHour in a double slot. Unused slots get id 0
        // and a neutral value. inUsage and isActive always use their real ids and are never
        // skipped, with true written as 1 and false as 0.
        collect313311(
                this.cursor,
                0,
                0,
                codeColumn,
                code,
                typeIdColumn,
                typeIdColumn != 0 ? typeIdConverter.convertToDatabaseValue(typeId) : null,
                0,
                null,
                0,
                null,
                attributesColumn,
                attributesColumn != 0 ? attributes : 0L,
                userIdColumn,
                userIdColumn != 0 ? userId : 0L,
                lastModifiedColumn,
                lastModifiedColumn != 0 ? lastModified.getTime() : 0L,
                __ID_inUsage,
                object.getInUsage() ? 1 : 0,
                __ID_isActive,
                object.isActive() ? 1 : 0,
                0,
                0,
                0,
                0.0F,
                internalCostPerHourColumn,
                internalCostPerHourColumn != 0 ? internalCostPerHour : 0.0
        );

        Double externalCostPerHour = object.getExternalCostPerHour();
        int externalCostPerHourColumn = externalCostPerHour != null ? __ID_externalCostPerHour : 0;
        Double maxWidth = object.getMaxWidth();
        int maxWidthColumn = maxWidth != null ? __ID_maxWidth : 0;
        // Last batch carries the real key and PUT_FLAG_COMPLETE, which ends the put and returns
        // the stored id. With a key of 0 ObjectBox assigns a new id; otherwise it overwrites the
        // object stored under that id.
        long insertedId = collect002033(
                this.cursor,
                object.getId(),
                PUT_FLAG_COMPLETE,
                0,
                0L,
                0,
                0L,
                0,
                0.0F,
                0,
                0.0F,
                0,
                0.0F,
                externalCostPerHourColumn,
                externalCostPerHourColumn != 0 ? externalCostPerHour : 0.0,
                maxWidthColumn,
                maxWidthColumn != 0 ? maxWidth : 0.0,
                0,
                0.0
        );

        // Writing the id back makes a later put of the same object update it instead of inserting
        // another.
        object.setId(insertedId);
        return insertedId;
    }

    /**
     * Exposed as __CURSOR_FACTORY in EquipmentDao_, so the store can create this cursor for each
     * transaction.
     */
    static final class Factory implements CursorFactory<EquipmentDao> {
        @Override
        public Cursor<EquipmentDao> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EquipmentDaoCursor(tx, cursor, boxStore);
        }
    }
}
