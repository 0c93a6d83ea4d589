package app.network

import android.os.Build
import app.model.BuildProperties
import app.prefs.PrefsMarker

/**
 * The setting that points the app at another server: the system property `melsaro.server`
 * (for example `http://127.0.0.1:8080/service`). Unset, each caller keeps its own address.
 */
object ServerAddress {
    const val PROPERTY = "melsaro.server"

    fun or(default: String): String = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: default
}

/** The base address, in the call form the callers use. */
fun HttpClientManager.getBaseUrl(): String = baseUrl

/** The device's build properties, as app.di.DeviceInfo gives them. */
val PrefsMarker.sdkInfo: BuildProperties
    get() = BuildProperties(Build.VERSION.SDK_INT)
