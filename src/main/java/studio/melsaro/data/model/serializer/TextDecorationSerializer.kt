/*
 * Converts a Compose TextDecoration to and from a string name and logs each conversion at debug
 * level through Logger2. Serializing writes LineThrough or Underline by name and any other value
 * through its toString. Deserializing maps those two names back and turns every other string into
 * TextDecoration.None. The private helpers build the log text, prefixed with the class name and
 * the operation.
 */
package studio.melsaro.data.model.serializer

import androidx.compose.ui.text.style.TextDecoration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import log.Logger2

object TextDecorationSerializer : KSerializer<TextDecoration> {

    /**
     * Builds "TextDecorationSerializer.<receiver>: <message>"; for example "serialize"
     * withClassName "Underline" gives "TextDecorationSerializer.serialize: Underline".
     */
    private infix fun String.withClassName(message: String): String {
        val n = "TextDecorationSerializer"
        return "$n.$this: $message"
    }

    private fun serializeLogMessage(msg: String) =
        "serialize" withClassName msg

    private fun deserializeLogMessage(msg: String, result: TextDecoration) =
        "serialize" withClassName "$msg -> $result"

    override val descriptor = PrimitiveSerialDescriptor(
        "TextDecorationSerializer", PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): TextDecoration {
        val string = decoder.decodeString()
        // Only the two exact names are matched, so any other string, whatever its case or content,
        // decodes to TextDecoration.None.
        val value = when (string) {
            "LineThrough" -> TextDecoration.LineThrough
            "Underline" -> TextDecoration.Underline
            else -> TextDecoration.None
        }
        Logger2.d {
            deserializeLogMessage(string, value)
        }
        return value
    }

    override fun serialize(encoder: Encoder, value: TextDecoration) {
        // Values other than the two single decorations are written through toString, which
        // deserialize reads back as None unless it happens to equal one of the two names.
        val s = when (value) {
            TextDecoration.LineThrough -> "LineThrough"
            TextDecoration.Underline -> "Underline"
            else -> value.toString()
        }
        Logger2.d {
            serializeLogMessage(s)
        }
        encoder.encodeString(s)
    }
}
