/*
 * Writes BoniturDataDao entities through an ObjectBox cursor. put converts the BoniturSaveEvent to
 * its stored string with BoniturSaveEventConverter and sends it with the success flag in one
 * native collect call. It then writes the assigned id back to the entity. The nested Factory lets
 * the entity's metamodel create one of these cursors per transaction.
 */
package de.zalrato.vineyardcloud.bonitur.db;

import de.zalrato.vineyardcloud.boniturservice.model.BoniturSaveEvent;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BoniturDataDaoCursor extends Cursor<BoniturDataDao> {
    private static final BoniturDataDao_.BoniturDataDaoIdGetter ID_GETTER = BoniturDataDao_.__ID_GETTER;


    private final BoniturSaveEventConverter boniturDataConverter = new BoniturSaveEventConverter();

    private static final int __ID_success = BoniturDataDao_.success.id;
    private static final int __ID_boniturData = BoniturDataDao_.boniturData.id;

    public BoniturDataDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoniturDataDao_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BoniturDataDao entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BoniturDataDao entity) {
        BoniturSaveEvent boniturData = entity.getBoniturData();
        // A property id of 0 tells the collect call to skip that slot, so a null BoniturSaveEvent
        // is not written and the converter is never called for it.
        int __id3 = boniturData != null ? __ID_boniturData : 0;

        String __boniturData = __id3 != 0 ? boniturDataConverter.convertToDatabaseValue(boniturData) : null;
        // Flag 3 opens and completes the put in this single call, and an entity id of 0 makes
        // ObjectBox assign a new one. The boolean travels in a long slot as 1 or 0.
        long __assignedId = collect313311(this.cursor, entity.getId(), 3, __id3, __boniturData, 0, null, 0, null, 0, null, __ID_success, (long) (entity.getSuccess() ? 1 : 0), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<BoniturDataDao> {
        public Cursor<BoniturDataDao> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BoniturDataDaoCursor(tx, cursor, boxStore);
        }
    }
}
