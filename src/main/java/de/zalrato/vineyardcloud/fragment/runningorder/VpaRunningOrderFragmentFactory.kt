/*
 * Implements the running order factory through VpaRunningOrderFragment.newInstance, handing that
 * variant to callers who only see the RunningOrderFragment type.
 */
package de.zalrato.vineyardcloud.fragment.runningorder

import de.zalrato.vineyardcloud.fragment.RunningOrderFragment
import de.zalrato.vineyardcloud.fragment.VpaRunningOrderFragment

class VpaRunningOrderFragmentFactory : RunningOrderFragmentFactory {
    override fun newInstance(): RunningOrderFragment {
        return VpaRunningOrderFragment.newInstance()
    }
}
