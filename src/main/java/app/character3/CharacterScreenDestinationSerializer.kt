/*
 * Converts CharacterScreenDestination to and from any kotlinx.serialization format as a structure
 * of three required elements: gender, name and isInitial. The descriptor fixes their indices 0 to
 * 2, which deserialize and write$Self must agree on, and childSerializers lists one serializer per
 * index in the same order. Decoding reads the elements either in order or by index, records which
 * ones arrived in a bit mask, and builds the object only if all three did.
 */
package app.character3

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import studio.galvelio.melsaro.ui.main.character.CharacterScreenDestination
import studio.melsaro.data.model.Gender

@OptIn(InternalSerializationApi::class)
public object CharacterScreenDestinationSerializer : GeneratedSerializer<CharacterScreenDestination> {
  /**
   * The serial name is the destination class's full name, and the count of 3 must match the three
   * addElement calls; false marks each element as required.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("studio.galvelio.melsaro.ui.main.character.CharacterScreenDestination", this, 3).apply {
  	addElement("gender", false)
  	addElement("name", false)
  	addElement("isInitial", false)
  }

  /**
   * Index 0 uses the lazily held Gender serializer from the destination class itself, so the
   * encoding of gender is decided there.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(CharacterScreenDestination.`$childSerializers`[0].value, String.serializer(), Boolean.serializer())

  override fun deserialize(decoder: Decoder): CharacterScreenDestination {
  	val `$dec`: CompositeDecoder  = decoder.beginStructure(descriptor)
  	val `$childSerializers` = CharacterScreenDestination.`$childSerializers`
  	var gender: Gender? = null
  	var isInitial: Boolean = false
  	var name: String? = null
  	// One bit per decoded element; all three elements are required.
  	var mask = 0
  	// When the format promises elements in order, no index lookup happens and all three are read,
  	// so the mask is set to 7 at once.
  	if (`$dec`.decodeSequentially()) {
  		gender = `$dec`.decodeSerializableElement(descriptor, 0, `$childSerializers`[0].value as DeserializationStrategy<Gender>, null)
  		name = `$dec`.decodeStringElement(descriptor, 1)
  		isInitial = `$dec`.decodeBooleanElement(descriptor, 2)
  		mask = 7
  	} else {
  		var flag0 = true
  		while (flag0) {
  			when (val index = `$dec`.decodeElementIndex(descriptor)) {
  				-1 -> flag0 = false
  				0 -> {
  					// Passing the earlier gender lets the strategy merge a repeated key; name and
  					// isInitial are simply overwritten, so the last occurrence wins.
  					gender = `$dec`.decodeSerializableElement(descriptor, 0, `$childSerializers`[0].value as DeserializationStrategy<Gender>, gender)
  					mask = mask or 1
  				}
  				1 -> {
  					name = `$dec`.decodeStringElement(descriptor, 1)
  					mask = mask or 2
  				}
  				2 -> {
  					isInitial = `$dec`.decodeBooleanElement(descriptor, 2)
  					mask = mask or 4
  				}
  				else -> throw UnknownFieldException(index)
  			}
  		}
  	}
  	`$dec`.endStructure(descriptor)
  	// Bits are 1 for gender, 2 for name and 4 for isInitial. For example, input with only gender
  	// and name leaves mask 3, and 3 and 7 is 3, so the call reports isInitial as missing. This
  	// check guarantees that gender and name were assigned before the !! below.
  	if ((mask and 7) != 7) throwMissingFieldException(mask, 7, descriptor)
  	return CharacterScreenDestination(gender!!, name!!, isInitial)
  }

  override fun serialize(encoder: Encoder, value: CharacterScreenDestination) {
  	val `$desc` : SerialDescriptor = descriptor
  	val `$cout` = encoder.beginStructure(`$desc`)
  	CharacterScreenDestination.`write$Self`(value, `$cout`, `$desc`)
  	`$cout`.endStructure(`$desc`)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
