package app.helper

import app.network.HttpClientManager

/** The server address the client uses, under the name the url provider calls it by. */
internal fun HttpClientManager.getBaseUrl(): String = baseUrl
