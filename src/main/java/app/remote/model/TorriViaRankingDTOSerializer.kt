// The generated-serializer helpers used here are internal to kotlinx.serialization.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for TorriViaRankingDto with 18 elements. Element index n must mean the same
 * field in the descriptor, in childSerializers, in both decode paths and in serialize. Reordering
 * one list without the others mismatches fields.
 */
object TorriViaRankingDTOSerializer : GeneratedSerializer<TorriViaRankingDto> {
  /**
   * Declares 18 required elements under this serial name, since every addElement passes false for
   * optional. The count 18 must equal the number of addElement calls below.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("studio.melsaro.data.repository.remote.model.TorriViaRankingDTO",
      TorriViaRankingDTOSerializer, 18).apply {
      addElement("id", false)
      addElement("userId", false)
      addElement("nickName", false)
      addElement("ranking", false)
      addElement("totalDamage", false)
      addElement("gender", false)
      addElement("equippedModel", false)
      addElement("equippedHeadwear", false)
      addElement("equippedUpperwear", false)
      addElement("equippedLowerwear", false)
      addElement("equippedLeftweapon", false)
      addElement("equippedRightweapon", false)
      addElement("equippedBackjewelry", false)
      addElement("isNickNameValid", false)
      addElement("userNickName", false)
      addElement("eyeId", false)
      addElement("bodyId", false)
      addElement("hairId", false)
  }

  /**
   * Indices 0 to 5, 13 and 14 are non-null primitives or strings. Indices 6 to 12 are nullable
   * strings and 15 to 17 nullable Longs, each wrapped with nullable so an encoded null is
   * accepted.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LongSerializer,
      LongSerializer, StringSerializer, LongSerializer, LongSerializer, IntSerializer,
      StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
      StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
      StringSerializer.nullable, BooleanSerializer, StringSerializer, LongSerializer.nullable,
      LongSerializer.nullable, LongSerializer.nullable)

  /**
   * Decodes in one of two modes chosen by the decoder. It then builds the DTO with the collected
   * seen-bits mask as the first constructor argument.
   */
  public override fun deserialize(decoder: Decoder): TorriViaRankingDto {
    val dec = decoder.beginStructure(descriptor)
    // One bit per decoded element
    var flag: Int
    // These locals can be non-null types because both branches assign every one before use.
    var id: Long
    var userId: Long
    var nickName: String
    var ranking: Long
    var totalDamage: Long
    var gender: Int
    var equippedModel: String?
    var equippedHeadwear: String?
    var equippedUpperwear: String?
    var equippedLowerwear: String?
    var equippedLeftweapon: String?
    var equippedRightweapon: String?
    var equippedBackjewelry: String?
    var isNickNameValid: Boolean
    var userNickName: String
    var eyeId: Long?
    var bodyId: Long?
    var hairId: Long?
    if (dec.decodeSequentially()) {
      // Sequential mode guarantees all 18 elements in index order, so each is read once by
      // position with no index lookup.
      id = dec.decodeLongElement(descriptor, 0)
      userId = dec.decodeLongElement(descriptor, 1)
      // nickName at 2 and userNickName at 14 are separate elements, both required strings.
      nickName = dec.decodeStringElement(descriptor, 2)
      ranking = dec.decodeLongElement(descriptor, 3)
      totalDamage = dec.decodeLongElement(descriptor, 4)
      // gender is the only Int element. The decode call's type at each index must match
      // childSerializers at that index.
      gender = dec.decodeIntElement(descriptor, 5)
      // decodeNullableSerializableElement returns null for an encoded null. previousValue is null
      // because nothing was read before.
      equippedModel = dec.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
      equippedHeadwear = dec.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
      equippedUpperwear = dec.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null)
      equippedLowerwear = dec.decodeNullableSerializableElement(descriptor, 9, StringSerializer, null)
      equippedLeftweapon = dec.decodeNullableSerializableElement(descriptor, 10, StringSerializer, null)
      equippedRightweapon = dec.decodeNullableSerializableElement(descriptor, 11, StringSerializer, null)
      equippedBackjewelry = dec.decodeNullableSerializableElement(descriptor, 12, StringSerializer, null)
      isNickNameValid = dec.decodeBooleanElement(descriptor, 13)
      userNickName = dec.decodeStringElement(descriptor, 14)
      eyeId = dec.decodeNullableSerializableElement(descriptor, 15, LongSerializer, null)
      bodyId = dec.decodeNullableSerializableElement(descriptor, 16, LongSerializer, null)
      hairId = dec.decodeNullableSerializableElement(descriptor, 17, LongSerializer, null)
      // 262143 is 2^18 - 1 (0x3FFFF), one set bit for each of the 18 elements.
      flag = 262143
    } else {
      // In the keyed path every local starts at a zero, empty or null value. Only elements
      // actually present overwrite it, and flag records which ones did.
      flag = 0
      id = 0L
      userId = 0L
      nickName = ""
      ranking = 0L
      totalDamage = 0L
      gender = 0
      equippedModel = null
      equippedHeadwear = null
      equippedUpperwear = null
      equippedLowerwear = null
      equippedLeftweapon = null
      equippedRightweapon = null
      equippedBackjewelry = null
      isNickNameValid = false
      userNickName = ""
      eyeId = null
      bodyId = null
      hairId = null
      var decoding = true
      // For example, input holding only id and eyeId ends this loop with flag 0x8001 (32769), and
      // every other local keeps its initial value.
      while (decoding) {
        // Each pass asks for the next present element; -1 ends the loop, and keys may come in any
        // order.
        val index = dec.decodeElementIndex(descriptor)
        when (index) {
          -1 -> {
            decoding = false
          }
          0 -> {
            // Index n sets bit 1 shl n: id at 0 sets 1, gender at 5 sets 0x20, hairId at 17 sets
            // 0x20000.
            id = dec.decodeLongElement(descriptor, 0)
            flag = flag or 1
          }
          1 -> {
            userId = dec.decodeLongElement(descriptor, 1)
            flag = flag or 2
          }
          2 -> {
            nickName = dec.decodeStringElement(descriptor, 2)
            flag = flag or 4
          }
          3 -> {
            ranking = dec.decodeLongElement(descriptor, 3)
            flag = flag or 8
          }
          4 -> {
            totalDamage = dec.decodeLongElement(descriptor, 4)
            flag = flag or 0x10
          }
          5 -> {
            gender = dec.decodeIntElement(descriptor, 5)
            flag = flag or 0x20
          }
          6 -> {
            // Passing equippedModel as previousValue gives the element serializer the earlier
            // result when the key repeats.
            equippedModel = dec.decodeNullableSerializableElement(descriptor, 6, StringSerializer, equippedModel)
            flag = flag or 0x40
          }
          7 -> {
            equippedHeadwear = dec.decodeNullableSerializableElement(descriptor, 7, StringSerializer, equippedHeadwear)
            flag = flag or 0x80
          }
          8 -> {
            equippedUpperwear = dec.decodeNullableSerializableElement(descriptor, 8, StringSerializer, equippedUpperwear)
            flag = flag or 0x100
          }
          9 -> {
            equippedLowerwear = dec.decodeNullableSerializableElement(descriptor, 9, StringSerializer, equippedLowerwear)
            flag = flag or 0x200
          }
          10 -> {
            equippedLeftweapon = dec.decodeNullableSerializableElement(descriptor, 10, StringSerializer, equippedLeftweapon)
            flag = flag or 0x400
          }
          11 -> {
            equippedRightweapon = dec.decodeNullableSerializableElement(descriptor, 11, StringSerializer, equippedRightweapon)
            flag = flag or 0x800
          }
          12 -> {
            equippedBackjewelry = dec.decodeNullableSerializableElement(descriptor, 12, StringSerializer, equippedBackjewelry)
            flag = flag or 0x1000
          }
          13 -> {
            // Booleans, Ints and Longs use the primitive element decoders, which take no
            // previousValue.
            isNickNameValid = dec.decodeBooleanElement(descriptor, 13)
            flag = flag or 0x2000
          }
          14 -> {
            userNickName = dec.decodeStringElement(descriptor, 14)
            flag = flag or 0x4000
          }
          15 -> {
            eyeId = dec.decodeNullableSerializableElement(descriptor, 15, LongSerializer, eyeId)
            flag = flag or 0x8000
          }
          16 -> {
            bodyId = dec.decodeNullableSerializableElement(descriptor, 16, LongSerializer, bodyId)
            flag = flag or 0x10000
          }
          17 -> {
            // Last element: bit 0x20000 completes the 0x3FFFF mask when all 18 were present.
            hairId = dec.decodeNullableSerializableElement(descriptor, 17, LongSerializer, hairId)
            flag = flag or 0x20000
          }
          else -> {
            // Any index beyond 17 raises UnknownFieldException instead of being ignored.
            throw UnknownFieldException(index)
          }
        }
      }
    }
    // endStructure must follow the last element read, in either mode, before the object is built.
    dec.endStructure(descriptor)
    // Arguments follow element order 0 to 17 after flag. Swapping two same-typed ones, such as
    // ranking and totalDamage, would still compile yet mix up the fields.
    return TorriViaRankingDto(flag, id, userId, nickName, ranking, totalDamage, gender,
        equippedModel, equippedHeadwear, equippedUpperwear, equippedLowerwear, equippedLeftweapon,
        equippedRightweapon, equippedBackjewelry, isNickNameValid, userNickName, eyeId, bodyId, hairId)
  }

  /**
   * Writes every element in index order with the typed encoder matching childSerializers. Nullable
   * strings and Longs go through encodeNullableSerializableElement, so a null is handed to the
   * encoder rather than rejected.
   */
  public override fun serialize(encoder: Encoder, `value`: TorriViaRankingDto): Unit {
    val output = encoder.beginStructure(descriptor)
    // id, userId, ranking and totalDamage are written as Longs at indices 0, 1, 3 and 4.
    output.encodeLongElement(descriptor, 0, value.id)
    output.encodeLongElement(descriptor, 1, value.userId)
    output.encodeStringElement(descriptor, 2, value.nickName)
    output.encodeLongElement(descriptor, 3, value.ranking)
    output.encodeLongElement(descriptor, 4, value.totalDamage)
    output.encodeIntElement(descriptor, 5, value.gender)
    output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.equippedModel)
    output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.equippedHeadwear)
    output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.equippedUpperwear)
    output.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.equippedLowerwear)
    output.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.equippedLeftweapon)
    output.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.equippedRightweapon)
    output.encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.equippedBackjewelry)
    // This reads the property nickNameValid, but the descriptor names element 13 isNickNameValid,
    // and that descriptor name is the key encoded.
    output.encodeBooleanElement(descriptor, 13, value.nickNameValid)
    output.encodeStringElement(descriptor, 14, value.userNickName)
    output.encodeNullableSerializableElement(descriptor, 15, LongSerializer, value.eyeId)
    output.encodeNullableSerializableElement(descriptor, 16, LongSerializer, value.bodyId)
    output.encodeNullableSerializableElement(descriptor, 17, LongSerializer, value.hairId)
    output.endStructure(descriptor)
  }
}
