/*
 * Converts LevelUpScreenRoute to and from kotlinx.serialization form as a structure of five
 * elements: two Int levels followed by three Float stats. The descriptor's element order fixes
 * indices 0 to 4, and reading, writing and childSerializers all use those indices. Reading goes
 * through one of two paths: it takes every element in order when the decoder supports sequential
 * decoding, or otherwise loops over the element indices the decoder reports. Each field that
 * arrives is recorded as a bit in a mask, and the mask is passed to the route's constructor.
 * Writing hands the field output to a static method on the route.
 */
package app.levelup

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import studio.galvelio.melsaro.ui.main.levelup.LevelUpScreenRoute

public object LevelUpScreenRouteSerializer : GeneratedSerializer<LevelUpScreenRoute> {
/**
 * Each element is registered with isOptional false, and the order of these calls defines indices 0
 * to 4.
 */
override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("studio.galvelio.melsaro.ui.main.levelup.LevelUpScreenRoute", this, 5).apply {
this.addElement("fromLevel", false)
this.addElement("toLevel", false)
this.addElement("strength", false)
this.addElement("intelligence", false)
this.addElement("agility", false)
}

/**
 * The order must match the descriptor: Int for indices 0 and 1, Float for indices 2 to 4.
 */
public override fun childSerializers(): kotlin.Array<KSerializer<*>> =
arrayOf(
IntSerializer, IntSerializer, FloatSerializer, FloatSerializer,
FloatSerializer)

public override fun deserialize(decoder: Decoder): studio.galvelio.melsaro.ui.main.levelup.LevelUpScreenRoute {
val descriptor: SerialDescriptor = this.descriptor
val composite = decoder.beginStructure(descriptor)
var fromLevel: Int
var toLevel: Int
var strength: Float
var intelligence: Float
var agility: Float
var flags: Int
// In sequential mode the decoder supplies all five elements in index order, so flags is set to 31
// (binary 11111), with a bit for every field.
if (composite.decodeSequentially()) {
fromLevel = composite.decodeIntElement(descriptor = descriptor, index = 0)
toLevel = composite.decodeIntElement(descriptor = descriptor, index = 1)
strength = composite.decodeFloatElement(descriptor = descriptor, index = 2)
intelligence = composite.decodeFloatElement(descriptor = descriptor, index = 3)
agility = composite.decodeFloatElement(descriptor = descriptor, index = 4)
flags = 31
} else {
// The zero defaults remain for any element the decoder never reports.
var loop = true
var index: Int
fromLevel = 0
toLevel = 0
strength = 0.0f
intelligence = 0.0f
agility = 0.0f
flags = 0
// Each decoded index sets bit 1 shl index; for example, reading only fromLevel and agility yields
// 1 or 16 = 17.
while (loop) {
index = composite.decodeElementIndex(descriptor = descriptor)
when (index) {
CompositeDecoder.DECODE_DONE -> {
loop = false
}
0 -> {
fromLevel = composite.decodeIntElement(descriptor = descriptor, index = 0)
flags = flags or 1
}
1 -> {
toLevel = composite.decodeIntElement(descriptor = descriptor, index = 1)
flags = flags or 2
}
2 -> {
strength = composite.decodeFloatElement(descriptor = descriptor, index = 2)
flags = flags or 4
}
3 -> {
intelligence = composite.decodeFloatElement(descriptor = descriptor, index = 3)
flags = flags or 8
}
4 -> {
agility = composite.decodeFloatElement(descriptor = descriptor, index = 4)
flags = flags or 16
}
else -> {
// Any index other than 0 to 4 or DECODE_DONE stops decoding with UnknownFieldException.
throw UnknownFieldException(index)
}
}
}
}
// endStructure is called only after the loop ends, and before the route is built.
composite.endStructure(descriptor)
// The bitmask comes first, then the five fields in index order, with null as the final argument.
return LevelUpScreenRoute(
flags,
fromLevel,
toLevel,
strength,
intelligence,
agility,
null
)
}

public override fun serialize(encoder: Encoder, `value`: studio.galvelio.melsaro.ui.main.levelup.LevelUpScreenRoute): Unit {
val descriptor: SerialDescriptor = this.descriptor
val composite = encoder.beginStructure(descriptor)
// The route writes its own fields into the composite encoder, so this call must sit between
// beginStructure and endStructure.
LevelUpScreenRoute.`write$Self$Habicat_2_1_0_41__tencentRelease`(`value`, composite, descriptor)
composite.endStructure(descriptor)
}

/**
 * The route has no type parameters, so the interface default is kept.
 */
public override fun typeParametersSerializers(): kotlin.Array<KSerializer<*>> =
super.typeParametersSerializers()
}
