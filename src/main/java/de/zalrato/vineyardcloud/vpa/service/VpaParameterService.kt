package de.zalrato.vineyardcloud.vpa.service

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.db.DaoSession
import de.zalrato.vineyardcloud.db.RESPONSE_HOLDER
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.model.assignedEquipmentIds
import de.zalrato.vineyardcloud.restclient.api.VineyardsApi
import de.zalrato.vineyardcloud.restclient.model.Task

import java.util.UUID

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This Service acquires all the stem thicknesses to the given assigned vineyards
 */
class VpaParameterService(private val restApi: VineyardsApi, private val daoSession: DaoSession, private val localFactory: LocalFactory, private val settingsManager: SettingsManager) {
    companion object {
        private val responseHolderType = Const.RESPONSE_HOLDER_TYPE.STEM_THICKNESS
    }

    /**
     * Acquire the stem thickness data of all vineyards assigned to a task if the task is assigned a vpa equipment.
     *
     * @param tasks The list of assigned tasks.
     * @param vpaIds The uuids of the vpa equipments.
     */
    fun acquireStemThicknesses(tasks: Collection<Task>, vpaIds: Set<UUID>) {
        // A task counts as a vpa task when any of its assigned equipment ids is in vpaIds. An
        // empty vpaIds selects nothing.
        val vpaTasks = tasks
                .filter { task ->
                    vpaIds.any(task.assignedEquipmentIds::contains)
                }

        // One request is made per vineyard of each vpa task; responses arrive in any order.
        vpaTasks.forEach { vpaTask ->
            vpaTask.vineyards.forEach { vineyard ->
                restApi.getStemThicknessCategoryUsingGET(vineyard.id)
                        .enqueue(object : Callback<String> {
                            // Failures are dropped silently, so a vineyard without a response
                            // keeps its old record.
                            override fun onFailure(call: Call<String>, t: Throwable) {
                            }

                            override fun onResponse(call: Call<String>, response: retrofit2.Response<String>) {
                                try {
                                    onResponseCallback(vpaTask.id, vineyard.id, response)
                                } catch (t: Throwable) {
                                }
                            }

                        })
            }
        }
    }

    /**
     * Saves the response in the local database.
     *
     * @param taskId The id of the task of the response.
     * @param vineyardId The id of the vineyard of the response.
     * @param response The rest client response.
     * @throws Throwable If the response was not successful.
     */
    private fun onResponseCallback(taskId: Int, vineyardId: Int, response: Response<String>) {
        // a 404 response is ignored
        if (response.code() == 404) return
        // This throw happens inside the Retrofit callback, not in acquireStemThicknesses, so
        // callers never see it.
        if (!response.isSuccessful) throw Throwable("Response was not successful with code: " + response.code())

        // With an empty body the stored records stay untouched, but the event is still posted.
        response.body()?.also {
            // Deletion is by task, type and vineyard, so each vineyard of a task keeps its record.
            deleteExistingRecords(taskId, vineyardId)
            addRecord(it, taskId, vineyardId)
        }

        // Posted for every handled response, including successful ones without a body; 404s return
        // earlier and post nothing.
        EventBus.getDefault().post(ResponseReceivedEvent(responseHolderType, response))
    }

    /**
     * Add the response to the local database.
     *
     * @param body The response body from the rest client.
     * @param taskId The id of the task of the response.
     * @param vineyardId The id of the vineyard of the response.
     */
    private fun addRecord(body: String, taskId: Int, vineyardId: Int) {
        localFactory.addResponseHolder(responseHolderType,
                null,
                body,
                taskId,
                vineyardId)
    }

    /**
     * Deletes any existing records of same task, vineyard and type from the database.
     */
    private fun deleteExistingRecords(taskId: Int, vineyardId: Int) {
        val existing: List<RESPONSE_HOLDER> = localFactory.getResponseHolder(settingsManager.getUserId(),
                responseHolderType,
                taskId).filter { it.entity_id == vineyardId }
        // Skips the delete transaction when nothing is stored.
        if (existing.isNotEmpty()) {
            daoSession.getRESPONSE_HOLDERDao().deleteInTx(existing)
        }
    }

}
