/*
 * Describes the TimeLogEntry entity to the ObjectBox runtime. It gives the entity name, numeric
 * entity id 20, stored name, a cursor factory, an id getter and twelve Property descriptors.
 * ObjectBox reads all of this through the EntityInfo methods at the bottom, which just return the
 * static fields. The same Property constants also serve as handles when building queries. All
 * state is static and fixed once the class initialises.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class TimeLogEntry_ implements EntityInfo<TimeLogEntry> {

    public static final String __ENTITY_NAME = "TimeLogEntry";

    public static final int __ENTITY_ID = 20;

    public static final String __DB_NAME = "TimeLogEntry";

    public static final Class<TimeLogEntry> __ENTITY_CLASS = TimeLogEntry.class;

    public static final CursorFactory<TimeLogEntry> __CURSOR_FACTORY = new TimeLogEntryCursor.Factory();

    static final TimeLogEntryIdGetter __ID_GETTER = new TimeLogEntryIdGetter();

    /**
     * This line must stay above the Property fields. Static fields initialise in textual order,
     * and each Property below takes __INSTANCE, which would still be null if this line came after
     * them.
     */
    public final static TimeLogEntry_ __INSTANCE = new TimeLogEntry_();

    /**
     * The arguments are the zero-based ordinal, the property id used in the stored model, the Java
     * type, the name, the flag marking the id property, and the stored name. Across this class,
     * ordinals run 0 to 11 and ids run 1 to 12.
     */
    public final static Property<TimeLogEntry> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<TimeLogEntry> userId = new Property<>(__INSTANCE, 1, 2, int.class, "userId");

    /**
     * orderId is boxed Integer while userId is primitive int, so orderId, siteId and costCenterId
     * are the int-like fields that may hold null.
     */
    public final static Property<TimeLogEntry> orderId = new Property<>(__INSTANCE, 2, 3, Integer.class, "orderId");

    public final static Property<TimeLogEntry> orderTitle = new Property<>(__INSTANCE, 3, 4, String.class, "orderTitle");

    public final static Property<TimeLogEntry> siteId = new Property<>(__INSTANCE, 4, 5, Integer.class, "siteId");

    public final static Property<TimeLogEntry> startTimeStamp = new Property<>(__INSTANCE, 5, 6, Date.class, "startTimeStamp");

    public final static Property<TimeLogEntry> endTimeStamp = new Property<>(__INSTANCE, 6, 7, Date.class, "endTimeStamp");

    public final static Property<TimeLogEntry> costCenterId = new Property<>(__INSTANCE, 7, 8, Integer.class, "costCenterId");

    public final static Property<TimeLogEntry> syncing = new Property<>(__INSTANCE, 8, 9, boolean.class, "syncing");

    public final static Property<TimeLogEntry> synced = new Property<>(__INSTANCE, 9, 10, boolean.class, "synced");

    public final static Property<TimeLogEntry> hasError = new Property<>(__INSTANCE, 10, 11, boolean.class, "hasError");

    public final static Property<TimeLogEntry> errorMessage = new Property<>(__INSTANCE, 11, 12, String.class, "errorMessage");

    /**
     * The properties are listed in ordinal order, so index i of this array holds the property
     * whose ordinal is i.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TimeLogEntry>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            orderId,
            orderTitle,
            siteId,
            startTimeStamp,
            endTimeStamp,
            costCenterId,
            syncing,
            synced,
            hasError,
            errorMessage
    };

    public final static Property<TimeLogEntry> __ID_PROPERTY = id;

    @Override
    public Class<TimeLogEntry> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<TimeLogEntry>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TimeLogEntry> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TimeLogEntry> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TimeLogEntry> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        // Returns the literal 20 rather than __ENTITY_ID; the two hold the same value and must be
        // changed together.
        return 20;
    }

    static final class TimeLogEntryIdGetter implements IdGetter<TimeLogEntry> {
        @Override
        public long getId(TimeLogEntry object) {
            return object.getId();
        }
    }

}
