package de.zalrato.vineyardcloud.db

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.Date

@Entity
data class TaskTeamWorker(
    @Id
    var id: Long = 0
) {

    var userId: Int = 0

    var startTimeStamp: Date? = null

    lateinit var taskTeam: ToOne<TaskTeam>

    // Without the ObjectBox build plugin, relations and the store field are set up here.
    init {
        taskTeam = ToOne(this, TaskTeamWorker_.taskTeam)
    }

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    // Equality also takes the user into account, not only the id
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TaskTeamWorker

        if (id != other.id) return false
        return userId == other.userId
    }

    /**
     * Uses the same fields as equals, keeping equal objects in the same hash bucket.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + userId
        return result
    }

}
