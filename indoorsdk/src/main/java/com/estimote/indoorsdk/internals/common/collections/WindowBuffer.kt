/*
 * Fixed-capacity sliding window backed by an ArrayDeque. Items are appended at the tail, and once
 * the window is full the oldest item is dropped from the head.
 */
package com.estimote.indoorsdk.internals.common.collections

import java.util.ArrayDeque

internal class WindowBuffer<T>(private val maxSize: Int) : Buffer<T>{

    private val deque = ArrayDeque<T>(0)

    override fun get(index: Int): T {
        // elementAt walks the deque, so indexing takes linear time, and index 0 is the oldest
        // item.
        return deque.elementAt(index)
    }

    override fun add(item: T) {
        // With maxSize 3, adding a, b, c and d leaves b, c, d.
        if (deque.size >= maxSize) {
            deque.removeFirst()
        }
        deque.add(item)
    }

    override fun size(): Int {
        return deque.size
    }

    override operator fun iterator(): Iterator<T> {
        return deque.iterator()
    }

    override fun toList(): List<T> {
        return deque.toList()
    }

}
