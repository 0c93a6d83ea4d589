/*
 * These extension getters expose entity properties under the names the insert adapters bind. An
 * Instant becomes its epoch milliseconds, each LocalizedTextEntity language column gets a
 * Text-suffixed name, and the letter-named classes get one-letter getters.
 */
package app.db.query

import app.data.entity.LocalizedTextEntity
import kotlin.time.Instant
import t7.a_2
import t7.c_2
import t7.g_2
import t7.j_2

/** The fields of the entities under the names the insert adapters bind them by. */
internal val Instant.time: Long
    get() = toEpochMilliseconds()

internal val LocalizedTextEntity.zhText: String get() = zh
internal val LocalizedTextEntity.jaText: String get() = ja
internal val LocalizedTextEntity.enText: String get() = en
internal val LocalizedTextEntity.zhHkText: String get() = zh_rHK
internal val LocalizedTextEntity.zhTwText: String get() = zh_rTW
internal val LocalizedTextEntity.koText: String get() = ko

internal val a_2.a: String get() = workSpecId
internal val a_2.b: String get() = prerequisiteId
internal val c_2.a: String get() = key
/**
 * Throws NullPointerException when value is null, so binding b needs a non-null value.
 */
internal val c_2.b: Long get() = value!!
internal val g_2.a: String get() = workSpecId
internal val g_2.b: Int get() = generation
internal val g_2.c: Int get() = systemId
internal val j_2.a: String get() = name
internal val j_2.b: String get() = workSpecId
