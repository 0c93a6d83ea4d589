/*
 * Converts BackpackDTO to and from any kotlinx.serialization format as a four-element structure.
 * The descriptor fixes element names and indices, serialize writes the elements in index order,
 * and deserialize reads them either in that fixed order or by asking the decoder for each index
 * before building the object. childSerializers must list its serializers in the same index order
 * as the descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object BackpackDTOSerializer : GeneratedSerializer<BackpackDTO> {
  /**
   * The serial name passed here, not the Kotlin class name, is what descriptor.serialName returns,
   * so it is the name in the missing-field message below; the count 4 must equal the number of
   * addElement calls.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.BackpackDTO", this, 4).apply {
        // Indices follow call order: productId 0, count 1, lastSyncTime 2, characterId 3; false
        // marks each as not optional.
        addElement("productId", false)
        addElement("count", false)
        addElement("lastSyncTime", false)
        addElement("characterId", false)
      }

  public override fun serialize(encoder: Encoder, `value`: BackpackDTO) {
    val compositeOutput = encoder.beginStructure(descriptor)
    compositeOutput.encodeLongElement(descriptor, 0, value.productId)
    compositeOutput.encodeIntElement(descriptor, 1, value.count)
    // lastSyncTime is Long?, so it goes through the nullable path, which lets the format write an
    // explicit null.
    compositeOutput.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.lastSyncTime)
    compositeOutput.encodeStringElement(descriptor, 3, value.characterId)
    compositeOutput.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): BackpackDTO {
    // Bit mask of the elements that were read
    var seen: Int = 0
    // These are starting values; only characterId is checked for absence after decoding, so a
    // productId or count that never appears reaches the constructor as 0.
    var productId: Long = 0L
    var count: Int = 0
    var lastSyncTime: Long? = null
    var characterId: String? = null
    val compositeDecoder = decoder.beginStructure(descriptor)
    // True when the decoder promises every element in declaration order, so no index has to be
    // asked for; 15 is 0b1111, all four bits set.
    if (compositeDecoder.decodeSequentially()) {
      productId = compositeDecoder.decodeLongElement(descriptor, 0)
      count = compositeDecoder.decodeIntElement(descriptor, 1)
      lastSyncTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 2,
          Long.serializer(), lastSyncTime)
      characterId = compositeDecoder.decodeStringElement(descriptor, 3)
      seen = 15
    } else {
      var done: Boolean = false
      while (!done) {
        // Each known index sets bit 1 shl index, for example count at index 1 sets 2; any index
        // other than 0 to 3 or DECODE_DONE raises UnknownFieldException.
        val index: Int = compositeDecoder.decodeElementIndex(descriptor)
        when (index) {
          CompositeDecoder.DECODE_DONE -> done = true
          0 -> {
            productId = compositeDecoder.decodeLongElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            count = compositeDecoder.decodeIntElement(descriptor, 1)
            seen = seen or 2
          }
          2 -> {
            lastSyncTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 2,
                Long.serializer(), lastSyncTime)
            seen = seen or 4
          }
          3 -> {
            characterId = compositeDecoder.decodeStringElement(descriptor, 3)
            seen = seen or 8
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    compositeDecoder.endStructure(descriptor)
    // characterId started as null and decodeStringElement never returns null, so it is null here
    // exactly when element 3 never appeared, and construction then fails with a
    // SerializationException naming the serial name.
    return BackpackDTO(
        productId = productId,
        count = count,
        lastSyncTime = lastSyncTime,
        characterId = characterId
            ?: throw SerializationException("Field 'characterId' is required for type with serial name '${descriptor.serialName}', but it was missing")
    )
  }

  /**
   * Order matches descriptor indices 0 to 3; the lastSyncTime entry is wrapped with nullable to
   * mirror its Long? type.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
    val result: Array<KSerializer<*>> = arrayOf(Long.serializer(), Int.serializer(),
        Long.serializer().nullable, String.serializer())
    return result
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
