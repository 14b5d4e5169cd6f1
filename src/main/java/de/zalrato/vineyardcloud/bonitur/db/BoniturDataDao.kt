/*
 * ObjectBox entity that stores one bonitur save event along with a success flag. The event is
 * persisted as text through BoniturSaveEventConverter, and the id is assigned by ObjectBox.
 */
package de.zalrato.vineyardcloud.bonitur.db

import de.zalrato.vineyardcloud.boniturservice.model.BoniturSaveEvent

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class BoniturDataDao(@Id var id: Long = 0)  {
    var success: Boolean = false

    // Stored as JSON text via BoniturSaveEventConverter
    @Convert(converter = BoniturSaveEventConverter::class, dbType = String::class)
    var boniturData : BoniturSaveEvent? = null
}
