/*
 * Converts EarlyBirdConfig to and from four nullable strings through kotlinx.serialization, at
 * element indices 0 to 3: vipScreenBottomDescription, bannerTitle, bannerSubTitle and activityId.
 * Decoding collects the fields along with a bit mask of which ones were present, and passes that
 * mask as the first constructor argument, ahead of the four values. Only activityId is marked
 * optional, and serialize may leave it out of the output. The descriptor, childSerializers, the
 * decode branches and serialize all share the same index order.
 */
package app.remote.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object EarlyBirdConfigSerializer : kotlinx.serialization.internal.GeneratedSerializer<EarlyBirdConfig> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.descriptors.buildClassSerialDescriptor("studio.melsaro.data.repository.remote.model.EarlyBirdConfig") {
            element("vipScreenBottomDescription", String.serializer().nullable.descriptor)
            element("bannerTitle", String.serializer().nullable.descriptor)
            element("bannerSubTitle", String.serializer().nullable.descriptor)
            // Marking this element optional is the only difference from the other three in the
            // descriptor, and serialize pairs it with shouldEncodeElementDefault.
            element("activityId", String.serializer().nullable.descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): EarlyBirdConfig {
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val compositeDecoder: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(descriptor)
        // With sequential decoding every element is present and in order, so each one is read
        // once, with null as its previous value.
        if (compositeDecoder.decodeSequentially()) {
            val vipScreenBottomDescription: String? = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            val bannerTitle: String? = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            val bannerSubTitle: String? = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            val activityId: String? = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            compositeDecoder.endStructure(descriptor)
            // 15 is 1 or 2 or 4 or 8, the same mask the keyed branch reaches when it sees all four
            // fields.
            return EarlyBirdConfig(15, vipScreenBottomDescription, bannerTitle, bannerSubTitle, activityId)
        } else {
            var vipScreenBottomDescription: String? = null
            var bannerTitle: String? = null
            var bannerSubTitle: String? = null
            var activityId: String? = null
            var decoding: Boolean = true
            // One bit per decoded field.
            var seenMask: Int = 0
            while (decoding) {
                val decodeElementIndex: Int = compositeDecoder.decodeElementIndex(descriptor)
                if (decodeElementIndex == -1) {
                    decoding = false
                } else if (decodeElementIndex == 0) {
                    // Each branch assigns the freshly decoded value, so a repeated key overwrites
                    // the earlier value for that field.
                    vipScreenBottomDescription = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), vipScreenBottomDescription)
                    seenMask = seenMask or 1
                } else if (decodeElementIndex == 1) {
                    bannerTitle = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), bannerTitle)
                    seenMask = seenMask or 2
                } else if (decodeElementIndex == 2) {
                    bannerSubTitle = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), bannerSubTitle)
                    seenMask = seenMask or 4
                } else if (decodeElementIndex == 3) {
                    activityId = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), activityId)
                    seenMask = seenMask or 8
                } else {
                    // Any index past 3 matches no field and aborts decoding.
                    throw kotlinx.serialization.UnknownFieldException(decodeElementIndex)
                }
            }
            compositeDecoder.endStructure(descriptor)
            // The mask holds only the fields actually read. For input with just bannerTitle and
            // activityId it is 2 or 8 = 10, and the unread fields stay null.
            return EarlyBirdConfig(seenMask, vipScreenBottomDescription, bannerTitle, bannerSubTitle, activityId)
        }
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: EarlyBirdConfig) {
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val compositeEncoder: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(descriptor)
        val stringSerializer: kotlinx.serialization.KSerializer<String> = String.serializer()
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, stringSerializer, value.vipScreenBottomDescription)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.bannerTitle)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.bannerSubTitle)
        // activityId is written when the format asks for defaults or when the value is non-null,
        // so under Json's default settings a null activityId is left out entirely.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.activityId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, stringSerializer, value.activityId)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        super.typeParametersSerializers()
}
