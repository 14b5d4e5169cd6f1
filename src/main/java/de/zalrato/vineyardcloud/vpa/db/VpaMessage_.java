/*
 * Describes the VpaMessage entity to ObjectBox: its name, model id, Java class, four stored
 * properties, how to read an object's id and how to create cursors for it. The store reads these
 * through the EntityInfo methods, and VpaMessageCursor uses the property ids and the id getter
 * when writing.
 */
package de.zalrato.vineyardcloud.vpa.db;

import io.objectbox.EntityInfo;

import java.util.Date;

public final class VpaMessage_ implements EntityInfo<VpaMessage> {

    public static final String __ENTITY_NAME = "VpaMessage";

    public static final int __ENTITY_ID = 23;

    public static final Class<VpaMessage> __ENTITY_CLASS = VpaMessage.class;

    public static final String __DB_NAME = "VpaMessage";

    public static final io.objectbox.internal.CursorFactory<VpaMessage> __CURSOR_FACTORY = new VpaMessageCursor.Factory();

    static final VpaMessageIdGetter __ID_GETTER = new VpaMessageIdGetter();

    /**
     * Must be declared before the properties, since static fields initialize in order and each
     * property takes this instance; placed below them, they would receive null.
     */
    public final static VpaMessage_ __INSTANCE = new VpaMessage_();

    /**
     * Arguments are ordinal, property id, type, Java name, the id-property flag and stored name;
     * this is the only property flagged as the id.
     */
    public final static io.objectbox.Property<VpaMessage> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinals 0 to 3 match each property's position in __ALL_PROPERTIES below.
     */
    public final static io.objectbox.Property<VpaMessage> timestamp = new io.objectbox.Property<>(__INSTANCE, 1, 2, Date.class, "timestamp");

    public final static io.objectbox.Property<VpaMessage> messageType = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "messageType");

    public final static io.objectbox.Property<VpaMessage> messageBody = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "messageBody");

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<VpaMessage>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            timestamp,
            messageType,
            messageBody
    };

    public final static io.objectbox.Property<VpaMessage> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<VpaMessage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<VpaMessage> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<VpaMessage> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.internal.IdGetter<VpaMessage> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<VpaMessage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class VpaMessageIdGetter implements io.objectbox.internal.IdGetter<VpaMessage> {
        @Override
        public long getId(VpaMessage object) {
            // Used by the cursor's getId to read the object's id.
            return object.getId();
        }
    }
}
