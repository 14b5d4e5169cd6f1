package de.zalrato.vineyardcloud.task.taskEquipment

import de.zalrato.vineyardcloud.model.ExtendedEquipment

interface OrderEquipmentModel {

    /**
     * Returns [QrScanResult.Success] if the given QR code matches the determined equipment, [QrScanResult.InvalidReplacement] if the replacement QR code cannot be found or [QrScanResult.ReplaceText] otherwise
     */
    fun handleScannedCode(qrCode: String, equipmentPosition: Int): QrScanResult;

    fun placeEquipmentComment(comment: String, equipmentPosition: Int);

    fun placeReplacementComment(comment: String, equipmentPosition: Int);

    fun getAssignedEquipment(): List<ExtendedEquipment>;

    fun getEquipment(position: Int): ExtendedEquipment;

    fun getAssignedEquipmentCount(): Int;

    /**
     * True when every assigned equipment has status true; also true when none are assigned.
     */
    fun isEquipmentRegistered(): Boolean;
}
