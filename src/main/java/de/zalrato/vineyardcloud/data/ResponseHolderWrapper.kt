/*
 * Reads a user's task data from the locally stored task-list response holders and decodes their
 * JSON through JsonParser. Each query starts from the holder list fetched by getResponseHolder and
 * then filters it by sub_type. Equipment is taken from EquipmentRepository instead.
 */
package de.zalrato.vineyardcloud.data

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.db.RESPONSE_HOLDER
import de.zalrato.vineyardcloud.equipmentservice.db.equipment.EquipmentRepository
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.restclient.model.Task

import java.util.Date

class ResponseHolderWrapper(
        private val localFactory: LocalFactory,
        private val jsonParser: JsonParser
){

    fun getTasksForUser(id: Int): List<Task> {
        // valueOf throws IllegalArgumentException if a holder's sub_type matches no
        // RESPONSE_HOLDER_TYPE constant.
        val tasks = getResponseHolder(id)
                .filter { Const.RESPONSE_HOLDER_TYPE.valueOf(it.sub_type) == Const.RESPONSE_HOLDER_TYPE.TASK }
                .map { it.json }
                .map { jsonParser.getTask(it) }

        return tasks
    }

    fun findTaskForUserById(userId: Int, taskId: Int): Task? {
        val tasks = getTasksForUser(userId)
        // Returns the first task whose id matches, but every task is parsed before the search
        // starts.
        tasks
                .forEach {
                    if (it.id == taskId)
                        return it
                }

        return null
    }

    fun getTemporaryWorkerCount(userId: Int): Int? {
        // If several count holders exist, the last one in list order wins; with none, the result
        // is null.
        return getResponseHolder(userId)
                .filter { Const.RESPONSE_HOLDER_TYPE.valueOf(it.sub_type) == Const.RESPONSE_HOLDER_TYPE.TEMP_WORKER_COUNT }
                .map { jsonParser.getInteger(it.json) }
                .lastOrNull()
    }

    fun getOrderEquipmentForUser(): List<Equipment> {
        return EquipmentRepository.getAll()
    }

    fun getTimeStampOfLastResponseHolder(id: Int): Date? {
        // Null when the user has no task-list holders; otherwise the timestamp of the last holder
        // in list order.
        return getResponseHolder(id).lastOrNull()?.timestamp
    }

    private fun getResponseHolder(userId: Int): List<RESPONSE_HOLDER> {
        return localFactory.getResponseHolder(
                userId,
                Const.RESPONSE_HOLDER_TYPE.TASK_LIST_RESPONSE,
                null
        )
    }
}
