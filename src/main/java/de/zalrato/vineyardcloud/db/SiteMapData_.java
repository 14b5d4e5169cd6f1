/*
 * Describes SiteMapData to ObjectBox: its names, entity id, property list, id getter and cursor
 * factory. Two to-many relations are declared. outline is a standalone list of Point objects
 * identified by a relation id. rows is backed by SiteMapDataRow's siteMapId and siteMap to-one, so
 * it is the reverse view of the same link SiteMapDataRow_.siteMap describes. SiteMapDataCursor
 * takes its property ids and ID getter from here.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

/**
 * Properties for entity "SiteMapData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SiteMapData_ implements EntityInfo<SiteMapData> {

    public static final String __DB_NAME = "SiteMapData";

    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "SiteMapData";

    public static final Class<SiteMapData> __ENTITY_CLASS = SiteMapData.class;

    /**
     * The store builds SiteMapDataCursor instances through this factory.
     */
    public static final CursorFactory<SiteMapData> __CURSOR_FACTORY = new SiteMapDataCursor.Factory();

    static final SiteMapDataIdGetter __ID_GETTER = new SiteMapDataIdGetter();

    /**
     * Must stay above the properties and relations, because their static initializers pass
     * __INSTANCE and would receive null if it were declared later.
     */
    public static final SiteMapData_ __INSTANCE = new SiteMapData_();

    /**
     * Ordinal 0 with property id 1; the true flag marks it as the id property.
     */
    public final static Property<SiteMapData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * siteId and userId are primitive ints, so SiteMapDataCursor.put always writes them.
     */
    public final static Property<SiteMapData> siteId = new Property<>(__INSTANCE, 1, 2, int.class, "siteId");

    public final static Property<SiteMapData> userId = new Property<>(__INSTANCE, 2, 3, int.class, "userId");

    /**
     * Nullable: SiteMapDataCursor.put omits it when the Date is null.
     */
    public final static Property<SiteMapData> lastModified = new Property<>(__INSTANCE, 3, 4, Date.class, "lastModified");

    /**
     * Listed in ordinal order, matching the ordinals passed to each Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SiteMapData>[] __ALL_PROPERTIES = new Property[]{
            id,
            siteId,
            userId,
            lastModified
    };

    public final static Property<SiteMapData> __ID_PROPERTY = id;

    // Standalone to-many relation with relation id 1
    public final static RelationInfo<SiteMapData, Point> outline = new RelationInfo<>(__INSTANCE, Point_.__INSTANCE,
            new ToManyGetter<SiteMapData>() {
                @Override
                public List<Point> getToMany(SiteMapData entity) {
                    // Hands back the live outline list that SiteMapDataCursor.put saves after the
                    // entity.
                    return entity.outline;
                }
            }, 1);public final static RelationInfo<SiteMapData, SiteMapDataRow> rows = new RelationInfo<>(__INSTANCE, SiteMapDataRow_.__INSTANCE,
            new ToManyGetter<SiteMapData>() {
                @Override
                public List<SiteMapDataRow> getToMany(SiteMapData entity) {
                    // rows is not stored on SiteMapData; it is the set of SiteMapDataRow objects
                    // whose siteMapId equals this entity's id.
                    return entity.rows;
                }
            }, SiteMapDataRow_.siteMapId,
            new ToOneGetter<SiteMapDataRow>() {
                @Override
                public ToOne<SiteMapData> getToOne(SiteMapDataRow entity) {
                    // Reads the same siteMap field that SiteMapDataRow_.siteMap uses, so both
                    // relations describe one link from opposite ends.
                    return entity.siteMap;
                }
            });

    /**
     * Each accessor returns the shared static field declared above.
     */
    @Override
    public Property<SiteMapData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SiteMapData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SiteMapData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SiteMapData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<SiteMapData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Backs SiteMapDataCursor.getId by reading the entity's getId().
     */
    static final class SiteMapDataIdGetter implements IdGetter<SiteMapData> {
        @Override
        public long getId(SiteMapData object) {
            return object.getId();
        }
    }

}
