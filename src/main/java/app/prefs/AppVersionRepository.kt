package app.prefs

import app.model.VersionModel
import app.network.RemoteVersionDataSource

class AppVersionRepository(
    private val versionApi: RemoteVersionDataSource
) {

    // 获取最新的app版本
    suspend fun fetchAppVersion(): VersionModel? {
        // A null response yields null, and the response fields are copied as they are.
        return (versionApi.getVersion())?.let { remoteVersion ->
            VersionModel(
                versionCode = remoteVersion.versionCode,
                versionName = remoteVersion.versionName,
                updateContent = remoteVersion.updateContent
            )
        }
    }

}
