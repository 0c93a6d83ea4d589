package app.network

import app.remote.model.GetVersionResponse

/** The latest app version as the server announces it; null when the request fails. */
class RemoteVersionDataSource(
    private val httpClientManager: HttpClientManager
) {
    suspend fun getVersion(): GetVersionResponse? = httpClientManager.getLatestVersion()
}
