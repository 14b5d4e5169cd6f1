/*
 * Wraps an Equipment with an editable comment and a status flag.
 */
package de.zalrato.vineyardcloud.model

import de.zalrato.vineyardcloud.equipmentservice.model.Equipment

class ExtendedEquipment(val equipment: Equipment) {

    var comment: String = ""
    var isStatus: Boolean = false
}
