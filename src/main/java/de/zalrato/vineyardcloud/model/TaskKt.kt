/*
 * Adds Task helpers. One maps the assigned equipments to their UUIDs; the other fills the
 * finished-area and total-area text views or hides the area layout.
 */
@file:JvmName("TaskKt")

package de.zalrato.vineyardcloud.model

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.restclient.model.Task

import java.util.UUID

val Task.assignedEquipmentIds: List<UUID> get() {
    return this.assignedEquipments.map { assignedEquipment ->
        assignedEquipment.equipmentUuid
    }
}

fun Task.renderAreaFraction(layoutAreaFraction: LinearLayout, textViewFinishedArea: TextView, textViewTotalArea: TextView, context: Context) {
    // If either value is null, the whole layout is hidden and neither text view is changed.
    if (areaDone != null && areaTotal != null) {
        textViewFinishedArea.text = context.getString(R.string.finished_area_template, areaDone) + " "
        textViewTotalArea.text = context.getString(R.string.total_area_template, areaTotal)
    } else {
        layoutAreaFraction.visibility = View.GONE
    }
}
