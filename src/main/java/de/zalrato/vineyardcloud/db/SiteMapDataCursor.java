/*
 * Writes SiteMapData objects into an ObjectBox store inside a transaction. put sends the scalar
 * properties, each tagged with its property id taken from SiteMapData_, stores the returned id on
 * the entity, attaches the store, then saves the outline and rows to-many lists. SiteMapData_
 * hands out the nested Factory as its cursor factory, which is how the store creates instances.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for DB entity "SiteMapData".
 */
@SuppressWarnings("unused")
public final class SiteMapDataCursor extends Cursor<SiteMapData> {
    /**
     * The same getter instance SiteMapData_ exposes, so both read ids the same way.
     */
    private static final SiteMapData_.SiteMapDataIdGetter ID_GETTER = SiteMapData_.__ID_GETTER;

    @SuppressWarnings("unused")
    private final static int __ID_siteId = SiteMapData_.siteId.id;
    @SuppressWarnings("unused")
    private final static int __ID_userId = SiteMapData_.userId.id;
    @SuppressWarnings("unused")
    private final static int __ID_lastModified = SiteMapData_.lastModified.id;

    public SiteMapDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SiteMapData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SiteMapData entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SiteMapData entity) {
        Date lastModified = entity.getLastModified();
        // A null lastModified gets property id 0 and value 0, so the property is left out instead
        // of stored; checking for null first also keeps getTime from being called on null.
        int __id4 = lastModified != null ? __ID_lastModified : 0;
        // An entity id of 0 asks the store for a new id; the returned id is the one the object now
        // has.
        long __assignedId = collect004000(cursor, entity.getId(), 3, __id4, __id4 != 0 ? lastModified.getTime() : 0,__ID_siteId, entity.getSiteId(), __ID_userId, entity.getUserId(), 0,0);
        // The id must be set before the relation lists are saved, because their links refer to it.
        entity.setId(__assignedId);

        // Giving the entity the store lets its relation lists load their targets later.
        attachEntity(entity);
        // outline and rows are saved only after the entity itself, so their links can use its id.
        checkApplyToManyToDb(entity.outline, Point.class);
        checkApplyToManyToDb(entity.rows, SiteMapDataRow.class);
        return __assignedId;
    }

    private void attachEntity(SiteMapData entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<SiteMapData> {
        @Override
        public Cursor<SiteMapData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SiteMapDataCursor(tx, cursor, boxStore);
        }
    }
}
