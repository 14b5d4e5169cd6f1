/*
 * Keeps GwfCalculationEntry rows in ObjectBox and looks them up for the classification code. save
 * turns a DTO into an entity and replaces any row carrying the same mongoId, so each mongoId is
 * meant to map to one row. The finders query the same box by year, variety label and cultivation
 * program, or by program alone to resolve a display label. All methods share one BoxStore taken
 * when the object is first used.
 */
package de.zalrato.vineyardcloud.bonitur.gwf

import de.zalrato.vineyardcloud.boniturservice.model.GwfCalculationEntryDto
import de.zalrato.vineyardcloud.repository.ObjectBox

import io.objectbox.BoxStore
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query

import org.koin.core.KoinComponent

object GwfCalculationEntryRepository: KoinComponent {
    /**
     * Read once when the singleton is first accessed, so ObjectBox must already be set up by then.
     */
    private val boxStore: BoxStore = ObjectBox.get()

    /**
     * Returns the id put gives the new row, which differs from the removed row's id because the
     * entity is recreated.
     */
    fun save(gwfCalculationEntryDto: GwfCalculationEntryDto): Long {
        return boxStore.boxFor<GwfCalculationEntry>().let { box ->
            val existingEntry = box.query { equal(GwfCalculationEntry_.mongoId, gwfCalculationEntryDto.id) }.findFirst()

            // When a row with this mongoId already exists it is replaced by a row built from the DTO.
            if (existingEntry != null) {
                // findFirst yields at most one match, so only that one row is removed before the
                // insert.
                box.remove(existingEntry)
            }
            // The id keeps its default of 0, so put stores this as a new row and assigns a fresh
            // id.
            val entryToSave = GwfCalculationEntry(
                mongoId = gwfCalculationEntryDto.id,
                year = gwfCalculationEntryDto.year,
                varietyCode = gwfCalculationEntryDto.varietyCode,
                varietyLabel = gwfCalculationEntryDto.varietyLabel,
                varietyColor = gwfCalculationEntryDto.varietyColor,
                cultivationProgram = gwfCalculationEntryDto.cultivationProgram,
                cultivationProgramLabel = gwfCalculationEntryDto.cultivationProgramLabel,
                cultivationProgramSurcharge = gwfCalculationEntryDto.cultivationProgramSurcharge,
                shoots = gwfCalculationEntryDto.shoots,
                youngFirstBorder = gwfCalculationEntryDto.youngFirstBorder,
                mediumFirstBorder = gwfCalculationEntryDto.mediumFirstBorder,
                oldPremiumBorder = gwfCalculationEntryDto.oldPremiumBorder,
                oldFirstBorder = gwfCalculationEntryDto.oldFirstBorder,
                youngSecondBorder = gwfCalculationEntryDto.youngSecondBorder,
                mediumSecondBorder = gwfCalculationEntryDto.mediumSecondBorder,
                oldSecondBorder = gwfCalculationEntryDto.oldSecondBorder
            )

            // put's return value is the last expression in let and so becomes the result of save.
            box.put(entryToSave)
        }
    }

    /**
     * All three equality conditions must hold; null when nothing matches, and the first hit when
     * several do.
     */
    fun findByYearAndVarietyLabelAndCultivationProgram(year: String, varietyLabel: String, cultivationProgram: String): GwfCalculationEntry? {
        return boxStore.boxFor<GwfCalculationEntry>().query {
            equal(GwfCalculationEntry_.year, year)
            equal(GwfCalculationEntry_.varietyLabel, varietyLabel)
            equal(GwfCalculationEntry_.cultivationProgram, cultivationProgram)
        }.findFirst()
    }

    /**
     * Returns the label of the first row for this program, or the program string itself when no
     * row exists, so the result is never null, e.g. an unknown "X" returns "X".
     */
    fun findByCultivationProgram(cultivationProgram: String): String {
        val result: GwfCalculationEntry? = boxStore.boxFor<GwfCalculationEntry>().query {
            equal(GwfCalculationEntry_.cultivationProgram, cultivationProgram)
        }.findFirst()
        return result?.cultivationProgramLabel ?: cultivationProgram
    }
}
