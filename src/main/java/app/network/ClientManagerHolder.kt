/*
 * Plain holder that exposes one HttpClientManager through a read-only property.
 */
package app.network

class ClientManagerHolder(val httpClientManager: HttpClientManager)
