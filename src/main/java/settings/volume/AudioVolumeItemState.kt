/*
 * One row of the volume list, a sound name and its level, compared by both fields.
 */
package settings.volume

import lambdas.ByteReaderHelper

class AudioVolumeItemState(val name: String, val volume: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioVolumeItemState) return false

        if (name != other.name) return false
        if (volume != other.volume) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // The usual 31-multiplier combine, so objects that are equal by name and volume always
        // hash alike.
        result = 31 * result + volume
        return result
    }

    override fun toString(): String {
        // The builder already holds the name part; it goes to ByteReaderHelper.extractByteWithTag
        // with the volume and ')', and that result is the text.
        return ByteReaderHelper.extractByteWithTag(
            java.lang.StringBuilder("AudioVolumeItemState(name=").append(name).append(", volume="),
            volume,
            ')'
        )
    }
}
