/*
 * Lets a screen be asked to show its order-finish dialog.
 */
package de.zalrato.vineyardcloud.fragment

interface RunningOrderView {
    fun showOrderFinishDialog()
}
