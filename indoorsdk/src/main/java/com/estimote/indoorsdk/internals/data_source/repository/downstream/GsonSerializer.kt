/*
 * Adapts a Gson instance to the Serializer interface; deserialize passes the TypeToken's full
 * generic type so list element types survive.
 */
package com.estimote.indoorsdk.internals.data_source.repository.downstream

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class GsonSerializer(
    private val gson: Gson
) : Serializer {

    override fun serialize(data: Any): String {
        return gson.toJson(data)
    }

    override fun <T> deserialize(typeToken: TypeToken<T>, from: String): T {
        return gson.fromJson(from, typeToken.type)
    }
}
