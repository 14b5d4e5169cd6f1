/*
 * Describes the OrderDao entity to ObjectBox: entity id 19, name, cursor factory, id getter and
 * nineteen Property descriptors, with ordinals 0 to 18 and property ids 1 to 19. OrderDaoCursor
 * takes its slot ids from these constants, and the EntityInfo methods at the bottom only return
 * the static fields. The three list-valued fields are declared as strings in storage and carry the
 * converter used to map them.
 */
package de.zalrato.vineyardcloud.db.order;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;
import java.util.List;

public final class OrderDao_ implements EntityInfo<OrderDao> {

    public static final String __ENTITY_NAME = "OrderDao";

    public static final int __ENTITY_ID = 19;

    public static final String __DB_NAME = "OrderDao";

    public static final Class<OrderDao> __ENTITY_CLASS = OrderDao.class;

    public static final CursorFactory<OrderDao> __CURSOR_FACTORY = new OrderDaoCursor.Factory();

    static final OrderDaoIdGetter __ID_GETTER = new OrderDaoIdGetter();

    /**
     * Built before the Property constants, which initialise in textual order and each take
     * __INSTANCE.
     */
    public final static OrderDao_ __INSTANCE = new OrderDao_();

    public final static Property<OrderDao> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<OrderDao> uuid = new Property<>(__INSTANCE, 1, 2, String.class, "uuid");

    /**
     * Boxed types such as Integer, Long, Double and Date mark fields that may be null, and
     * OrderDaoCursor writes them only when they are set. The primitive double areaDone, by
     * contrast, is always written.
     */
    public final static Property<OrderDao> status = new Property<>(__INSTANCE, 2, 3, Integer.class, "status");

    public final static Property<OrderDao> typeId = new Property<>(__INSTANCE, 3, 4, Integer.class, "typeId");

    public final static Property<OrderDao> description = new Property<>(__INSTANCE, 4, 5, String.class, "description");

    public final static Property<OrderDao> wineryLabel = new Property<>(__INSTANCE, 5, 6, String.class, "wineryLabel");

    public final static Property<OrderDao> lastModified = new Property<>(__INSTANCE, 6, 7, Date.class, "lastModified");

    public final static Property<OrderDao> cyclicOrderId = new Property<>(__INSTANCE, 7, 8, Long.class, "cyclicOrderId");

    public final static Property<OrderDao> areaDone = new Property<>(__INSTANCE, 8, 9, double.class, "areaDone");

    public final static Property<OrderDao> lastStatusUpdate = new Property<>(__INSTANCE, 9, 10, Date.class, "lastStatusUpdate");

    public final static Property<OrderDao> finishStrategy = new Property<>(__INSTANCE, 10, 11, String.class, "finishStrategy");

    public final static Property<OrderDao> progress = new Property<>(__INSTANCE, 11, 12, Integer.class, "progress");

    public final static Property<OrderDao> areaTotal = new Property<>(__INSTANCE, 12, 13, Double.class, "areaTotal");

    public final static Property<OrderDao> label = new Property<>(__INSTANCE, 13, 14, String.class, "label");

    public final static Property<OrderDao> deadlineDate = new Property<>(__INSTANCE, 14, 15, Date.class, "deadlineDate");

    public final static Property<OrderDao> customerId = new Property<>(__INSTANCE, 15, 16, Integer.class, "customerId");

    /**
     * This longer constructor adds the id flag, stored name, converter class and Java-side type.
     * The value is a List in the entity but a String in storage, mapped by IdConverter.
     */
    public final static Property<OrderDao> assignedUserIds = new Property<>(__INSTANCE, 16, 17, String.class, "assignedUserIds",
            false, "assignedUserIds", IdConverter.class, List.class);
    /**
     * The same pattern with EquipmentConverter, covering the list of OrderAssignedEquipments
     * values that the cursor passes through it.
     */
    public final static Property<OrderDao> assignedEquipment = new Property<>(__INSTANCE, 17, 18, String.class, "assignedEquipment",
            false, "assignedEquipment", EquipmentConverter.class, List.class);
    /**
     * siteIds uses IdConverter, the same converter class as assignedUserIds.
     */
    public final static Property<OrderDao> siteIds = new Property<>(__INSTANCE, 18, 19, String.class, "siteIds",
            false, "siteIds", IdConverter.class, List.class);

    /**
     * Kept in ordinal order, so the element at index i has ordinal i.
     */
    @SuppressWarnings("unchecked")
    public final static Property<OrderDao>[] __ALL_PROPERTIES = new Property[]{
            id,
            uuid,
            status,
            typeId,
            description,
            wineryLabel,
            lastModified,
            cyclicOrderId,
            areaDone,
            lastStatusUpdate,
            finishStrategy,
            progress,
            areaTotal,
            label,
            deadlineDate,
            customerId,
            assignedUserIds,
            assignedEquipment,
            siteIds
    };

    public final static Property<OrderDao> __ID_PROPERTY = id;

    @Override
    public Class<OrderDao> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<OrderDao>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OrderDao> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OrderDao> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OrderDao> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        // Returns the literal 19, equal to __ENTITY_ID; the two need to change together.
        return 19;
    }

    static final class OrderDaoIdGetter implements IdGetter<OrderDao> {
        @Override
        public long getId(OrderDao object) {
            return object.getId();
        }
    }

}
