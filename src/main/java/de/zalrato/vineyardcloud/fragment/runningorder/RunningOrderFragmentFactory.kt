/*
 * Lets callers obtain a RunningOrderFragment without knowing which concrete fragment class they
 * receive.
 */
package de.zalrato.vineyardcloud.fragment.runningorder

import de.zalrato.vineyardcloud.fragment.RunningOrderFragment

interface RunningOrderFragmentFactory {
    fun newInstance(): RunningOrderFragment
}
