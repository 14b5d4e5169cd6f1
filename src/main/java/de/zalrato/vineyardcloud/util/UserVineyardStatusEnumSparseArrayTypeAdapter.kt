/*
 * Gson adapter that maps a SparseArray to a JSON object and back. write and read are symmetric,
 * and a null array maps to JSON null in both directions. Keys become JSON property names, and
 * values are stored by their enum constant name.
 */
package de.zalrato.vineyardcloud.util

import android.util.SparseArray
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import de.zalrato.vineyardcloud.model.UserVineyardStatusEnum

/**
 * Writes a SparseArray of site statuses as a JSON object from site id to status name, e.g.
 * {"12":"FINISHED"}, and reads it back.
 */
class UserVineyardStatusEnumSparseArrayTypeAdapter : TypeAdapter<SparseArray<UserVineyardStatusEnum>>() {

  override fun write(out: JsonWriter, value: SparseArray<UserVineyardStatusEnum>?) {
    if (value == null) {
      out.nullValue()
      return
    }
    out.beginObject()
    for (i in 0 until value.size()) {
      // SparseArray keeps its keys sorted, so properties come out in ascending id order.
      out.name(value.keyAt(i).toString()).value(value.valueAt(i).name)
    }
    out.endObject()
  }

  override fun read(reader: JsonReader): SparseArray<UserVineyardStatusEnum>? {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull()
      return null
    }
    val result = SparseArray<UserVineyardStatusEnum>()
    reader.beginObject()
    while (reader.hasNext()) {
      // A name that is not an int throws NumberFormatException, and an unknown status throws
      // IllegalArgumentException from valueOf. When a key repeats, put overwrites it, so the last
      // value wins.
      result.put(reader.nextName().toInt(), UserVineyardStatusEnum.valueOf(reader.nextString()))
    }
    reader.endObject()
    return result
  }
}
