/*
 * Describes SiteMapDataRow to ObjectBox: its names, entity id, property list, id getter and cursor
 * factory. Two relations are declared. siteMap is a to-one whose target id lives in the siteMapId
 * property. path is a to-many of Point backed by Point's enclosingRowId, the reverse side of
 * Point.enclosingRow. SiteMapDataRowCursor reads the property ids and ID getter declared here.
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

import java.util.List;

/**
 * Properties for entity "SiteMapDataRow". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SiteMapDataRow_ implements EntityInfo<SiteMapDataRow> {

    public static final String __DB_NAME = "SiteMapDataRow";

    public static final int __ENTITY_ID = 14;

    public static final String __ENTITY_NAME = "SiteMapDataRow";

    public static final Class<SiteMapDataRow> __ENTITY_CLASS = SiteMapDataRow.class;

    /**
     * The store obtains SiteMapDataRowCursor instances through this factory.
     */
    public static final CursorFactory<SiteMapDataRow> __CURSOR_FACTORY = new SiteMapDataRowCursor.Factory();

    static final SiteMapDataRowIdGetter __ID_GETTER = new SiteMapDataRowIdGetter();

    /**
     * Declared before the properties and relations because they pass __INSTANCE; Java runs static
     * initializers in order, so moving it below them would hand them null.
     */
    public static final SiteMapDataRow_ __INSTANCE = new SiteMapDataRow_();

    /**
     * Ordinal 0 with property id 1; the true flag marks it as the id property named "id" in the
     * database.
     */
    public final static Property<SiteMapDataRow> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Holds the id of the SiteMapData a row belongs to; SiteMapDataRowCursor.put fills it from
     * siteMap's target id.
     */
    public final static Property<SiteMapDataRow> siteMapId = new Property<>(__INSTANCE, 1, 2, long.class, "siteMapId", true);

    /**
     * The array order follows the ordinals given in each Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SiteMapDataRow>[] __ALL_PROPERTIES = new Property[]{
            id,
            siteMapId
    };

    public final static Property<SiteMapDataRow> __ID_PROPERTY = id;

    /**
     * Ties siteMap to the siteMapId property and reads the ToOne straight from the entity's public
     * siteMap field.
     */
    public final static RelationInfo<SiteMapDataRow, SiteMapData> siteMap = new RelationInfo<>(__INSTANCE, SiteMapData_.__INSTANCE, siteMapId,
            new ToOneGetter<SiteMapDataRow>() {
                @Override
                public ToOne<SiteMapData> getToOne(SiteMapDataRow entity) {
                    return entity.siteMap;
                }
            });public final static RelationInfo<SiteMapDataRow, Point> path = new RelationInfo<>(__INSTANCE, Point_.__INSTANCE,
            new ToManyGetter<SiteMapDataRow>() {
                // Returns the live path list that SiteMapDataRowCursor.put saves.
                @Override
                public List<Point> getToMany(SiteMapDataRow entity) {
                    return entity.path;
                }
            }, Point_.enclosingRowId,
            new ToOneGetter<Point>() {
                // path has no column of its own: each Point stores the row's id in enclosingRowId,
                // and this getter exposes that link from the Point side.
                @Override
                public ToOne<SiteMapDataRow> getToOne(Point entity) {
                    return entity.enclosingRow;
                }
            });

    /**
     * These accessors return the static fields above, so every caller shares the same arrays and
     * objects.
     */
    @Override
    public Property<SiteMapDataRow>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SiteMapDataRow> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SiteMapDataRow> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SiteMapDataRow> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<SiteMapDataRow> getEntityClass() {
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
     * Backs SiteMapDataRowCursor.getId by reading the entity's getId().
     */
    static final class SiteMapDataRowIdGetter implements IdGetter<SiteMapDataRow> {
        @Override
        public long getId(SiteMapDataRow object) {
            return object.getId();
        }
    }

}
