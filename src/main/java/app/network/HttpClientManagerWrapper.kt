/*
 * Exposes an HttpClientManager as an ObservableSource.
 */
package app.network

class HttpClientManagerWrapper(
    val httpClientManager: HttpClientManager
) : ObservableSource
