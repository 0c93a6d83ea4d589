package io.ktor.client.plugins.compression

import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders

/**
 * Any Content-Encoding header, whatever its value, marks the response for decoding.
 */
internal actual fun shouldDecode(response: HttpResponse): Boolean = response.headers[HttpHeaders.ContentEncoding] != null
