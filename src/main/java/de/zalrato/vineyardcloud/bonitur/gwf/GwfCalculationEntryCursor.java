/*
 * Writes GwfCalculationEntry entities through an ObjectBox cursor. The sixteen non-id properties
 * do not fit in one native collect call, so put spreads them over five calls on the same cursor.
 * The first call opens the put, the middle ones add values, and the last completes it with the
 * entity id and returns the stored id, which is written back to the entity. Each value is passed
 * next to its property id from GwfCalculationEntry_.
 */
package de.zalrato.vineyardcloud.bonitur.gwf;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GwfCalculationEntryCursor extends Cursor<GwfCalculationEntry> {
    private static final GwfCalculationEntry_.GwfCalculationEntryIdGetter ID_GETTER = GwfCalculationEntry_.__ID_GETTER;


    /**
     * These are property ids cached from the metamodel; each one is paired with its value in the
     * collect calls below.
     */
    private static final int __ID_mongoId = GwfCalculationEntry_.mongoId.id;

    private static final int __ID_year = GwfCalculationEntry_.year.id;

    private static final int __ID_varietyCode = GwfCalculationEntry_.varietyCode.id;

    private static final int __ID_varietyLabel = GwfCalculationEntry_.varietyLabel.id;

    private static final int __ID_varietyColor = GwfCalculationEntry_.varietyColor.id;

    private static final int __ID_cultivationProgram = GwfCalculationEntry_.cultivationProgram.id;

    private static final int __ID_cultivationProgramLabel = GwfCalculationEntry_.cultivationProgramLabel.id;

    private static final int __ID_cultivationProgramSurcharge = GwfCalculationEntry_.cultivationProgramSurcharge.id;

    private static final int __ID_shoots = GwfCalculationEntry_.shoots.id;

    private static final int __ID_youngFirstBorder = GwfCalculationEntry_.youngFirstBorder.id;

    private static final int __ID_mediumFirstBorder = GwfCalculationEntry_.mediumFirstBorder.id;

    private static final int __ID_oldPremiumBorder = GwfCalculationEntry_.oldPremiumBorder.id;

    private static final int __ID_oldFirstBorder = GwfCalculationEntry_.oldFirstBorder.id;

    private static final int __ID_youngSecondBorder = GwfCalculationEntry_.youngSecondBorder.id;

    private static final int __ID_mediumSecondBorder = GwfCalculationEntry_.mediumSecondBorder.id;

    private static final int __ID_oldSecondBorder = GwfCalculationEntry_.oldSecondBorder.id;

    public GwfCalculationEntryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GwfCalculationEntry_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GwfCalculationEntry entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(GwfCalculationEntry entity) {
        String mongoId = entity.getMongoId();
        // Null strings get property id 0, which makes the collect call skip them instead of
        // writing a value.
        int __id1 = mongoId != null ? __ID_mongoId : 0;
        String year = entity.getYear();
        int __id2 = year != null ? __ID_year : 0;
        String varietyCode = entity.getVarietyCode();
        int __id3 = varietyCode != null ? __ID_varietyCode : 0;
        String varietyLabel = entity.getVarietyLabel();
        int __id4 = varietyLabel != null ? __ID_varietyLabel : 0;

        // Flag 1 opens a multi-call put; the key is 0 because the id is only given in the
        // completing call. This call carries the first four string properties.
        collect400000(cursor, 0, 1, __id1, mongoId, __id2, year, __id3, varietyCode, __id4, varietyLabel);
        String varietyColor = entity.getVarietyColor();
        int __id5 = varietyColor != null ? __ID_varietyColor : 0;
        String cultivationProgram = entity.getCultivationProgram();
        int __id6 = cultivationProgram != null ? __ID_cultivationProgram : 0;
        String cultivationProgramLabel = entity.getCultivationProgramLabel();
        int __id7 = cultivationProgramLabel != null ? __ID_cultivationProgramLabel : 0;

        // Flag 0 adds values to the open put: three strings, the int surcharge widened into the
        // long slot, and shoots in the double slot.
        collect313311(cursor, 0, 0, __id5, varietyColor, __id6, cultivationProgram, __id7, cultivationProgramLabel, 0, null, __ID_cultivationProgramSurcharge, (long) entity.getCultivationProgramSurcharge(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_shoots, entity.getShoots());
        // Only the three double slots carry values here, three border values per call; every long
        // and float slot is skipped with id 0.
        collect002033(cursor, 0L, 0, 0, 0L, 0, 0L, 0, 0.0F, 0, 0.0F, 0, 0.0F, __ID_youngFirstBorder, entity.getYoungFirstBorder(), __ID_mediumFirstBorder, entity.getMediumFirstBorder(), __ID_oldPremiumBorder, entity.getOldPremiumBorder());
        collect002033(cursor, 0L, 0, 0, 0L, 0, 0L, 0, 0.0F, 0, 0.0F, 0, 0.0F, __ID_oldFirstBorder, entity.getOldFirstBorder(), __ID_youngSecondBorder, entity.getYoungSecondBorder(), __ID_mediumSecondBorder, entity.getMediumSecondBorder());
        // Flag 2 completes the put with the entity id, where 0 makes ObjectBox assign a new one;
        // only the last border value is left to send.
        final long iPut2 = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_oldSecondBorder, entity.getOldSecondBorder());

        entity.setId(iPut2);
        return iPut2;
    }

    static final class Factory implements CursorFactory<GwfCalculationEntry> {
        public Cursor<GwfCalculationEntry> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GwfCalculationEntryCursor(tx, cursor, boxStore);
        }
    }
}
