/*
 * A 128-bit identifier held as two longs. It sorts as unsigned numbers with the high half first
 * and prints as 36 hex and dash characters.
 */
package uuid

import java.io.Serializable
import app.util3.KoinLazyFactory
import nf.IntParser

class Uuid(
	val mostSignificantBits: Long,
	val leastSignificantBits: Long
): Comparable<Uuid>, Serializable {
    companion object {
        val NIL: Uuid = Uuid(0, 0)
    }

    /**
     * XOR with Long.MIN_VALUE flips the sign bit, so signed compare gives unsigned order: -1, all
     * ones, becomes Long.MAX_VALUE and sorts above 1.
     */
    override fun compareTo(other: Uuid): Int = when {
        mostSignificantBits != other.mostSignificantBits -> (mostSignificantBits xor Long.MIN_VALUE).compareTo(
            other.mostSignificantBits xor Long.MIN_VALUE
        )

        else -> (leastSignificantBits xor Long.MIN_VALUE).compareTo(other.leastSignificantBits xor Long.MIN_VALUE)
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Uuid -> false
        else -> (mostSignificantBits == other.mostSignificantBits) && (leastSignificantBits == other.leastSignificantBits)
    }

    /**
     * Folds the halves together, then the top 32 bits onto the bottom 32, so every bit can affect
     * the Int.
     */
    override fun hashCode(): Int {
        val xor = mostSignificantBits xor leastSignificantBits
        return (xor ushr 32 xor xor).toInt()
    }

    /**
     * Dashes at offsets 8, 13, 18 and 23 leave hex runs of 8, 4, 4, 4 and 12 characters.
     */
    override fun toString(): String {
        val chars = ByteArray(36)
        KoinLazyFactory.writeHexDigits(mostSignificantBits, chars, 0, 0, 4)
        chars[8] = '-'.code.toByte()
        KoinLazyFactory.writeHexDigits(mostSignificantBits, chars, 9, 4, 6)
        chars[13] = '-'.code.toByte()
        KoinLazyFactory.writeHexDigits(mostSignificantBits, chars, 14, 6, 8)
        chars[18] = '-'.code.toByte()
        KoinLazyFactory.writeHexDigits(leastSignificantBits, chars, 19, 0, 2)
        chars[23] = '-'.code.toByte()
        KoinLazyFactory.writeHexDigits(leastSignificantBits, chars, 24, 2, 8)
        return IntParser.decodeToString(chars)
    }
}
