/*
 * Turns JSON strings into an Int, a Task or an Equipment through the Gson instance held by the
 * given JsonHelper; ResponseHolderWrapper uses it to decode stored response bodies.
 */
package de.zalrato.vineyardcloud.data

import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.restclient.model.Task
import de.zalrato.vineyardcloud.util.JsonHelper

class JsonParser(private val jsonHelper: JsonHelper) {

    fun getInteger(json: String): Int {
        return jsonHelper.gson.fromJson(json, Int::class.java)
    }

    fun getTask(json: String): Task {
        return jsonHelper.gson.fromJson(json, Task::class.java)
    }

    fun getEquipment(json: String): Equipment {
        return jsonHelper.gson.fromJson(json, Equipment::class.java)
    }
}
