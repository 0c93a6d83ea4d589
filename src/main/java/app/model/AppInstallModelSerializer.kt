/*
 * Reads and writes AppInstallModel as a structure of seven required elements through
 * kotlinx.serialization. The descriptor, childSerializers, deserialize and serialize all share one
 * fixed element order, so index i is the same field in all four places, and adding or moving a
 * field means changing each of them together. Decoding either reads every element in order or
 * loops over whatever indices the format reports, tracking presence in a bit mask that goes to the
 * AppInstallModel constructor. Encoding writes all seven elements between beginStructure and
 * endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AppInstallModelSerializer : GeneratedSerializer<AppInstallModel> {
    /**
     * The second argument of addElement is false for every element, so none is marked optional;
     * the count 7 given to the descriptor must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("studio.melsaro.data.model.AppInstallModel", this, 7).apply {
            addElement("id", false)
            addElement("brand", false)
            addElement("androidVersionSdkInt", false)
            addElement("installTime", false)
            addElement("appVersionCode", false)
            addElement("appVersionName", false)
            addElement("installChannel", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One serializer per element in descriptor index order; each type must match the decode
        // and encode calls below, e.g. index 3 is Long for installTime.
        return arrayOf(String.serializer(), String.serializer(), Int.serializer(), Long.serializer(), Int.serializer(), String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): AppInstallModel {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var id: String? = null
        // bit mask of the elements that were read
        var bits = 0
        var brand: String? = null
        var androidVersionSdkInt: Int = 0
        var installTime: Long = 0
        var appVersionCode: Int = 0
        var appVersionName: String? = null
        var installChannel: String? = null
        // A true answer means the format promises every element in index order, so this path reads
        // indices 0 to 6 directly and sets all seven bits at once (127 is binary 1111111).
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(descriptor, 0)
            brand = compositeDecoder.decodeStringElement(descriptor, 1)
            androidVersionSdkInt = compositeDecoder.decodeIntElement(descriptor, 2)
            installTime = compositeDecoder.decodeLongElement(descriptor, 3)
            appVersionCode = compositeDecoder.decodeIntElement(descriptor, 4)
            appVersionName = compositeDecoder.decodeStringElement(descriptor, 5)
            installChannel = compositeDecoder.decodeStringElement(descriptor, 6)
            bits = 127
        } else {
            var done = false
            while (!done) {
                // Otherwise the format reports which element comes next; -1 ends the loop and any
                // index outside 0..6 throws.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    -1 -> done = true
                    0 -> {
                        id = compositeDecoder.decodeStringElement(descriptor, 0)
                        // Each element sets bit 1 shl index, e.g. brand at index 1 sets 2 and
                        // installChannel at index 6 sets 64; reading only id and brand leaves bits
                        // at 3.
                        bits = bits or 1
                    }

                    1 -> {
                        brand = compositeDecoder.decodeStringElement(descriptor, 1)
                        bits = bits or 2
                    }

                    2 -> {
                        androidVersionSdkInt = compositeDecoder.decodeIntElement(descriptor, 2)
                        bits = bits or 4
                    }

                    3 -> {
                        installTime = compositeDecoder.decodeLongElement(descriptor, 3)
                        bits = bits or 8
                    }

                    4 -> {
                        appVersionCode = compositeDecoder.decodeIntElement(descriptor, 4)
                        bits = bits or 16
                    }

                    5 -> {
                        appVersionName = compositeDecoder.decodeStringElement(descriptor, 5)
                        bits = bits or 32
                    }

                    6 -> {
                        installChannel = compositeDecoder.decodeStringElement(descriptor, 6)
                        bits = bits or 64
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure runs after the last element on both paths, so the format closes the
        // structure before the object is built.
        compositeDecoder.endStructure(descriptor)
        // The bit mask is the first constructor argument; any field that was never read is still
        // null or 0 at this point.
        return AppInstallModel(bits, id, brand, androidVersionSdkInt, installTime, appVersionCode = appVersionCode, appVersionName = appVersionName, installChannel = installChannel)
    }

    override fun serialize(encoder: Encoder, value: AppInstallModel) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Every element is written in index order with no default check, so the output always
        // holds all seven fields.
        compositeEncoder.encodeStringElement(descriptor, 0, value.id)
        compositeEncoder.encodeStringElement(descriptor, 1, value.brand)
        compositeEncoder.encodeIntElement(descriptor, 2, value.androidVersionSdkInt)
        compositeEncoder.encodeLongElement(descriptor, 3, value.installTime)
        compositeEncoder.encodeIntElement(descriptor, 4, value.appVersionCode)
        compositeEncoder.encodeStringElement(descriptor, 5, value.appVersionName)
        compositeEncoder.encodeStringElement(descriptor, 6, value.installChannel)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
