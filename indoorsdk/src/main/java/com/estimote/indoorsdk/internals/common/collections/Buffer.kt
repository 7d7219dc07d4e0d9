/*
 * Contract for an indexed, appendable, iterable sequence that WindowBuffer implements.
 */
package com.estimote.indoorsdk.internals.common.collections

internal interface Buffer<T>:Iterable<T> {

    operator fun get(index: Int): T

    fun add(item: T)

    fun size(): Int

    fun toList(): List<T>
}
