package app.helper

import app.network.HttpClientManager
import app.network.ServerAddress

/**
 * Builds URLs pointing at the backend services.
 */
class ServiceUrlProvider(
    private val httpClientManager: HttpClientManager,
) {
    /**
     * Builds a complete service URL by joining the base URL with a relative path.
     *
     * @param relativePath The endpoint.
     * @return Full URL string for the given path
     */
    fun buildServiceUrl(relativePath: String): String {
        httpClientManager.getBaseUrl()
        return ServerAddress.or("https://api.backend.example/service") + relativePath
    }
}
