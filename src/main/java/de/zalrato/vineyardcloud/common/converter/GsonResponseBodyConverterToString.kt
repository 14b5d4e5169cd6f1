/*
 * Retrofit converter that reads the whole response body as a string and tries to turn it into T
 * with Gson.
 */
package de.zalrato.vineyardcloud.common.converter

import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter

class GsonResponseBodyConverterToString<T> internal constructor(private val gson: Gson, private val type: Type) :
    Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T? {

        // string() consumes the body, so it can be read only once.
        var json = value.string()
        var any: Any? = null

        try {
            any = gson.fromJson<T>(json, type)
        } catch (e: JsonParseException) {
            // not valid JSON for the type: return the raw body string
            any = json
        }

        // The cast is unchecked, so on the fallback path the caller receives a String whatever T
        // is.
        return any as T
    }
}
