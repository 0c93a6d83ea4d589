/*
 * Stand-alone helpers that share no state. Calls between them are few: encodeBase64String goes
 * into base64Encode, parseResultMap into parseKeyValueBlocks, and plusSingleUnitInZone into
 * plusUnitInZone and then plusDuration. The Base64 pair reads its tables from v9.a_2, and the two
 * DESede functions build key and IV the same way, so one undoes the other. Most parsing and cipher
 * helpers return a fallback (null, "?" or a default map) instead of throwing. base64Decode throws
 * IllegalArgumentException on malformed input.
 */
package app.util3

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import app.model.CharacterList
import app.model.TaskIdAndNotificationInfo
import app.ui5.clickable
import app.ui.components.ColorDefaults
import app.ui.components.FilledButton
import app.theme.MelsaroLocals
import app.melsaro.util.DateUtils
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.utils.TaskReminderNotificationReceiver
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.security.Key
import java.time.DateTimeException
import java.time.Instant
import java.util.Arrays
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/*
 * Copies of library routines that stood among the app utilities: the Alipay SDK's Base64, DESede and
 * result-string helpers, its preference counter and vendor lookup, kotlinx-datetime's instant arithmetic,
 * Compose's IntRect helpers, the pooling-container listener holder, kotlin-reflect's type substitutor
 * and enum entries. The served libraries hold them; nothing in the app calls them, so this file stays out
 * of the build.
 */
object AppUtilsLibraryCopies {
    fun <A, B> pairOf(first: A, second: B): fc.m_2<A, B> = fc.m_2(first, second)

    /**
     * offset and size each pack two Ints, the first in the high 32 bits and the second in the low
     * 32. toInt on the low half keeps the sign, so 0xFFFFFFFF gives -1. Example: offset (3 shl 32)
     * or 5 and size (10 shl 32) or 20 give 3, 5, 13, 25.
     */
    fun intRectOf(offset: Long, size: Long): p3.k {
        val left = (offset shr 32).toInt()
        val top = (offset and 0xffffffffL).toInt()
        return p3.k(left, top, (size shr 32).toInt() + left, (size and 0xffffffffL).toInt() + top)
    }

    @Synchronized
    fun incrementCounter(context: Context, key: String): Long {
        var currentValue = 0L
        runCatching {
            val counterStr: String? = ia.h_2.f(context, null, key, null)
            if (!TextUtils.isEmpty(counterStr)) {
                currentValue = counterStr?.toLong() ?: 0L
            }
        }
        currentValue++
        runCatching {
            ia.h_2.j(context, null, key, "$currentValue")
        }
        return currentValue
    }

    /**
     * The output holds four characters per started group of three bytes: 5 bytes give 4 * 1 + 4 =
     * 8, 6 bytes give 8, and an empty input gives an empty array.
     */
    fun base64Encode(input: ByteArray): ByteArray {
        var op = 0
        val len = input.size
        val sio = len % 3
        val encodedSize = 4 * (len / 3) +
                if (sio > 0) 4 else 0
        val output = ByteArray(encodedSize)
        val encodingTable = v9.a_2.b
        // starts below zero, so the line break branch is never reached
        var lineCount = -1
        val end = len - sio
        var i = 0
        var value = 0
        while (i <= end - 3) {
            var a = input[i++].toInt() and 255
            var b = input[i++].toInt() and 255
            var c = input[i++].toInt() and 255
            // Three bytes form a 24-bit value, which is cut from the top into four 6-bit table
            // indexes.
            a = a shl 16 or (b shl 8) or c
            output[op++] = encodingTable[a shr 18 and 63]
            output[op++] = encodingTable[a shr 12 and 63]
            output[op++] = encodingTable[a shr 6 and 63]
            output[op++] = encodingTable[a shr 0 and 63]
            if (--lineCount == 0) {
                lineCount = 19
                output[op++] = 10
            }
        }
        when (sio) {
            // One leftover byte shifted left by 4 fills 12 bits, enough for two characters. Two
            // bytes of 61 complete the group of four.
            1 -> {
                value = (input[i].toInt() and 255) shl 4
                output[op++] = encodingTable[value shr 6 and 63]
                output[op++] = encodingTable[value shr 0 and 63]
                output[op++] = 61
                output[op] = 61
            }
            2 -> {
                // Two leftover bytes placed at bits 10–17 and 2–9 fill 18 bits, enough for three
                // characters, followed by one byte of 61.
                value = (input[i++].toInt() and 255) shl 10 or
                        ((input[i].toInt() and 255) shl 2)
                output[op++] = encodingTable[value shr 12 and 63]
                output[op++] = encodingTable[value shr 6 and 63]
                output[op++] = encodingTable[value shr 0 and 63]
                output[op] = 61
            }
            else -> {}
        }
        return output
    }

    /**
     * Mode 2 is Cipher.DECRYPT_MODE. The key string's bytes are used as the key, and the IV comes
     * from n9.d_2.c. A key of the wrong length, a bad IV, bad padding or any other exception all
     * return null, so callers cannot tell the causes apart.
     */
    fun decryptDesede(data: ByteArray, key: String, iv: String): ByteArray? {
        return try {
            val secretKey: Key = SecretKeySpec(key.toByteArray(), "DESede")
            val instance: Cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            instance.init(2, secretKey, IvParameterSpec(n9.d_2.c(instance, iv)))
            instance.doFinal(data)
        } catch (unused: Exception) {
            null
        }
    }

    /**
     * The match must start the string or follow a semicolon. Group 2 is the text between the
     * braces, up to the first closing brace. Example: key memo in "resultStatus={1};memo={}"
     * returns the empty string. No match, or any throwable, returns "?".
     */
    fun extractResultField(str: String, key: String): String {
        try {
            val matcher: Matcher =
                Pattern.compile("(^|;)" + key + "=\\{([^}]*?)\\}").matcher(str)
            return if (matcher.find()) {
                matcher.group(2)
            } else "?"
        } catch (th: Throwable) {
            m7.g0_2.f(th)
        }
        return "?"
    }

    /**
     * Each part is split at its first equals sign and both halves trimmed. For externalSdkData the
     * value loses its first and last characters, so "{abc}" gives "abc". A later match overwrites
     * an earlier one. A value shorter than two characters throws in substring, and the catch keeps
     * any earlier result.
     */
    fun extractExternalSdkData(paramString: String): String? {
        var str: String? = null
        try {
            for (part in paramString.split(";")) {
                val keyValue = part.split("=", limit = 2)
                if (keyValue.size == 2) {
                    val trim = keyValue[0].trim()
                    val unwrapField = keyValue[1].trim()
                    if (TextUtils.equals(trim, "externalSdkData")) {
                        str = unwrapField.substring(1, unwrapField.length - 1)
                    }
                }
            }
        } catch (th: Throwable) {
            m7.g0_2.f(th)
        }
        return str
    }

    /**
     * The default map is returned only when parseKeyValueBlocks throws; a successful parse returns
     * the parser's map and drops the defaults. The failure goes to n9.g_2.h with the tags biz and
     * FormatResultEx.
     */
    fun parseResultMap(bizContext: fa.b_2, str: String): HashMap<String, String> {
        val status = kotlinx.serialization.json.internal.a_2.i(6001)
        val resultMap = HashMap<String, String>()
        resultMap["resultStatus"] = kotlinx.serialization.json.internal.a_2.l(status).toString()
        resultMap["memo"] = kotlinx.serialization.json.internal.a_2.m(status)
        resultMap["result"] = ""
        return try {
            parseKeyValueBlocks(str)
        } catch (th: Throwable) {
            n9.g_2.h(bizContext, "biz", "FormatResultEx", th)
            resultMap
        }
    }

    /**
     * The string is split on semicolons and only trailing empty pieces are dropped; each key is
     * the text before its first "={". A block without "={" gives indexOf -1, so substring(0, -1)
     * throws. A value ends at its block's last closing brace, and a repeated key keeps its last
     * value.
     */
    fun parseKeyValueBlocks(resultString: String): HashMap<String, String> {
        val resultMap = HashMap<String, String>()
        for (block in resultString.split(";").dropLastWhile { it.isEmpty() }) {
            val substring =
                block.substring(0, block.indexOf("={"))
            val substring2 = q2.d0_2.A(substring, "={")
            val substring3 =
                block.substring(block.indexOf(substring2) + substring2.length, block.lastIndexOf("}"))
            resultMap[substring] = substring3
        }
        return resultMap
    }

    /**
     * Build.BRAND is compared case-insensitively against fixed groups in a set order, and the
     * first match decides; an empty brand returns null at once. Two system properties are checked
     * only after the named groups before them fail. Either one non-empty returns the same kl.b_2
     * as the first group, ahead of the final brand group.
     */
    fun getVendorAdapter(): w8.a_2? {
        val brand = Build.BRAND
        if (!TextUtils.isEmpty(brand)) {
            if (brand.equals("huawei", true) || brand.equals("honor", true) || brand.equals("华为", true)) {
                return kl.b_2()
            }
            if (brand.equals("xiaomi", ignoreCase = true) || brand.equals(
                    "redmi",
                    ignoreCase = true
                ) || brand.equals("meitu", ignoreCase = true) || brand.equals(
                    "小米",
                    ignoreCase = true
                ) || brand.equals("blackshark", ignoreCase = true)
            ) {
                return dl.o_2(8)
            }
            if (brand.equals("vivo", ignoreCase = true)) {
                return cj.q_2()
            }
            if (brand.equals("oppo", ignoreCase = true) || brand.equals(
                    "oneplus",
                    ignoreCase = true
                ) || brand.equals("realme", ignoreCase = true)
            ) {
                // This adapter, like the h6.h_2 one below, has its flag fields set false before it
                // is returned.
                val oppoAdapter = q8.g_2()
                oppoAdapter.a = false
                return oppoAdapter
            }
            if (brand.equals("lenovo", ignoreCase = true) || brand.equals(
                    "zuk",
                    ignoreCase = true
                )
            ) {
                val lenovoAdapter = h6.h_2()
                lenovoAdapter.a = false;  lenovoAdapter.b = false
                return lenovoAdapter
            }
            if (brand.equals("nubia", ignoreCase = true)) {
                return yi.i_2()
            }
            if (brand.equals("samsung", ignoreCase = true)) {
                return ca.c_2()
            }
            val getProperty = getSystemProperty("ro.build.version.emui")
            val getProperty2 = getSystemProperty(
                "hw_sc.build.platform.version"
            )
            if (!TextUtils.isEmpty(getProperty) || !TextUtils.isEmpty(getProperty2)) {
                return kl.b_2()
            }
            if (brand.equals("meizu", ignoreCase = true) || brand.equals("mblu", ignoreCase = true)) {
                return qj.x_2()
            }
        }
        return null
    }

    /**
     * capacity is three bytes per four input characters, rounded down: 8 characters give 6, and 6
     * give 4.
     */
    fun base64Decode(input: ByteArray): ByteArray {
        // the table maps skipped characters to -1 and padding to -2
        val decodeTable = v9.a_2.a
        val capacity = input.size * 3 / 4
        val output = ByteArray(capacity)
        var pos = 0
        var outPos = 0
        var value = 0
        var state = 0
        while (pos < input.size) {
            if (state == 0) {
                // The fast path takes four characters at a time while all map to non-negative
                // entries. Any -1 or -2 shifted left makes the combined value negative, which
                // hands the rest to the per-character states below.
                while (pos + 4 <= input.size) {
                    value = (decodeTable[input[pos].toInt() and 255] shl 18) or
                            (decodeTable[input[pos + 1].toInt() and 255] shl 12) or
                            (decodeTable[input[pos + 2].toInt() and 255] shl 6) or
                            decodeTable[input[pos + 3].toInt() and 255]
                    if (value < 0) {
                        break
                    }
                    output[outPos + 2] = value.toByte()
                    output[outPos + 1] = (value shr 8).toByte()
                    output[outPos] = (value shr 16).toByte()
                    outPos += 3
                    pos += 4
                }
                if (pos >= input.size) {
                    break
                }
            }
            val next = pos + 1
            val digit = decodeTable[input[pos].toInt() and 255]
            // state counts the digits seen in the current group (0–3). State 4 means a pad
            // followed two digits and a second pad must come. State 5 means padding is done and
            // only skipped characters may follow. A pad after one digit, or in state 5, throws.
            when (state) {
                0 -> if (digit >= 0) {
                    state++
                    value = digit
                } else if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                1 -> if (digit >= 0) {
                    value = value shl 6 or digit
                    state++
                } else if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                2 -> if (digit >= 0) {
                    value = value shl 6 or digit
                    state++
                } else if (digit == -2) {
                    // Two digits and a pad hold 12 bits, and the top 8 of them form one byte.
                    output[outPos] = (value shr 4).toByte()
                    state = 4
                    outPos++
                } else if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                3 -> if (digit >= 0) {
                    value = value shl 6 or digit
                    output[outPos + 2] = value.toByte()
                    output[outPos + 1] = (value shr 8).toByte()
                    output[outPos] = (value shr 16).toByte()
                    outPos += 3
                    state = 0
                } else if (digit == -2) {
                    // Three digits and a pad hold 18 bits; shifting by 10 and by 2 gives two
                    // bytes.
                    output[outPos + 1] = (value shr 2).toByte()
                    output[outPos] = (value shr 10).toByte()
                    outPos += 2
                    state = 5
                } else if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                4 -> if (digit == -2) {
                    state++
                } else if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                5 -> if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
            }
            pos = next
        }
        // At the end, a lone digit (state 1) or a single pad where two are needed (state 4)
        // throws. Two or three digits without padding still give one or two bytes. Example: 6
        // unpadded characters give 3 bytes from the fast path plus 1 more from the last two
        // digits. That makes 4, which equals capacity, so no copy is made.
        if (state == 1) {
            throw IllegalArgumentException("bad base-64")
        }
        if (state == 2) {
            output[outPos] = (value shr 4).toByte()
            outPos++
        } else if (state == 3) {
            output[outPos] = (value shr 10).toByte()
            output[outPos + 1] = (value shr 2).toByte()
            outPos += 2
        } else if (state == 4) {
            throw IllegalArgumentException("bad base-64")
        }
        // Padding or skipped characters leave outPos below capacity, so the array is copied down.
        // For example, four characters ending in one pad give 2 bytes against a capacity of 3.
        return if (outPos == capacity) {
            output
        } else {
            Arrays.copyOf(output, outPos)
        }
    }

    fun encodeBase64String(data: ByteArray): String {
        try {
            return String(base64Encode(data), Charsets.US_ASCII)
        } catch (e: UnsupportedEncodingException) {
            throw AssertionError(e)
        }
    }

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE. Key and IV are built as in decryptDesede, so its output
     * decrypts there with the same key and iv strings. Any exception gives null.
     */
    fun encryptDesede(data: ByteArray, key: String, iv: String): ByteArray? {
        return try {
            val secretKey: Key = SecretKeySpec(key.toByteArray(), "DESede")
            val cipher: Cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            cipher.init(
                1,
                secretKey,
                IvParameterSpec(n9.d_2.c(cipher, iv))
            )
            cipher.doFinal(data)
        } catch (unused: Exception) {
            null
        }
    }

    /**
     * completer.b must hold result before resolver.a runs, since the resolver receives the
     * completer. A non-null return replaces the class stored in completer.a. An exception goes to
     * result.b.i instead of being rethrown, so result is returned on both paths.
     */
    fun runAndCapture(resolver: u3.j_2): u3.l_2 {
        val completer = u3.i_2()
        completer.c = u3.n_2()
        val result = u3.l_2(completer)
        completer.b = result
        completer.a = resolver.javaClass
        try {
            val value = resolver.a(completer)
            if (value != null) {
                completer.a = value
            }
        } catch (e: Exception) {
            result.b.i(e)
        }
        return result
    }

    /**
     * The holder lives in the view's tag under pooling_container_listener_holder_tag. The first
     * call stores a new one and later calls on the same view return it. A tag of another type
     * under that id makes the cast throw.
     */
    fun poolingContainerListenerHolder(view: View): c5.a_2 {
        var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as c5.a_2?
        if (holder == null) {
            holder = c5.a_2()
            view.setTag(R.id.pooling_container_listener_holder_tag, holder)
        }
        return holder
    }

    /**
     * Seconds are added before nanoseconds. Only DateTimeException and ArithmeticException are
     * absorbed: the result then clamps to of.g_2.c.b, using Long.MAX_VALUE when value is positive
     * and Long.MIN_VALUE when it is zero or negative, with 0 nanoseconds. Other exceptions
     * propagate.
     */
    fun plusDuration(instant: of.g_2, value: Long, unit: hg.j_2): of.g_2 {
        return try {
            val split = jg.c_2.c(value, unit.f, 1000000000L)
            val seconds = split.a
            val nanos = split.b
            instant.b(of.i_2.p(seconds, of.e_2.SECONDS)).b(of.i_2.p(nanos, of.e_2.NANOSECONDS))
        } catch (e: Exception) {
            if (e !is DateTimeException && e !is ArithmeticException) {
                throw e
            }
            of.g_2.c.b(if (value > 0L) Long.MAX_VALUE else Long.MIN_VALUE, 0L)
        }
    }

    /**
     * ZonedDateTime.toInstant() 中可能抛出 DateTimeException
     */
    fun plusUnitInZone(instant: of.g_2, value: Long, unit: hg.k, timeZone: hg.b0_2): of.g_2 {
        try {
            val zoned = n9.f_2.p(instant, timeZone)
            val result: Instant
            // For hg.j_2 units the value from atZone is discarded; the call matters only when it
            // throws DateTimeException, which the catch turns into the j0_2 error.
            if (unit is hg.j_2) {
                result = wi.a_2.w(plusDuration(instant, value, unit))
                result.atZone(timeZone.a)
            } else if (unit is hg.f_2) {
                // hg.f_2 and hg.h_2 units work on the zoned value, adding days or months with
                // jg.c_2.f(value, unit.f) as the count.
                result = zoned.plusDays(jg.c_2.f(value, unit.f)).toInstant()
            } else {
                if (unit !is hg.h_2) {
                    throw androidx.fragment.app.j0_2(0)
                }
                result = zoned.plusMonths(jg.c_2.f(value, unit.f)).toInstant()
            }
            return wi.a_2.x(result)
        } catch (e: Exception) {
            // DateTimeException and ArithmeticException become a j0_2 that carries the instant,
            // value and unit in its message, with the cause attached. Anything else is rethrown
            // unchanged.
            if (e !is DateTimeException && e !is ArithmeticException) {
                throw e
            }
            throw androidx.fragment.app.j0_2(
                "Instant " + instant + " cannot be represented as local date when adding " + value + " " + unit +
                        " to it", e
            )
        }
    }

    fun plusSingleUnitInZone(instant: of.g_2, unit: hg.k, timeZone: hg.b0_2): of.g_2 {
        return plusUnitInZone(instant, 1L, unit, timeZone)
    }

    /**
     * DataInputStream reads big-endian ints: a count first, then that many values. A count of zero
     * or less makes an empty range and so an empty array. A stream that ends early throws
     * EOFException.
     */
    @Throws(IOException::class)
    fun readIntArray(inputStream: InputStream): ge.a_2 {
        val buffer = DataInputStream(inputStream)
        val length = buffer.readInt()
        val list = (1..length).map { buffer.readInt() }
        return ge.a_2(*list.toIntArray())
    }

    /**
     * Math.round rounds each float separately with halves going up, so 2.5f gives 3 and -2.5f
     * gives -2.
     */
    fun roundToIntRect(rect: y1.c_2): p3.k {
        return p3.k(
            Math.round(rect.a), Math.round(rect.b),
            Math.round(rect.c), Math.round(rect.d)
        )
    }

    /**
     * The two size reads discard their results. Type parameters pair by position, zip stops at the
     * shorter list, and toMap keeps the last entry for a repeated key.
     */
    fun createTypeSubstitutor(from: ld.e_2, to: ld.e_2): bf.h0_2 {
        from.j().size
        to.j().size
        val mappedTypeParametersFrom = from.j().map { it.l() }
        val mappedTypeParametersTo = to.j().map { n9.g_2.k(it.i()) }
        return bf.h0_2(mappedTypeParametersFrom.zip(mappedTypeParametersTo)
            .toMap(), 1)
    }

    fun <T : Enum<T>> enumEntries(entries: Array<T>): mc.b_2<T> {
        return mc.b_2(entries)
    }
}
