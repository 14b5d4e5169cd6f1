/*
 * Writes OrderDao entities into ObjectBox storage. put splits the fields over four native collect
 * calls. Two of them take only strings, and the three list fields are turned into strings by the
 * converter objects first. The other two take longs, ints and doubles, with dates passed as epoch
 * milliseconds. The first call opens the put, and the last closes it and returns the id, which is
 * then set on the entity.
 */
package de.zalrato.vineyardcloud.db.order;

import de.zalrato.vineyardcloud.restclient.model.OrderAssignedEquipments;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.List;

/**
 * Cursor to access and write entities in underlying database.
 */
public final class OrderDaoCursor extends Cursor<OrderDao> {
    private static final OrderDao_.OrderDaoIdGetter ID_GETTER = OrderDao_.__ID_GETTER;

    private final static int __ID_uuid = OrderDao_.uuid.id;
    private final static int __ID_status = OrderDao_.status.id;
    private final static int __ID_typeId = OrderDao_.typeId.id;
    private final static int __ID_description = OrderDao_.description.id;
    private final static int __ID_wineryLabel = OrderDao_.wineryLabel.id;
    private final static int __ID_lastModified = OrderDao_.lastModified.id;
    private final static int __ID_cyclicOrderId = OrderDao_.cyclicOrderId.id;
    private final static int __ID_areaDone = OrderDao_.areaDone.id;
    private final static int __ID_lastStatusUpdate = OrderDao_.lastStatusUpdate.id;
    private final static int __ID_finishStrategy = OrderDao_.finishStrategy.id;
    private final static int __ID_progress = OrderDao_.progress.id;
    private final static int __ID_areaTotal = OrderDao_.areaTotal.id;
    private final static int __ID_label = OrderDao_.label.id;
    private final static int __ID_deadlineDate = OrderDao_.deadlineDate.id;
    private final static int __ID_customerId = OrderDao_.customerId.id;
    private final static int __ID_assignedUserIds = OrderDao_.assignedUserIds.id;
    private final static int __ID_assignedEquipment = OrderDao_.assignedEquipment.id;
    private final static int __ID_siteIds = OrderDao_.siteIds.id;

    /**
     * Two separate IdConverter instances serve assignedUserIds and siteIds, matching the converter
     * class that each of those properties names in OrderDao_. Each cursor owns its own converters,
     * created along with it.
     */
    private final IdConverter assignedUserIdsConverter = new IdConverter();
    private final EquipmentConverter assignedEquipmentConverter = new EquipmentConverter();
    private final IdConverter siteIdsConverter = new IdConverter();

    public OrderDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OrderDao_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OrderDao entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection PointlessBooleanExpression, ConstantConditions
     */
    @Override
    public final long put(OrderDao entity) {
        String uuid = entity.getUuid();
        // For every nullable field, the property id is replaced by 0 when the value is null. The
        // native call then skips that slot, so the property stays absent.
        int __id1 = uuid != null ? __ID_uuid : 0;
        String description = entity.getDescription();
        int __id4 = description != null ? __ID_description : 0;
        String wineryLabel = entity.getWineryLabel();
        int __id5 = wineryLabel != null ? __ID_wineryLabel : 0;
        String finishStrategy = entity.getFinishStrategy();
        int __id10 = finishStrategy != null ? __ID_finishStrategy : 0;

        // The first batch opens the put with PUT_FLAG_FIRST and fills the four string slots with
        // uuid, description, wineryLabel and finishStrategy. The id is 0 here because only the
        // last call supplies it.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, uuid, __id4, description, __id5, wineryLabel, __id10, finishStrategy);

        String label = entity.getLabel();
        int __id14 = label != null ? __ID_label : 0;

        List<Integer> assignedUserIds = entity.getAssignedUserIds();
        int __id16 = assignedUserIds != null ? __ID_assignedUserIds : 0;
        List<OrderAssignedEquipments> assignedEquipment = entity.getAssignedEquipment();
        int __id17 = assignedEquipment != null ? __ID_assignedEquipment : 0;
        List<Integer> siteIds = entity.getSiteIds();
        int __id18 = siteIds != null ? __ID_siteIds : 0;
        // Flags of 0 mark a middle batch. The converters run only for non-null lists, so a null
        // list never reaches them, and their string results fill the string slots next to label.
        collect400000(cursor, 0, 0,
                __id14, label, __id16, __id16 != 0 ? assignedUserIdsConverter.convertToDatabaseValue(assignedUserIds) : null,
                __id17, __id17 != 0 ? assignedEquipmentConverter.convertToDatabaseValue(assignedEquipment) : null,
                __id18, __id18 != 0 ? siteIdsConverter.convertToDatabaseValue(siteIds) : null);

        Long cyclicOrderId = entity.getCyclicOrderId();
        int __id8 = cyclicOrderId != null ? __ID_cyclicOrderId : 0;
        Date lastModified = entity.getLastModified();
        int __id6 = lastModified != null ? __ID_lastModified : 0;
        Date lastStatusUpdate = entity.getLastStatusUpdate();
        int __id12 = lastStatusUpdate != null ? __ID_lastStatusUpdate : 0;
        Integer status = entity.getStatus();
        int __id3 = status != null ? __ID_status : 0;
        Integer typeId = entity.getTypeId();
        int __id2 = typeId != null ? __ID_typeId : 0;
        Integer progress = entity.getProgress();
        int __id13 = progress != null ? __ID_progress : 0;

        // In the third batch, cyclicOrderId and the two dates fill the three long slots, and
        // status, typeId and progress fill the three int slots. The float slot is unused, and
        // areaDone, a primitive double, is always written. For example, a Date 1000 ms past the
        // epoch is stored as the long 1000 through getTime.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __id8, __id8 != 0 ? cyclicOrderId.longValue() : 0, __id6, __id6 != 0 ? lastModified.getTime() : 0,
                __id12, __id12 != 0 ? lastStatusUpdate.getTime() : 0, __id3, __id3 != 0 ? status.intValue() : 0,
                __id2, __id2 != 0 ? typeId.intValue() : 0,
                __id13, __id13 != 0 ? progress.intValue() : 0,
                0, 0, __ID_areaDone, entity.getAreaDone());

        Date deadlineDate = entity.getDeadlineDate();
        int __id15 = deadlineDate != null ? __ID_deadlineDate : 0;
        Integer customerId = entity.getCustomerId();
        int __id11 = customerId != null ? __ID_customerId : 0;
        Double areaTotal = entity.getAreaTotal();
        int __id7 = areaTotal != null ? __ID_areaTotal : 0;

        // The closing batch carries PUT_FLAG_COMPLETE and the entity id. deadlineDate and
        // customerId go into long slots, with customerId widened from int, and areaTotal goes into
        // the double slot. The value returned is the id the store assigned.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __id15, __id15 != 0 ? deadlineDate.getTime() : 0, __id11, __id11 != 0 ? customerId.intValue() : 0,
                0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0,
                __id7, __id7 != 0 ? areaTotal.doubleValue() : 0);
        // Storing the assigned id back lets a caller that put an OrderDao with id 0 read its new
        // id from the same object.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<OrderDao> {
        @Override
        public Cursor<OrderDao> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OrderDaoCursor(tx, cursor, boxStore);
        }
    }
}
