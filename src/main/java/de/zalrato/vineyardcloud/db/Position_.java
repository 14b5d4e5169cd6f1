/*
 * Describes the Position entity to ObjectBox: entity ID 10, a long id key and two double
 * coordinates. The getters return the static constants. PositionCursor takes its latitude and
 * longitude property IDs (2 and 3) and its ID getter from here. Point_ uses this class's instance
 * as the target of a point's position relation.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Position_ implements EntityInfo<Position> {

    public static final String __DB_NAME = "Position";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "Position";

    public static final Class<Position> __ENTITY_CLASS = Position.class;

    public static final CursorFactory<Position> __CURSOR_FACTORY = new PositionCursor.Factory();

    static final PositionIdGetter __ID_GETTER = new PositionIdGetter();

    /**
     * Declared ahead of the properties that receive it. Static fields initialize in textual order,
     * so a later declaration would pass null to them.
     */
    public final static Position_ __INSTANCE = new Position_();

    public final static io.objectbox.Property<Position> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<Position> latitude = new io.objectbox.Property<>(__INSTANCE, 1, 2, double.class, "latitude");

    public final static io.objectbox.Property<Position> longitude = new io.objectbox.Property<>(__INSTANCE, 2, 3, double.class, "longitude");

    /**
     * Listed in ordinal order, 0 to 2.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<Position>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            latitude,
            longitude
    };

    public final static io.objectbox.Property<Position> __ID_PROPERTY = id;

    @Override
    public Class<Position> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<Position>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Position> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Position> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Position> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the key through getId(). PositionCursor uses this same instance through __ID_GETTER.
     */
    static final class PositionIdGetter implements IdGetter<Position> {
        @Override
        public long getId(Position object) {
            return object.getId();
        }
    }

}
