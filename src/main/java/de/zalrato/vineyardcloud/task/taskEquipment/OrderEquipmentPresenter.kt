/*
 * Connects the equipment fragment to the model. Scans and comments are passed to the model, then
 * the list is refreshed. Once every item is confirmed, the view moves on to the selected task.
 */
package de.zalrato.vineyardcloud.task.taskEquipment

import de.zalrato.vineyardcloud.fragment.OrderEquipmentFragment
import de.zalrato.vineyardcloud.model.ExtendedEquipment

class OrderEquipmentPresenter(private val model: OrderEquipmentModel, private val view: OrderEquipmentFragment) {

    fun codeScanned(qrCode: String, equipmentPosition: Int) {
        val result = model.handleScannedCode(qrCode, equipmentPosition);
        when (result) {
            is QrScanResult.InvalidReplacement -> view.showInvalidReplacementToast();
            is QrScanResult.ReplaceText -> view.showDialog(result.replacementText) {
                // Runs only after the dialog accepts input. The text is stored as a replacement
                // comment, which marks the position done again.
                model.placeReplacementComment(it, equipmentPosition)
                updateView();
            }
            is QrScanResult.Success -> updateView();
        }
    }

    fun placeEquipmentComment(comment: String, equipmentPosition: Int) {
        model.placeEquipmentComment(comment, equipmentPosition)
        updateView();
    }

    fun getEquipment(position: Int): ExtendedEquipment = model.getEquipment(position)

    fun getAssignedEquipment(): List<ExtendedEquipment> = model.getAssignedEquipment()

    fun getEquipmentCount(): Int = model.getAssignedEquipmentCount()

    private fun updateView() {
        view.updateList();
        if (model.isEquipmentRegistered()) {
            view.continueToSelectedTask();
        }
    }
}
