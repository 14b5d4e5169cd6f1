/*
 * ObjectBox entity holding the type choice and dual-rows flag of miscellaneous equipment; an id of
 * 0 marks it as new until put assigns one.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipmentattributes

import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.BooleanEquipmentAttribute
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.ChoiceEquipmentAttribute
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class MiscellaneousAttributesDao(

    var type: ChoiceEquipmentAttribute? = null,

    var dualRows: BooleanEquipmentAttribute? = null

) : EquipmentAttributesDao {

    @Id
    var id: Long = 0L

}
