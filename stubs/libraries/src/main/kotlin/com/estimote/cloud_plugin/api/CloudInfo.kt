// Stand-in for the maker's cloud plugin (com.estimote.cloud_plugin.api), which can't be had: the SDK
// and device descriptions that the SDK's graph hands to its REST client.
package com.estimote.cloud_plugin.api

data class SdkInfo(val version: String, val name: String, val osRelease: String)

data class DeviceInfo(val manufacturer: String, val model: String)
