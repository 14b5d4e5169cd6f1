/*
 * Writes SiteMapDataRow objects into an ObjectBox store. put first saves the siteMap parent when
 * its to-one link needs that, so the parent's id is known, then writes the row with that id in its
 * siteMapId column, stores the returned id on the entity and finally saves the path list of Point
 * objects. SiteMapDataRow_ uses the nested Factory to create these cursors.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for DB entity "SiteMapDataRow".
 */
@SuppressWarnings("unused")
public final class SiteMapDataRowCursor extends Cursor<SiteMapDataRow> {
    private static final SiteMapDataRow_.SiteMapDataRowIdGetter ID_GETTER = SiteMapDataRow_.__ID_GETTER;

    @SuppressWarnings("unused")
    private final static int __ID_siteMapId = SiteMapDataRow_.siteMapId.id;

    public SiteMapDataRowCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SiteMapDataRow_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SiteMapDataRow entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SiteMapDataRow entity) {
        // Put target entities to DB, before putting entity to DB to get IDs.
        ToOne<SiteMapData> siteMap = entity.siteMap;
        // The parent is saved only when the to-one reports that its target still has to be put.
        if (siteMap != null && siteMap.internalRequiresPutTarget()) {
            // The target cursor comes from this cursor's transaction and is closed in finally,
            // even if saving the parent throws.
            Cursor<SiteMapData> targetCursor = getRelationTargetCursor(SiteMapData.class);
            try {
                siteMap.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // Only the id and the siteMapId relation column carry data here; the target id read from
        // siteMap is valid because the parent was put above.
        long __assignedId = collect313311(cursor, entity.getId(), 3, 0, null, 0, null, 0, null, 0, null, __ID_siteMapId, entity.siteMap.getTargetId(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Set before path is saved, since each Point links back through this id.
        entity.setId(__assignedId);

        // The attached store lets siteMap and path resolve their targets later.
        attachEntity(entity);
        checkApplyToManyToDb(entity.path, Point.class);
        return __assignedId;
    }

    private void attachEntity(SiteMapDataRow entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<SiteMapDataRow> {
        @Override
        public Cursor<SiteMapDataRow> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SiteMapDataRowCursor(tx, cursor, boxStore);
        }
    }
}
