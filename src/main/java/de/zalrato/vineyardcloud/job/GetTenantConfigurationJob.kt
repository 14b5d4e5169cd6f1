/*
 * Fetches the tenant configuration from the customers API, stores a non-null body through
 * TenantConfigurationRepository, and posts a ResponseReceivedEvent on success.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.db.tenantconfiguration.TenantConfigurationRepository
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.ApiClient
import de.zalrato.vineyardcloud.restclient.api.CustomersApi
import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject

class GetTenantConfigurationJob(title: String
) : BaseJob(Params(1).requireNetwork()
    .singleInstanceBy(RESPONSE_HOLDER_TYPE.TENANT_CONFIGURATION.name).persist()
    .addTags(RESPONSE_HOLDER_TYPE.TENANT_CONFIGURATION.name), title, RESPONSE_HOLDER_TYPE.TENANT_CONFIGURATION), KoinComponent {

    override fun onRun() {
        // ApiClient comes from Koin through the KoinComponent interface, resolved lazily when
        // first used in this method.
        val apiClient: ApiClient by inject()

        val response = apiClient.createService(CustomersApi::class.java).getTenantConfigurationUsingGET().execute()
        if (response.isSuccessful) {
            // A successful response with a null body saves nothing, but the event below is still
            // posted.
            if (response.body() != null) {
                TenantConfigurationRepository.saveTenantConfiguration(response.body()!!)
            }
            EventBus.getDefault().post(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.TENANT_CONFIGURATION, response))
        }
        // Called whether or not the request succeeded.
        unsuccessfulHandling(response)
    }
}
