/*
 * Runs one of 29 lambda bodies behind a single function object: the constructor fixes [kind], and
 * every call to invoke casts [receiver] and the argument to the types that branch needs. The
 * branches include running a raw Room query that maps rows into TorriViaRankingEntity objects,
 * copying token or profile fields into UserMessage, advancing a chest-opening drag, settling
 * shutdown state under a lock, and turning a drag delta into consumed scroll. An instance holds no
 * state of its own beyond its two final fields. Any state a branch reads or changes lives in the
 * receiver object.
 */
package app.dispatch

import animation.ChestOpenState
import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.entity.TorriViaRankingEntity
import app.model.User
import app.remote.model.UserDTO
import app.session.LambdaDispatcher
import app.ui2.IndexedItemAccessor
import app.ui2.ItemRowContent
import feedback.FeedbackSound
import feedback.SoundPoolPlayer
import io.ktor.client.plugins.auth.providers.BearerTokens
import studio.galvelio.melsaro.wxapi.WXPayEntryActivity
import studio.melsaro.data.repository.local.message.UserMessage
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.math.abs

/**
 * One function object shared by many lambda bodies: [kind] picks the body,
 * [receiver] is the value that body captured.
 */
class ClassReferenceHolder(@JvmField val receiver: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The argument p is the lambda's single parameter, and every cast here is unchecked, so
     * pairing a kind with the wrong receiver or argument type throws ClassCastException at call
     * time rather than at construction.
     */
    override fun invoke(p: Any?): Any? {
        // Kinds 0 through 28 have their own branches; any other value, including negatives, runs
        // the drag-scroll body in the else branch.
        when (kind) {
            0 -> {
                (receiver as n0.t0_2).invoke()
                // Unit stands in for the result of bodies that return nothing, so the object still
                // satisfies the (Any?) -> Any? shape.
                return Unit
            }
            1 -> {
                val state = receiver as a0.p3_2
                val it = p as y1.b_2
                return y1.b_2(state.c(state.k, it.a, state.j))
            }
            2 -> {
                val pair = receiver as fc.m_2
                // The receiver's field a must hold a String, or the cast throws before the call
                // runs.
                a3.a0_2.b(p as a3.c0_2, pair.a as String)
                return Unit
            }
            3 -> {
                val node = receiver as a1.z3_2
                val it = p as w1.c_2
                // The strip height is a value taken from the argument multiplied by a factor read
                // through node.z, so it grows with both.
                val height = it.a() * (node.z.d() as p3.f_2).a
                val shapePath = z1.n_2.a()
                // An explicit node.y takes precedence; the computed fallback shape is built only
                // when node.y is null.
                val shape = node.y ?: a1.w6_2.a(s2.l_2.h(node, a1.w6_2.a) as a1.v6_2, c1.k.d)
                val outline = shape.a(it.a.f(), it.a.layoutDirection, it)
                // The when has no else, so an outline of any other type adds nothing and shapePath
                // stays empty.
                when (outline) {
                    is z1.k0_2 -> x0.l_2.b(shapePath, outline.f)
                    is z1.l0_2 -> x0.l_2.c(shapePath, outline.f)
                    is z1.j0_2 -> x0.l_2.a(shapePath, outline.f)
                }
                // Strip of the given height along the bottom edge of the size
                val bottomPath = z1.n_2.a()
                // The size is packed into one Long, with the width in the high 32 bits and the
                // height in the low 32 bits, each stored as float bits; for a 100 x 40 size and a
                // height of 10, the strip runs from (0, 30) to (100, 40).
                x0.l_2.b(
                    bottomPath,
                    y1.c_2(
                        0f,
                        Float.fromBits((it.a.f() and 0xffffffffL).toInt()) - height,
                        Float.fromBits((it.a.f() shr 32).toInt()),
                        Float.fromBits((0xffffffffL and it.a.f()).toInt())
                    )
                )
                val clipPath = z1.n_2.a()
                // clipPath is built from both the strip and the outline path, so the returned
                // result depends on the strip height as well as the shape.
                clipPath.c(bottomPath, shapePath, 1)
                return it.b(a0.b_2(6, clipPath, node))
            }
            4 -> {
                val dialog = receiver as a1.u4_2
                // The dialog is shown before the wrapper is created, so the wrapper always refers
                // to a dialog that is already on screen.
                dialog.show()
                return a1.r5_2(dialog, 0)
            }
            5 -> {
                val styles = receiver as d3.m0_2
                var it = p as d3.e_2
                val ann = it.a as d3.b_2
                // Only annotations whose b is still null receive the styles; an annotation that
                // already carries one is returned unchanged, so applying this twice does not
                // replace earlier styles.
                if (ann is d3.l_2 && ann.b == null) {
                    return d3.e_2.a(it, d3.l_2(ann.a, styles), 0, 14)
                }
                if (ann is d3.k && ann.b == null) {
                    it = d3.e_2.a(it, d3.k(ann.a, styles), 0, 14)
                }
                return it
            }
            6 -> {
                // Kinds 6 to 10 pass the captured receiver and the argument straight to Room
                // helpers and return whatever those helpers produce.
                return CoroutinesRoom.Companion.a(receiver as Callable<*>, p as SQLiteConnection)
            }
            7 -> {
                return RoomConnectionManager.a(receiver as RoomConnectionManager, p as x6.a_2)
            }
            8 -> {
                return RoomDatabase.c(receiver as RoomDatabase, p as DatabaseConfiguration)
            }
            9 -> {
                return RoomSQLiteQuery.b(receiver as RoomSQLiteQuery, p as SQLiteStatement)
            }
            10 -> {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.e(receiver as Locale, p as x6.a_2)
            }
            11 -> {
                return a1.r5_2(receiver as a1.j9_2, 1)
            }
            12 -> {
                val scope = receiver as a3.c0_2
                val node = p as ParentSemanticsNode
                // The flag is set before node.o runs, so anything that o triggers already sees it
                // set.
                node.p = true
                node.o.invoke(scope)
                s2.l_2.m(node)
                return false
            }
            13 -> {
                val list = receiver as rf.b_2
                val it = p as h0.j_2
                // The item count is read once, when this branch runs; the accessor and the row
                // content both wrap the same list starting at index 0.
                val count = (list as gc.b_2).a()
                val itemAccessor = IndexedItemAccessor(0, list)
                val itemContent = ItemRowContent(0, list)
                it.p(count, null, itemAccessor, m1.c_2(itemContent, -1942245546, true))
                return Unit
            }
            14 -> {
                val chest = receiver as ChestOpenState
                val progress = chest.progress
                val fraction = p as Float
                // started acts as a one-shot latch, so the lazy player is resolved and the sound
                // played only while the flag is still false, which means only on the first drag
                // step.
                val started = chest.started
                // The opening sound plays only on the first drag step
                if (!(started.value as Boolean)) {
                    ((chest.soundPlayer as Lazy<*>).value as SoundPoolPlayer).play(FeedbackSound.OpenChest)
                }
                // The flag is set after the check, whatever the branch did, so every later call
                // skips the sound and only adds its fraction to the progress.
                started.value = true
                progress.i(progress.h() + fraction)
                return Unit
            }
            15 -> {
                val spec = receiver as w.s1_2
                val enter = v.s0_2.e(spec, 2).a(v.s0_2.g(spec, 0f))
                val exit = v.s0_2.f(spec, 2)
                val origin = z1.u0_2.b
                return v.m_2.c(
                    enter,
                    exit.a(v.y0_2(v.p2_2(null, null, null, v.d1_2(0f, origin, spec), null, 119)))
                )
            }
            16 -> {
                (receiver as c8.e_2).l = true
                return Unit
            }
            17 -> {
                val tokens = receiver as BearerTokens
                val it = p as UserMessage
                // Only the two tokens are replaced, and every profile field of the existing
                // message is kept, so a token refresh never drops the stored profile.
                return it.copy(accessToken = tokens.accessToken, refreshToken = tokens.refreshToken)
            }
            18 -> {
                val user = receiver as User
                // The arguments are positional, so reordering UserMessage's constructor parameters
                // would silently move values into the wrong fields whenever two neighbouring
                // fields share a type.
                return UserMessage(
                    user.id,
                    user.nickName,
                    user.vipType,
                    user.vipExpireAt,
                    user.createdAt,
                    user.accessToken,
                    user.refreshToken,
                    user.avatar
                )
            }
            19 -> {
                val dto = receiver as UserDTO
                val it = p as UserMessage
                // This mirrors kind 17: profile fields come from the DTO while accessToken and
                // refreshToken are kept, so a profile refresh does not log the user out.
                return it.copy(
                    id = dto.id,
                    nickName = dto.nickName,
                    vipType = dto.vipType,
                    vipExpireAt = dto.vipExpireAt,
                    createdAt = dto.createdAt,
                    avatar = dto.avatar
                )
            }
            20 -> {
                // The upper half of the packed value is discarded; for example, 0x0000000200000007
                // passes 7.
                val slotLength = p as p3.l_2
                // Low 32 bits of the packed value
                (receiver as e1.k1_2).i((0xffffffffL and slotLength.a).toInt())
                return Unit
            }
            21 -> {
                val vector = receiver as g1.e_2
                val listeners = vector.a
                val size = vector.c
                var index = 0
                // The loop stops at vector.c rather than at the array's length, so array slots
                // past that count are never read.
                while (index < size) {
                    val listener = listeners[index] as q2.e1_2
                    listener.d()
                    index++
                }
                return Unit
            }
            22 -> {
                (receiver as e1.b0_2).y(p)
                return Unit
            }
            23 -> {
                val recomposer = receiver as e1.c2_2
                val cause = p as Throwable?
                val cause2 = wf.c0_2.a("Recomposer effect job completed", cause)
                // Holding recomposer.d makes the state change and the field writes a single step
                // for any other code that locks the same object.
                synchronized(recomposer.d) {
                    val e = recomposer.e
                    // With an active e, the state only moves to ShuttingDown, e receives cause2, s
                    // is cleared, and a follow-up built with the original cause is registered on e
                    // through e.y.
                    if (e != null) {
                        recomposer.v.l(null, e1.a2_2.ShuttingDown)
                        e.c(cause2)
                        recomposer.s = null
                        e.y(a0.b_2(23, recomposer, cause))
                    } else {
                        // Without e, cause2 is kept in f and the state jumps straight to ShutDown,
                        // because there is nothing left to wait for.
                        recomposer.f = cause2
                        recomposer.v.l(null, e1.a2_2.ShutDown)
                    }
                }
                return Unit
            }
            24 -> {
                val set = receiver as t.i0_2
                // Only q1.z_2 values get g(4) before they are added to the set; other values are
                // added unchanged.
                if (p is q1.z_2) p.g(4)
                set.a(p)
                return Unit
            }
            25 -> {
                return a1.r5_2(receiver as LambdaDispatcher, 3)
            }
            26 -> {
                val activity = receiver as WXPayEntryActivity
                val message = WXPayEntryActivity.TAG
                activity.finish()
                return Unit
            }
            27 -> {
                val query = receiver as RoomRawQuery
                val it = p as SQLiteConnection
                val stmt = it.prepare(query.sql)
                query.getBindingFunction().invoke(stmt)
                // The finally block closes the statement whether mapping finishes or throws
                // partway through a row.
                try {
                    // Each column index is looked up once by name, and getColumnIndexOrThrow
                    // throws if a column is absent, so the query must select all 19 named columns.
                    val _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id")
                    val _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "userId")
                    val _cursorIndexOfNickName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "nickName")
                    val _cursorIndexOfChallengeId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "challengeId")
                    val _cursorIndexOfRanking = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "ranking")
                    val _cursorIndexOfTotalDamage = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "totalDamage")
                    val _cursorIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "gender")
                    val _cursorIndexOfEquippedModel = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "equippedModel")
                    val _cursorIndexOfEquippedHeadwear = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "equippedHeadwear")
                    val _cursorIndexOfEquippedUpperwear = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "equippedUpperwear")
                    val _cursorIndexOfEquippedLowerwear = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "equippedLowerwear")
                    val _cursorIndexOfEquippedLeftweapon = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "equippedLeftweapon")
                    val _cursorIndexOfEquippedRightweapon = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "equippedRightweapon")
                    val _cursorIndexOfEquippedBackjewelry = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "equippedBackjewelry")
                    val _cursorIndexOfIsNickNameValid = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isNickNameValid")
                    val _cursorIndexOfUserNickName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "userNickName")
                    val _cursorIndexOfEyeId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "eyeId")
                    val _cursorIndexOfHairId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "hairId")
                    val _cursorIndexOfBodyId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "bodyId")
                    val _result = ArrayList<TorriViaRankingEntity>()
                    // Each successful step is one row; a query with no rows returns an empty list,
                    // not null.
                    while (stmt.step()) {
                        val _item: TorriViaRankingEntity
                        val _tmpId: Long
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                        val _tmpUserId: Long
                        _tmpUserId = stmt.getLong(_cursorIndexOfUserId)
                        val _tmpNickName: String
                        // nickName, challengeId and the other unguarded columns are read directly,
                        // while each column guarded by isNull maps SQL NULL to Kotlin null.
                        _tmpNickName = stmt.getText(_cursorIndexOfNickName)
                        val _tmpChallengeId: Long
                        _tmpChallengeId = stmt.getLong(_cursorIndexOfChallengeId)
                        val _tmpRanking: Long
                        _tmpRanking = stmt.getLong(_cursorIndexOfRanking)
                        val _tmpTotalDamage: Long
                        _tmpTotalDamage = stmt.getLong(_cursorIndexOfTotalDamage)
                        val _tmpGender: Int
                        // gender is read as a Long and narrowed with toInt, so a stored value
                        // outside Int range wraps around.
                        _tmpGender = stmt.getLong(_cursorIndexOfGender).toInt()
                        val _tmpEquippedModel: String?
                        if (stmt.isNull(_cursorIndexOfEquippedModel)) {
                            _tmpEquippedModel = null
                        } else {
                            _tmpEquippedModel = stmt.getText(_cursorIndexOfEquippedModel)
                        }
                        val _tmpEquippedHeadwear: String?
                        if (stmt.isNull(_cursorIndexOfEquippedHeadwear)) {
                            _tmpEquippedHeadwear = null
                        } else {
                            _tmpEquippedHeadwear = stmt.getText(_cursorIndexOfEquippedHeadwear)
                        }
                        val _tmpEquippedUpperwear: String?
                        if (stmt.isNull(_cursorIndexOfEquippedUpperwear)) {
                            _tmpEquippedUpperwear = null
                        } else {
                            _tmpEquippedUpperwear = stmt.getText(_cursorIndexOfEquippedUpperwear)
                        }
                        val _tmpEquippedLowerwear: String?
                        if (stmt.isNull(_cursorIndexOfEquippedLowerwear)) {
                            _tmpEquippedLowerwear = null
                        } else {
                            _tmpEquippedLowerwear = stmt.getText(_cursorIndexOfEquippedLowerwear)
                        }
                        val _tmpEquippedLeftweapon: String?
                        if (stmt.isNull(_cursorIndexOfEquippedLeftweapon)) {
                            _tmpEquippedLeftweapon = null
                        } else {
                            _tmpEquippedLeftweapon = stmt.getText(_cursorIndexOfEquippedLeftweapon)
                        }
                        val _tmpEquippedRightweapon: String?
                        if (stmt.isNull(_cursorIndexOfEquippedRightweapon)) {
                            _tmpEquippedRightweapon = null
                        } else {
                            _tmpEquippedRightweapon = stmt.getText(_cursorIndexOfEquippedRightweapon)
                        }
                        val _tmpEquippedBackjewelry: String?
                        if (stmt.isNull(_cursorIndexOfEquippedBackjewelry)) {
                            _tmpEquippedBackjewelry = null
                        } else {
                            _tmpEquippedBackjewelry = stmt.getText(_cursorIndexOfEquippedBackjewelry)
                        }
                        val _tmpIsNickNameValid: Boolean
                        // Any nonzero integer counts as true; for example, both 1 and 2 give true,
                        // and only 0 gives false.
                        _tmpIsNickNameValid = stmt.getLong(_cursorIndexOfIsNickNameValid).toInt() != 0
                        val _tmpUserNickName: String
                        _tmpUserNickName = stmt.getText(_cursorIndexOfUserNickName)
                        val _tmpEyeId: Long?
                        if (stmt.isNull(_cursorIndexOfEyeId)) {
                            _tmpEyeId = null
                        } else {
                            _tmpEyeId = stmt.getLong(_cursorIndexOfEyeId)
                        }
                        val _tmpHairId: Long?
                        if (stmt.isNull(_cursorIndexOfHairId)) {
                            _tmpHairId = null
                        } else {
                            _tmpHairId = stmt.getLong(_cursorIndexOfHairId)
                        }
                        val _tmpBodyId: Long?
                        if (stmt.isNull(_cursorIndexOfBodyId)) {
                            _tmpBodyId = null
                        } else {
                            _tmpBodyId = stmt.getLong(_cursorIndexOfBodyId)
                        }
                        // The arguments are positional and must follow the entity constructor's
                        // parameter order exactly, or values of the same type, such as the
                        // equipment strings, end up swapped.
                        _item = TorriViaRankingEntity(_tmpId,_tmpUserId,_tmpNickName,_tmpChallengeId,_tmpRanking,_tmpTotalDamage,_tmpGender,_tmpEquippedModel,_tmpEquippedHeadwear,_tmpEquippedUpperwear,_tmpEquippedLowerwear,_tmpEquippedLeftweapon,_tmpEquippedRightweapon,_tmpEquippedBackjewelry,_tmpIsNickNameValid,_tmpUserNickName,_tmpEyeId,_tmpHairId,_tmpBodyId)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }
            28 -> {
                val pager = receiver as g0.m_2
                val index = p as Int
                return pager.x0(index, pager.d)
            }
            else -> {
                val state = receiver as g0.y_2
                // The incoming delta is negated for internal use, and the result is negated back
                // on return, so the caller keeps its own sign convention.
                var dy = -(p as Float)
                var consumed = 0f
                // Drag is only taken when the state can scroll in that direction
                if ((!(dy < 0f) || state.d()) && (!(dy > 0f) || state.c())) {
                    // On entry, the pending offset h is expected to be within half a pixel of
                    // zero; a larger leftover is reported through d0.b_2.c before the drag goes
                    // on.
                    if (!(abs(state.h) <= 0.5f)) {
                        d0.b_2.c("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    state.h += dy
                    // Only when the accumulated offset exceeds half a pixel is a whole-pixel move
                    // attempted; for example, an h of 0.3 plus a dy of 0.4 gives 0.7, which
                    // triggers it, while smaller amounts stay in h for the next call.
                    if (abs(state.h) > 0.5f) {
                        val scrollToBeConsumed = state.h
                        // Math.round on a Float returns an Int, so 0.7 becomes 1, -0.7 becomes -1,
                        // and 0.5 rounds up to 1.
                        val roundedOffset = Math.round(scrollToBeConsumed)
                        var result = (state.f.value as g0.p_2).f(roundedOffset, !state.b)
                        // When a next page is pending, it must also accept the same offset; if it
                        // refuses, the main result is dropped too, so both advance together or
                        // neither does.
                        if (result != null) {
                            val nextPage = state.c
                            if (nextPage != null) {
                                val nextResult = nextPage.f(roundedOffset, true)
                                if (nextResult != null) {
                                    state.c = nextResult
                                } else {
                                    result = null
                                }
                            }
                        }

                        if (result != null) {
                            state.g(result, state.b, true)
                            state.v.value = Unit
                            // The first argument is the difference between h before and after g
                            // ran, which is the part of this drag that the update took out of h.
                            state.i(scrollToBeConsumed - state.h, result)
                        } else {
                            state.k_2?.l()
                            state.i(scrollToBeConsumed - state.h, state.h())
                        }
                    }
                    // Any remainder still over half a pixel is counted as not consumed and
                    // cleared; for example, a dy of 10 that leaves an h of 2 reports 8 as
                    // consumed, and the method returns -8.
                    if (!(abs(state.h) <= 0.5f)) {
                        dy -= state.h
                        state.h = 0f
                    }
                    consumed = dy
                }
                return -consumed
            }
        }
    }
}
