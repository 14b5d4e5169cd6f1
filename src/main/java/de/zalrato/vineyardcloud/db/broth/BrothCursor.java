/*
 * Writes Broth entities into ObjectBox storage. put reads each field through the entity getters,
 * passes the values to the native collect calls in two batches, and stores the returned id back on
 * the entity. The nested Factory lets the store create a cursor for a given transaction.
 */
package de.zalrato.vineyardcloud.db.broth;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BrothCursor extends Cursor<Broth> {
    private static final Broth_.BrothIdGetter ID_GETTER = Broth_.__ID_GETTER;

    private final static int __ID_orderId = Broth_.orderId.id;
    private final static int __ID_vineyardId = Broth_.vineyardId.id;
    private final static int __ID_sprayerId = Broth_.sprayerId.id;
    private final static int __ID_articleId = Broth_.articleId.id;
    private final static int __ID_isSteep = Broth_.isSteep.id;
    private final static int __ID_brothAmount = Broth_.brothAmount.id;
    private final static int __ID_brothAmountSteep = Broth_.brothAmountSteep.id;


    public BrothCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Broth_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Broth entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection PointlessBooleanExpression, ConstantConditions
     */
    @Override
    public final long put(Broth entity) {
        Long sprayerId = entity.getSprayerId();
        // A null sprayerId turns the property id into 0, which makes the native call skip that
        // slot. The property then stays absent instead of being stored as 0.
        int __id1 = sprayerId != null ? __ID_sprayerId : 0;
        Double brothAmount = entity.getBrothAmount();
        int __id7 = brothAmount != null ? __ID_brothAmount : 0;

        // The first batch, flagged PUT_FLAG_FIRST, carries no strings or bytes. It holds orderId,
        // vineyardId and sprayerId in the three long slots, isSteep as 1 or 0 in an int slot, and
        // brothAmount in the double slot.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                0, null, 0, null, 0, null, 0, null,
                __ID_orderId, entity.getOrderId(), __ID_vineyardId, entity.getVineyardId(),
                __id1, __id1 != 0 ? sprayerId.longValue() : 0, __ID_isSteep, entity.isSteep()?1:0,
                0, 0, 0, 0, 0, 0,
                __id7, __id7 != 0 ? brothAmount.doubleValue() : 0.0);

        Long articleId = entity.getArticleId();
        int __id2 = articleId != null ? __ID_articleId : 0;
        Double brothAmountSteep = entity.getBrothAmountSteep();
        int __id8 = brothAmountSteep != null ? __ID_brothAmountSteep : 0;

        // A second batch is needed because articleId is a fourth long and the first call had only
        // three long slots. PUT_FLAG_COMPLETE ends the put, and only this call passes the real
        // entity id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __id2, __id2 != 0 ? articleId.longValue() : 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0,
                __id8, __id8 != 0 ? brothAmountSteep.doubleValue() : 0);
        // Writes the id assigned by the store back onto the entity, so a Broth put with id 0 now
        // carries its new id.
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<Broth> {
        @Override
        public Cursor<Broth> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BrothCursor(tx, cursor, boxStore);
        }
    }
}
