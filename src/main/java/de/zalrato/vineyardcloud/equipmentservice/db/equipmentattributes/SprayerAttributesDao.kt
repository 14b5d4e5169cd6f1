/*
 * ObjectBox entity storing a sprayer's capacity, type choice and dual-rows flag, all nullable so a
 * row can be kept with values missing.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipmentattributes

import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.BooleanEquipmentAttribute
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.ChoiceEquipmentAttribute
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.NumberEquipmentAttribute
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class SprayerAttributesDao(

    var capacity: NumberEquipmentAttribute? = null,

    var type: ChoiceEquipmentAttribute? = null,

    var dualRows: BooleanEquipmentAttribute? = null

) : EquipmentAttributesDao {

    /**
     * Stays 0 for an unsaved object; put inserts it then and writes the assigned id back here.
     */
    @Id
    var id: Long = 0L

}
