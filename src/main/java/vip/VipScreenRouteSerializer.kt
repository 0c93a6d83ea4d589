/*
 * Turns VipScreenRoute into and out of a structure of two required booleans: isHuaweiFlavor at
 * index 0 and isGoogleFlavor at index 1. Writing is left to VipScreenRoute's own write$Self.
 * Reading fills both fields and a bitmask of the elements seen, then passes them to
 * VipScreenRoute's constructor.
 */
package vip

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import studio.melsaro.auth.ui.vip.VipScreenRoute

object VipScreenRouteSerializer : GeneratedSerializer<VipScreenRoute> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("studio.melsaro.auth.ui.vip.VipScreenRoute", this, 2).apply {
            // The order of these calls sets the indices that deserialize matches on, so reordering
            // them would swap the two flags.
            addElement("isHuaweiFlavor", isOptional = false)
            addElement("isGoogleFlavor", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(BooleanSerializer, BooleanSerializer)
    }

    override fun serialize(encoder: Encoder, value: VipScreenRoute) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        VipScreenRoute.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): VipScreenRoute {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var isHuaweiFlavor = false
        var isGoogleFlavor = false
        var isDecoding = true
        var index = 0
        // In sequential mode both elements are read in order, and the seen-mask is set to 3, which
        // is bits 1 and 2 together.
        if (composite.decodeSequentially()) {
            isHuaweiFlavor = composite.decodeBooleanElement(descriptor, 0)
            isGoogleFlavor = composite.decodeBooleanElement(descriptor, 1)
            index = 3
        } else {
            while (isDecoding) {
                when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                    -1 -> {
                        isDecoding = false
                    }

                    0 -> {
                        isHuaweiFlavor = composite.decodeBooleanElement(descriptor, 0)
                        // Each element found sets its own bit. If only isGoogleFlavor is present,
                        // index ends as 2 and isHuaweiFlavor keeps its false default.
                        index = index or 1
                    }

                    1 -> {
                        isGoogleFlavor = composite.decodeBooleanElement(descriptor, 1)
                        index = index or 2
                    }

                    else -> {
                        // Any index other than -1 (end of structure), 0 or 1 fails the whole
                        // decode.
                        throw UnknownFieldException(elementIndex)
                    }
                }
            }
        }
        composite.endStructure(descriptor)
        // The seen-mask goes in as the first argument and null as the last.
        return VipScreenRoute(index, isHuaweiFlavor, isGoogleFlavor, null)
    }
}
