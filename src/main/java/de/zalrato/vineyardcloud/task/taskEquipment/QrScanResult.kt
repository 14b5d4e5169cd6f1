/*
 * Outcome of a scan: a match, an unknown code, or replacement text.
 */
package de.zalrato.vineyardcloud.task.taskEquipment

sealed class QrScanResult {
    object Success : QrScanResult();
    object InvalidReplacement : QrScanResult();
    data class ReplaceText(val replacementText: String) : QrScanResult();
}
