/*
 * Serves as an open, Gson-mapped base for live data records that carry their own class name and
 * the Context they were created in.
 */
package de.zalrato.vineyardcloud.equipmentservice.model

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter

import java.io.Serializable
import java.util.Objects

open class LiveData : Serializable {
    /**
     * Initialised from the runtime class, so a subclass instance gets its own simple name rather
     * than "LiveData"; Gson uses the no-argument constructor, so this default survives when the
     * JSON has no classType key.
     */
    @SerializedName("classType")
    var classType: String? = javaClass.simpleName

    /** Depicting a context of in which the data was created.  */
    @SerializedName("context")
    var context: Context? = null

    /**
     * Returns LiveData, so chaining from a subclass instance continues with the base type.
     */
    fun classType(classType: String?): LiveData {
        this.classType = classType
        return this
    }

    fun context(context: Context?): LiveData {
        this.context = context
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val liveData = other as LiveData
        return classType == liveData.classType && context == liveData.context
    }

    override fun hashCode(): Int {
        return Objects.hash(classType, context)
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("class LiveData {\n")
        builder.append("    classType: ").append(Formatter.objectToIndentedString(classType))
            .append("\n")
        builder.append("    context: ").append(Formatter.objectToIndentedString(context))
            .append("\n")
        builder.append("}")
        return builder.toString()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
