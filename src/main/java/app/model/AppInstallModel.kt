package app.model

import android.os.Build
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * What the app sends when it registers its install: a locally made id, the device and the build.
 */
@Serializable
data class AppInstallModel(
    val id: String,
    val brand: String,
    val androidVersionSdkInt: Int,
    val installTime: Long,
    val appVersionCode: Int,
    val appVersionName: String,
    val installChannel: String,
) {
    /** A new install id for this device, with the build's version and channel as [BuildProperties] gives them. */
    constructor(deviceInfo: BuildProperties) : this(
        id = UUID.randomUUID().toString(),
        brand = Build.BRAND,
        androidVersionSdkInt = deviceInfo.androidSdkInt,
        installTime = System.currentTimeMillis(),
        appVersionCode = 41,
        appVersionName = "2.1.0",
        installChannel = "tencent",
    )
}
