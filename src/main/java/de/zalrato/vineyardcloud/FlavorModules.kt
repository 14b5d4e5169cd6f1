/*
 * Lists the Koin modules for this flavor: the VPA, websocket and vineyardCloud modules, in that
 * order.
 */
package de.zalrato.vineyardcloud

import de.zalrato.vineyardcloud.vpa.vpaModule
import de.zalrato.vineyardcloud.websocket.websocketModule

import org.koin.core.module.Module

object FlavorModules {

    fun getModulesForFlavor(): List<Module> {

        return listOf(vpaModule, websocketModule, vineyardCloud)

    }

}
