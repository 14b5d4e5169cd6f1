/*
 * Describes the Point entity to ObjectBox: entity ID 11, an id key, and four long properties
 * holding the IDs of the related row, outline, position and beacon. Four RelationInfo constants
 * tie each of those properties to its target entity's info. Each also holds a getter that returns
 * the matching ToOne field of a Point. PointCursor reads its property IDs and ID getter from here
 * when it writes a Point.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class Point_ implements EntityInfo<Point> {

    public static final String __DB_NAME = "Point";

    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "Point";

    public static final Class<Point> __ENTITY_CLASS = Point.class;

    public static final CursorFactory<Point> __CURSOR_FACTORY = new PointCursor.Factory();

    static final PointIdGetter __ID_GETTER = new PointIdGetter();

    /**
     * Declared before every Property and RelationInfo that takes it as an argument. Static fields
     * are initialized in textual order, so a later position would pass null to them.
     */
    public final static Point_ __INSTANCE = new Point_();

    public final static io.objectbox.Property<Point> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Property ID 2 is the value PointCursor passes when storing the enclosing row's target ID.
     * Ordinals 1 to 4 match the order of __ALL_PROPERTIES.
     */
    public final static io.objectbox.Property<Point> enclosingRowId = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "enclosingRowId", true);

    public final static io.objectbox.Property<Point> outlineId = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "outlineId", true);

    public final static io.objectbox.Property<Point> positionId = new io.objectbox.Property<>(__INSTANCE, 3, 4, long.class, "positionId", true);

    public final static io.objectbox.Property<Point> beaconId = new io.objectbox.Property<>(__INSTANCE, 4, 5, long.class, "beaconId", true);

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<Point>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            enclosingRowId,
            outlineId,
            positionId,
            beaconId
    };

    public final static io.objectbox.Property<Point> __ID_PROPERTY = id;

    /**
     * Links Point to SiteMapDataRow through enclosingRowId, so it must be declared after that
     * property. The anonymous getter lets code that holds only a Point reach its enclosingRow
     * ToOne.
     */
    public final static RelationInfo<Point, SiteMapDataRow> enclosingRow = new RelationInfo<>(Point_.__INSTANCE,
             SiteMapDataRow_.__INSTANCE,
            enclosingRowId,  new ToOneGetter<Point>() {
        public ToOne getToOne(Point entity) {
            return entity.enclosingRow;
        }
    });

    /**
     * Follows the same pattern for the outline, stored through outlineId and pointing at
     * SiteMapData.
     */
    public final static RelationInfo<Point, SiteMapData> outline = new RelationInfo<>(Point_.__INSTANCE,
             SiteMapData_.__INSTANCE,
            outlineId,  new ToOneGetter<Point>() {
        public ToOne getToOne(Point entity) {
            return entity.outline;
        }
    });

    /**
     * Points at Position through positionId. Position_.__INSTANCE is the target info.
     */
    public final static RelationInfo<Point, Position> position = new RelationInfo<>(Point_.__INSTANCE,
             Position_.__INSTANCE,
            positionId,  new ToOneGetter<Point>() {
        public ToOne getToOne(Point entity) {
            return entity.position;
        }
    });

    public final static RelationInfo<Point, Beacon> beacon = new RelationInfo<>(Point_.__INSTANCE,
             Beacon_.__INSTANCE,
            beaconId,  new ToOneGetter<Point>() {
        public ToOne getToOne(Point entity) {
            return entity.beacon;
        }
    });


    @Override
    public Class<Point> getEntityClass() {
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
    public io.objectbox.Property<Point>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Point> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Point> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Point> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the entity's getId(). PointCursor.getId delegates to this instance.
     */
    static final class PointIdGetter implements IdGetter<Point> {
        @Override
        public long getId(Point object) {
            return object.getId();
        }
    }

}
