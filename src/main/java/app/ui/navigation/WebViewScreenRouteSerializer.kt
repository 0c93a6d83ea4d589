/*
 * Converts WebViewScreenRoute to and from its two required string elements, title and url, in that
 * order. The descriptor is built once in init and shared by both directions. Decoding reads
 * elements in order when the decoder allows it, and otherwise by index. It records which elements
 * arrived as a bit mask that goes to the route's constructor. Encoding hands element writing to a
 * static method on the route.
 */
package app.ui.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import studio.galvelio.melsaro.ui.webview.WebViewScreenRoute

object WebViewScreenRouteSerializer : GeneratedSerializer<WebViewScreenRoute> {
    override val descriptor: SerialDescriptor

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the element indices in the descriptor: 0 is title and 1 is url.
        return arrayOf(StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): WebViewScreenRoute {
        val descriptor: SerialDescriptor =
            this.descriptor
        val beginStructure: CompositeDecoder =
            decoder.beginStructure(descriptor)
        val i: Int
        val title: String?
        val url: String?
        if (beginStructure.decodeSequentially()) {
            title = beginStructure.decodeStringElement(descriptor, 0)
            url = beginStructure.decodeStringElement(descriptor, 1)
            i = 3
        } else {
            var decoding = true
            // Bit 1 marks title and bit 2 marks url. For example, input with only url gives 2.
            var seen = 0
            var titleValue: String? = null
            var urlValue: String? = null
            while (decoding) {
                val decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
                // -1 is CompositeDecoder.DECODE_DONE, which ends the loop. Any index other than 0
                // or 1 throws UnknownFieldException.
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            throw UnknownFieldException(decodeElementIndex)
                        }
                        urlValue = beginStructure.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                        continue
                    }
                    titleValue = beginStructure.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                    continue
                }
                decoding = false
            }
            i = seen
            title = titleValue
            url = urlValue
        }
        beginStructure.endStructure(descriptor)
        // A field that was not seen stays null here, and its bit in the mask stays clear.
        return WebViewScreenRoute(i, title, url, null)
    }

    override fun serialize(encoder: Encoder, value: WebViewScreenRoute) {
        val descriptor: SerialDescriptor =
            this.descriptor
        val beginStructure: CompositeEncoder =
            encoder.beginStructure(descriptor)
        // The route's static write method writes the elements into the composite encoder, between
        // the begin and end calls.
        WebViewScreenRoute.`write$Self$Habicat_2_1_0_41__tencentRelease`(value, beginStructure, descriptor)
        beginStructure.endStructure(descriptor)
    }

    init {
        // The serial name is the route's fully qualified class name. Elements are added in index
        // order and neither is optional.
        val descriptor = PluginGeneratedSerialDescriptor(
            "studio.galvelio.melsaro.ui.webview.WebViewScreenRoute",
            this,
            2,
        )
        descriptor.addElement(
            name = "title",
            isOptional = false,
        )
        descriptor.addElement(
            name = "url",
            isOptional = false,
        )
        this.descriptor = descriptor
    }
}
