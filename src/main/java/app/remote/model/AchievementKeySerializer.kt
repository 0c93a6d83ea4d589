/*
 * Converts AchievementKey to and from a two-field structure through the kotlinx.serialization
 * encoder and decoder API, with the challenge id at element index 0 and the character id at index
 * 1. The descriptor, childSerializers, both decode paths and serialize all use that same index
 * order, so reordering one without the others would pair values with the wrong fields. Decoding
 * takes one of two paths, depending on whether the format promises that the elements arrive in
 * order.
 */
package app.remote.model

import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object AchievementKeySerializer : kotlinx.serialization.internal.GeneratedSerializer<AchievementKey> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.descriptors.buildClassSerialDescriptor("studio.melsaro.data.repository.remote.model.AchievementKey") {
            element("challengeId", Long.serializer().descriptor)
            element("characterId", String.serializer().descriptor)
        }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        arrayOf(
            Long.serializer(),
            String.serializer(),
        )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): AchievementKey {
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val compositeDecoder: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(descriptor)
        // When the format reports sequential decoding, both elements are read straight by index,
        // with no lookup of keys.
        if (compositeDecoder.decodeSequentially()) {
            val challengeId: Long = compositeDecoder.decodeLongElement(descriptor, 0)
            val characterId: String = compositeDecoder.decodeStringElement(descriptor, 1)
            compositeDecoder.endStructure(descriptor)
            // The constructor takes (challengeId, characterId), the descriptor order.
            return AchievementKey(challengeId, characterId)
        } else {
            var characterId: String? = null
            var challengeId: Long = 0L
            var decoding: Boolean = true
            // One bit per decoded field.
            var seenMask: Int = 0
            while (decoding) {
                // In the keyed path the decoder reports which element comes next, so the fields
                // may arrive in any order, and -1 means the structure has ended.
                val decodeElementIndex: Int = compositeDecoder.decodeElementIndex(descriptor)
                if (decodeElementIndex == -1) {
                    decoding = false
                } else if (decodeElementIndex == 0) {
                    challengeId = compositeDecoder.decodeLongElement(descriptor, 0)
                    seenMask = seenMask or 1
                } else if (decodeElementIndex == 1) {
                    characterId = compositeDecoder.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                } else {
                    // An index outside 0 and 1 matches no field, so decoding fails here.
                    throw kotlinx.serialization.UnknownFieldException(decodeElementIndex)
                }
            }
            compositeDecoder.endStructure(descriptor)
            // challengeId falls back to 0 if it is absent, while a missing characterId stays null
            // and the !! throws NullPointerException.
            return AchievementKey(challengeId, characterId!!)
        }
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: AchievementKey) {
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val compositeEncoder: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeLongElement(descriptor, 0, value.challengeId)
        compositeEncoder.encodeStringElement(descriptor, 1, value.characterId)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        super.typeParametersSerializers()
}
