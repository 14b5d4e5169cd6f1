/*
 * ObjectBox entity for the ssid, password and m2mPassword string attributes; its id stays 0 until
 * put stores it and assigns one.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipmentattributes

import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.StringEquipmentAttribute
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class VpaAttributesDao(

    var ssid: StringEquipmentAttribute? = null,

    var password: StringEquipmentAttribute? = null,

    var m2mPassword: StringEquipmentAttribute? = null

) : EquipmentAttributesDao {

    @Id
    var id: Long = 0L

}
