/*
 * Lets Retrofit turn JSON bodies into objects and back with one supplied Gson, with a separate
 * path for String responses. Retrofit asks this factory for a converter for each method's types,
 * and only an exact String response type gets the special converter.
 */
package de.zalrato.vineyardcloud.common.converter

import com.google.gson.Gson

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit converter factory over a given Gson: a response read as String goes through
 * GsonResponseBodyConverterToString, which falls back to the raw body when it is not JSON for the
 * type; everything else is handled by Retrofit's GsonConverterFactory.
 */
class GsonCustomConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
    private val gsonConverterFactory: GsonConverterFactory = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Only the exact String class matches; every other type, including generic ones, goes to
        // Gson's factory.
        return if (type == String::class.java) {
            GsonResponseBodyConverterToString<Any>(gson, type)
        } else {
            gsonConverterFactory.responseBodyConverter(type, annotations, retrofit)
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Request bodies always go through Gson, so a String parameter is sent as a quoted JSON
        // string, not as raw text.
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    companion object {
        @JvmStatic
        fun create(gson: Gson): GsonCustomConverterFactory {
            return GsonCustomConverterFactory(gson)
        }
    }
}
