/*
 * Implements the running order factory by returning the fragment that
 * RunningOrderFragment.newInstance builds.
 */
package de.zalrato.vineyardcloud.fragment.runningorder

import de.zalrato.vineyardcloud.fragment.RunningOrderFragment

class CommunityRunningOrderFragmentFactory : RunningOrderFragmentFactory {
    override fun newInstance(): RunningOrderFragment {
        return RunningOrderFragment.newInstance()
    }
}
