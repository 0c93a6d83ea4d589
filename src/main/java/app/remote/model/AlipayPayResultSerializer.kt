package app.remote.model

import kotlinx.serialization.KSerializer

/**
 * The serializer the plugin builds for AlipayPayResult, under this file's name.
 */
object AlipayPayResultSerializer : KSerializer<AlipayPayResult> by AlipayPayResult.serializer()
