/*
 * Turns objects into strings and back, with a Gson TypeToken naming the generic result type.
 */
package com.estimote.indoorsdk.internals.data_source.repository.downstream

import com.google.gson.reflect.TypeToken

interface Serializer {
    fun serialize(data: Any): String
    fun <T> deserialize(typeToken: TypeToken<T>, from: String): T
}
