// Stand-in for the maker's cloud plugin (com.estimote.cloud_plugin.common.info), which can't be had:
// describes the device the SDK runs on.
package com.estimote.cloud_plugin.common.info

import android.content.Context
import android.os.Build
import com.estimote.cloud_plugin.api.DeviceInfo

class CommonDeviceInfoProvider {
    fun provideGeneralInfo(context: Context): DeviceInfo = DeviceInfo(Build.MANUFACTURER, Build.MODEL)
}
