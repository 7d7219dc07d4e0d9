/*
 * Builds the GeneralInfo record that describes the app, device and location. It gathers the
 * package name, the secure Android ID, a device model string, a fixed SDK version, the platform
 * name and a quoted summary of the location. Nothing is cached, so each call reads these values
 * again.
 */
package com.estimote.indoorsdk.analytics

import android.content.Context
import android.os.Build
import android.provider.Settings

import com.estimote.indoorsdk.internals.models.Location

internal class GeneralInfoProvider {

    private val PLATFORM_NAME = "Android"

    fun createGeneralInfo(context: Context, location: Location): GeneralInfo {
        // Arguments are passed by position, so their order must match GeneralInfo's constructor.
        return GeneralInfo(
            context.packageName,
            getDeviceId(context),
            getDeviceModel(),
            getSdkVersion(),
            PLATFORM_NAME,
            getLocationCloudId(location)
        )
    }

    private fun getDeviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun getDeviceModel(): String {
        // Avoids repeating the manufacturer, e.g. MANUFACTURER "Google" with MODEL "Pixel 5" gives
        // "Google Pixel 5".
        return if (Build.MODEL.startsWith(Build.MANUFACTURER)) {
            Build.MODEL
        } else {
            Build.MANUFACTURER + " " + Build.MODEL
        }
    }

    private fun getSdkVersion(): String {
        // Hard-coded here rather than read from build settings.
        return "3.0.0-alpha-001"
    }

    private fun getLocationCloudId(location: Location): String {
        // E.g. name Lobby, 4 beacons and identifier lobby-1 give "Lobby" (4, "lobby-1").
        return "\"${location.name}\" (${location.beacons.size}, \"${location.identifier}\")"
    }
}
