/*
 * Supplies the current Config, and an implementation may return a different instance on each call.
 */
package com.estimote.indoorsdk.internals.common.config

internal interface ConfigFactory{
    fun getConfig(): Config
}
