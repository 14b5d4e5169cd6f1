/*
 * Describes the Beacon entity to ObjectBox: its names, entity id, properties, id getter, cursor
 * factory and relation to Point. The store and queries read these through the EntityInfo methods,
 * and BeaconCursor takes its property ids from the fields here.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "Beacon". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Beacon_ implements EntityInfo<Beacon> {

    public static final String __DB_NAME = "Beacon";

    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "Beacon";

    public static final Class<Beacon> __ENTITY_CLASS = Beacon.class;

    public static final CursorFactory<Beacon> __CURSOR_FACTORY = new BeaconCursor.Factory();

    static final BeaconIdGetter __ID_GETTER = new BeaconIdGetter();

    /**
     * Must be created before the Property fields below, since each of them passes __INSTANCE;
     * moving it after them would pass null during static initialisation.
     */
    public final static Beacon_ __INSTANCE = new Beacon_();

    /**
     * The second argument is each property's position, matching its index in __ALL_PROPERTIES; the
     * third is the id that BeaconCursor sends with the value.
     */
    public final static io.objectbox.Property<Beacon> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<Beacon> label = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "label");

    public final static io.objectbox.Property<Beacon> pointId = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "pointId", true);

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<Beacon>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            label,
            pointId
    };

    public final static io.objectbox.Property<Beacon> __ID_PROPERTY = id;

    /**
     * Links Beacon to Point through the pointId property, with a getter that hands over the
     * entity's ToOne directly.
     */
    public final static RelationInfo<Beacon, Point> point = new RelationInfo<>(Beacon_.__INSTANCE,
             Point_.__INSTANCE,
            pointId,  new ToOneGetter<Beacon>() {
        public ToOne getToOne(Beacon entity) {
            return entity.point;
        }
    });

    @Override
    public Class<Beacon> getEntityClass() {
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
    public io.objectbox.Property<Beacon>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Beacon> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Beacon> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Beacon> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class BeaconIdGetter implements IdGetter<Beacon> {
        @Override
        public long getId(Beacon object) {
            // BeaconCursor.getId reaches the entity's id through this getter.
            return object.getId();
        }
    }

}
