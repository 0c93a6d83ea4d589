package app.model

import java.util.UUID
import kotlin.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The install the app registers with the server: every key is required.
 */
@Serializable
@SerialName("studio.melsaro.data.model.AppInstallModel")
data class AppInstallModel(
    val id: String,
    val brand: String,
    val androidVersionSdkInt: Int,
    val installTime: Long,
    val appVersionCode: Int,
    val appVersionName: String,
    val installChannel: String,
) {
    /** A new install of this device and build: a fresh random id, stamped now in epoch milliseconds. */
    constructor(deviceInfo: BuildProperties) : this(
        UUID.randomUUID().toString(),
        deviceInfo.brand,
        deviceInfo.androidSdkInt,
        Clock.System.now().toEpochMilliseconds(),
        deviceInfo.versionCode,
        deviceInfo.versionName,
        deviceInfo.flavor,
    )
}
