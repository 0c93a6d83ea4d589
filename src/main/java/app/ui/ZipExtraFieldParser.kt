/*
 * Two callbacks share one class, chosen by kind, which each constructor fixes. Kind 0 forwards its
 * captures, longCapture and the composer given as invoke's first argument to a1.b3_2.c. Kind 1 is
 * called with a header id and a data size for one extra field of a zip record. It updates the
 * reference holders it captured, reads from source and throws IOException on malformed fields.
 */
package app.ui

import java.io.IOException
import java.io.Serializable

class ZipExtraFieldParser : (Any?, Any?) -> Any? {
    val kind: Int
    val firstCapture: Serializable?
    val longCapture: Long
    val secondCapture: Any?
    val thirdCapture: Any?
    val fourthCapture: Any?
    val fifthCapture: Any?
    val sixthCapture: Any?
    val seventhCapture: Any?
    val eighthCapture: Any?

    constructor(
        firstCapture: Long?,
        longCapture: Long,
        secondCapture: (Any?) -> Any?,
        thirdCapture: (Any?) -> Any?,
        fourthCapture: b1.f0_2,
        fifthCapture: bd.i_2,
        sixthCapture: a1.h1_2,
        seventhCapture: a1.b1_2,
        eighthCapture: a1.x0_2,
        flags: Int,
    ) {
        // Fixes kind to 0, so firstCapture must be a Long or null for the cast in invoke.
        kind = 0
        this.firstCapture = firstCapture
        this.longCapture = longCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
        this.fourthCapture = fourthCapture
        this.fifthCapture = fifthCapture
        this.sixthCapture = sixthCapture
        this.seventhCapture = seventhCapture
        this.eighthCapture = eighthCapture
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val value = firstCapture as Long?
                val firstCallback = secondCapture as (Any?) -> Any?
                val secondCallback = thirdCapture as (Any?) -> Any?
                val model = fourthCapture as b1.f0_2
                val range = fifthCapture as bd.i_2
                val sixthValue = sixthCapture as a1.h1_2
                val seventhValue = seventhCapture as a1.b1_2
                val colors = eighthCapture as a1.x0_2
                val composer = first as e1.p_2
                val updatedFlags = e1.v_2.K(1)
                // Arguments go in capture order, with longCapture second, the composer tenth and
                // the computed flags last.
                a1.b3_2.c(value, longCapture, firstCallback, secondCallback, model, range, sixthValue, seventhValue, colors, composer, updatedFlags)
                Unit
            }

            else -> {
                val zip64Seen = firstCapture as kotlin.jvm.internal.d0_2
                val firstLongRef = secondCapture as kotlin.jvm.internal.g0_2
                val source = thirdCapture as tg.v_2
                val secondLongRef = fourthCapture as kotlin.jvm.internal.g0_2
                val thirdLongRef = fifthCapture as kotlin.jvm.internal.g0_2
                val firstNtfsRef = sixthCapture as kotlin.jvm.internal.h0_2
                val secondNtfsRef = seventhCapture as kotlin.jvm.internal.h0_2
                val thirdNtfsRef = eighthCapture as kotlin.jvm.internal.h0_2
                val headerId = first as Int
                val dataSize = second as Long
                // Header id 1 is the ZIP64 field and 10 the NTFS field; any other id returns Unit
                // without reading source or touching the holders.
                if (headerId != 1) {
                    // NTFS 扩展字段
                    if (headerId == 10) {
                        // source.i(4L) is called and the remaining size goes to ug.b_2.e, so a
                        // data size of 36 passes 32; a size below 4 is rejected before anything is
                        // read.
                        if (dataSize < 4L) {
                            throw IOException("bad zip: NTFS extra too short")
                        }
                        source.i(4L)
                        ug.b_2.e(source, (dataSize - 4L).toInt(), ug.g_2(firstNtfsRef, source, secondNtfsRef, thirdNtfsRef))
                    }
                } else {
                    // ZIP64 扩展字段，只允许出现一次
                    if (zip64Seen.a) {
                        throw IOException("bad zip: zip64 extra repeated")
                    }
                    // The flag is set before the size check, so a ZIP64 field that is too short
                    // still counts as seen.
                    zip64Seen.a = true
                    if (dataSize < longCapture) {
                        throw IOException("bad zip: zip64 extra too short")
                    }
                    // 仅在原值为 0xFFFFFFFF 时读取 64 位值
                    val firstValue = firstLongRef.a
                    // Holders are checked in first, second, third order, and each one at
                    // 4294967295 takes the next source.c() result. Holders 5, 4294967295,
                    // 4294967295 keep 5 and take the next two values.
                    firstLongRef.a = if (firstValue == 4294967295L) source.c() else firstValue
                    val secondValue = secondLongRef.a
                    secondLongRef.a = if (secondValue == 4294967295L) source.c() else secondValue
                    thirdLongRef.a = if (thirdLongRef.a == 4294967295L) source.c() else thirdLongRef.a
                }
                Unit
            }
        }
    }

    constructor(
        firstCapture: kotlin.jvm.internal.d0_2,
        longCapture: Long,
        secondCapture: kotlin.jvm.internal.g0_2,
        thirdCapture: tg.v_2,
        fourthCapture: kotlin.jvm.internal.g0_2,
        fifthCapture: kotlin.jvm.internal.g0_2,
        sixthCapture: kotlin.jvm.internal.h0_2,
        seventhCapture: kotlin.jvm.internal.h0_2,
        eighthCapture: kotlin.jvm.internal.h0_2,
    ) {
        // Fixes kind to 1; the holders are stored by reference, so changes made in invoke show
        // through every other reference to them.
        kind = 1
        this.firstCapture = firstCapture
        this.longCapture = longCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
        this.fourthCapture = fourthCapture
        this.fifthCapture = fifthCapture
        this.sixthCapture = sixthCapture
        this.seventhCapture = seventhCapture
        this.eighthCapture = eighthCapture
    }
}
