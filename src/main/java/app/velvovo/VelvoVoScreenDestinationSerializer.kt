/*
 * Converts a VelvoVoScreenDestination to and from a kotlinx.serialization structure of two
 * required elements: the int appWidgetId at index 0 and the AppWidgetBackground at index 1. The
 * descriptor, childSerializers, serialize and deserialize all rely on the same indices, so they
 * must change together. Decoding records each element it reads in a bit mask and throws if either
 * one is missing.
 */
package app.velvovo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import studio.melsaro.appWidget.ui.velvoVo.VelvoVoScreenDestination
import studio.melsaro.data.model.AppWidgetBackground

object VelvoVoScreenDestinationSerializer :
    GeneratedSerializer<VelvoVoScreenDestination> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "studio.melsaro.appWidget.ui.velvoVo.VelvoVoScreenDestination",
            this,
            2
        ).apply {
            // The false flag marks the element as not optional, so the decoder must find it.
            addElement("appWidgetId", false)
            addElement("appWidgetBackground", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            IntSerializer,
            AppWidgetBackground.serializer()
        )

    override fun serialize(encoder: Encoder, value: VelvoVoScreenDestination) {
        val descriptor = descriptor

        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeIntElement(descriptor, 0, value.appWidgetId)
        compositeEncoder.encodeSerializableElement(
            descriptor,
            1,
            AppWidgetBackground.serializer(),
            value.appWidgetBackground
        )
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): VelvoVoScreenDestination {
        val descriptor = descriptor

        val compositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        var keepLoading = true

        // This 0 is never returned, because the mask check below rejects input that lacks index 0.
        var appWidgetId = 0
        var appWidgetBackground: AppWidgetBackground? = null
        // Bit mask of the elements that were decoded
        var seen = 0

        // If the format reports that elements come in descriptor order, both are read directly,
        // with no index lookup.
        if (compositeDecoder.decodeSequentially()) {
            appWidgetId = compositeDecoder.decodeIntElement(descriptor, 0)
            appWidgetBackground =
                compositeDecoder.decodeSerializableElement(
                    descriptor,
                    1,
                    AppWidgetBackground.serializer(),
                    null
                )
            // 3 is bit 1 for appWidgetId plus bit 2 for appWidgetBackground.
            seen = 3
        } else {
            while (keepLoading) {
                // A result of -1 means the structure has no more elements.
                index = compositeDecoder.decodeElementIndex(descriptor)

                when (index) {
                    -1 -> {
                        keepLoading = false
                    }

                    0 -> {
                        appWidgetId = compositeDecoder.decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        // The value already read is passed as the old value, so a repeated key
                        // replaces it.
                        appWidgetBackground =
                            compositeDecoder.decodeSerializableElement(
                                descriptor,
                                1,
                                AppWidgetBackground.serializer(),
                                appWidgetBackground
                            )
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        // Both elements are required
        if ((seen and 3) != 3) {
            // The mask is reported against the required mask 3; for example, seen = 1 means
            // appWidgetBackground never appeared.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The mask check guarantees appWidgetBackground was assigned, so the non-null assertion
        // holds.
        return VelvoVoScreenDestination(appWidgetId, appWidgetBackground!!)
    }
}
