package app.di

import android.os.Build
import app.model.BuildProperties
import app.prefs.PrefsMarker

/**
 * 设备信息单例对象
 */
object DeviceInfo : PrefsMarker {
    /**
     * 系统信息
     */
    val sdkInfo: BuildProperties = BuildProperties(Build.VERSION.SDK_INT)
}
