package de.zalrato.vineyardcloud.db

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class TaskTeam(
    @Id
    var id: Long = 0
) {

    /**
     * Plain integer ids, not ObjectBox relations, so nothing here checks they exist.
     */
    var superVisorId: Int = 0

    var orderId: Int = 0

    lateinit var workers: ToMany<TaskTeamWorker>

    // Without the ObjectBox build plugin, relations and the store field are set up here.
    init {
        workers = ToMany(this, TaskTeam_.workers)
    }

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

}
