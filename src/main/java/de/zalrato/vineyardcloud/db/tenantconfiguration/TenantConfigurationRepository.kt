/*
 * Keeps one TenantConfiguration row per customer in ObjectBox, keyed by the customer id that the
 * injected SettingsManager reports at call time. Saving finds that row or starts a new one, stamps
 * the current customer id on it, copies the steep flag from the DTO and puts it. get() runs the
 * same lookup without writing.
 */
package de.zalrato.vineyardcloud.db.tenantconfiguration

import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.repository.ObjectBox
import de.zalrato.vineyardcloud.restclient.model.TenantConfigurationDto
import io.objectbox.BoxStore
import org.koin.core.KoinComponent
import org.koin.core.inject

object TenantConfigurationRepository : KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so a SettingsManager binding must exist before
     * either method runs.
     */
    private val settingsManager: SettingsManager by inject()
    private val boxStore: BoxStore = ObjectBox.get()

    fun saveTenantConfiguration(tenantConfigurationDto: TenantConfigurationDto): Long {
        val box = boxStore.boxFor(TenantConfiguration::class.java)
        val tenantConfiguration =
            box.query()
                .equal(TenantConfiguration_.customerId, settingsManager.customerId)
                .build().findFirst() ?: TenantConfiguration()

        // Setting this lets a newly created row match the lookup above on later calls.
        tenantConfiguration.customerId = settingsManager.customerId
        tenantConfiguration.useSteepForPlantProtection =
            tenantConfigurationDto.useSteepForPlantProtection

        return box.put(tenantConfiguration)
    }

    /**
     * Returns null until a configuration has been saved for the current customer.
     */
    fun get(): TenantConfiguration? {
        val box = boxStore.boxFor(TenantConfiguration::class.java)
        return box.query()
            .equal(TenantConfiguration_.customerId, settingsManager.customerId).build().findFirst()
    }

}
