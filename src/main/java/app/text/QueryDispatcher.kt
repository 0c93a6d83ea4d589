/*
 * Implements a one-argument function whose behavior is fixed by the integer chosen at
 * construction: each call to invoke branches on that selector and runs one self-contained body.
 * Selectors 0 to 6 rebuild values from an Int or from a positional list of saved entries, passing
 * each entry through a restorer read from a field named b. Selectors 7 to 12 cast the argument and
 * read a field, forward it, or call a stored function. Every other selector runs one SQL statement
 * on a SQLiteConnection and returns rows, a count, a flag or Unit. No state is kept between calls,
 * and each selector demands its own argument type or the cast throws ClassCastException.
 */
package app.text

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import converter.appWidgetBackgroundFromInt
import converter.appWidgetTypeFromInt
import converter.uuidFromString
import app.data.entity.AppWidgetEntity
import app.data.entity.TorriViaParticipationEntity
import app.data.entity.CharacterCustomizationEntity
import app.data.entity.LocalizedTextEntity
import org.koin.core.definition.BeanDefinition
import studio.melsaro.data.model.CharacterCustomizationType
import java.util.UUID

/**
 * Runs one of several small bodies chosen by [selector]: restoring saved text styles,
 * reading fields, or running Room queries on the given connection.
 */
class QueryDispatcher(
    val selector: Int,
) : (Any?) -> Any? {
    // The first argument is ignored.
    constructor(owner: Any?, selector: Int) : this(selector)

    /**
     * The return type is Any? so one signature covers every branch, and the caller must know what
     * its selector yields. Selectors 13, 19, 20, 27 and 28 return a List of entities, 15 and 26
     * return Int, 23 returns Long, 16 and 18 return Boolean, and the DELETE selectors and 12
     * return Unit.
     */
    override fun invoke(arg: Any?): Any? {
        // In the restore blocks below, a saved `false` stands for a value that was saved as null.
        return when (selector) {
            // Selector 0 expects a list of at least nine entries and builds a d3.u_2 from them in
            // order. Indices 0, 1, 2, 6 and 7 are required, while indices 3, 4, 5 and 8 may be
            // absent.
            0 ->
                {
                    // The cast is unchecked, so a non-List argument fails here but a too-short
                    // list only fails later, with IndexOutOfBoundsException at the first missing
                    // index.
                    val args = arg as List<Any?>
                    // A null entry skips the restorer and then hits !!, so a null at index 0
                    // throws NullPointerException. Unlike the optional entries below, false is not
                    // turned into null here and goes to the restorer like any other value.
                    val p0 = (args[0]?.let { (d3.e0_2.s.b as (Any?) -> Any?).invoke(it) } as o3.k?)!!.a
                    val p1 = (args[1]?.let { (d3.e0_2.t.b as (Any?) -> Any?).invoke(it) } as o3.m_2?)!!.a
                    val p2 = (args[2]?.let { (d3.e0_2.x.b as (Any?) -> Any?).invoke(it) } as p3.o_2?)!!.a
                    // For this optional entry the restorer runs only for values other than false
                    // and null, and the result is cast to o3.q_2 and passed whole rather than
                    // through its field a.
                    val p3 = args[3].let {
                        if (it == false || it == null) null else (d3.e0_2.m.b as (Any?) -> Any?).invoke(it) as o3.q_2
                    }
                    // Index 4 restores to d3.w_2, the same type that selector 2 constructs.
                    val p4 = args[4].let {
                        if (it == false || it == null) null else (d3.f0_2.a.b as (Any?) -> Any?).invoke(it) as d3.w_2
                    }
                    val p5 = args[5].let {
                        if (it == false || it == null) null else (d3.e0_2.C.b as (Any?) -> Any?).invoke(it) as o3.i_2
                    }
                    // Index 6 uses the optional pattern but is then forced with !!, so a saved
                    // false or null here throws NullPointerException. It restores to o3.e_2, the
                    // type selector 4 builds from an Int.
                    val p6 = args[6].let {
                        if (it == false || it == null) null else (d3.f0_2.c.b as (Any?) -> Any?).invoke(it) as o3.e_2
                    }!!.a
                    // Index 7 is required like indices 0 to 2: a null throws, and only field a of
                    // the restored value is passed on.
                    val p7 = (args[7]?.let { (d3.e0_2.u.b as (Any?) -> Any?).invoke(it) } as o3.d_2?)!!.a
                    // Index 8 restores to o3.s_2, the type selector 5 builds, and an absent value
                    // passes null to the constructor.
                    val p8 = args[8].let {
                        if (it == false || it == null) null else (d3.f0_2.d.b as (Any?) -> Any?).invoke(it) as o3.s_2
                    }
                    // Arguments go to d3.u_2 strictly by list position, so reordering the saved
                    // list shifts every parameter.
                    d3.u_2(p0, p1, p2, p3, p4, p5, p6, p7, p8)
                }
            // Selector 1 expects at least fourteen entries and builds a d3.g0_2. Indices 0, 1, 7
            // and 11 are required, index 6 is a nullable String, and the remaining read entries
            // may be absent.
            1 ->
                {
                    val args = arg as List<Any?>
                    // This entry has three outcomes. Null gives null and then throws at !!, false
                    // gives z1.v_2 built from z1.v_2.g, and any other value must be an Int, which
                    // goes through z1.d0_2.c before wrapping. Only field a of the result is kept.
                    val p0 = args[0].let {
                        if (it == null) {
                            null
                        } else if (it == false) {
                            z1.v_2(z1.v_2.g)
                        } else {
                            z1.v_2(z1.d0_2.c(it as Int))
                        }
                    }!!.a
                    // One restorer is read once and reused for indices 1 and 7, both of which
                    // restore to p3.o_2, the type index 2 of selector 0 also restores to.
                    val restore = d3.e0_2.x.b as (Any?) -> Any?
                    val p1 = (args[1]?.let { restore.invoke(it) } as p3.o_2?)!!.a
                    val p2 = args[2].let {
                        if (it == false || it == null) null else (d3.e0_2.n.b as (Any?) -> Any?).invoke(it) as h3.t_2
                    }
                    val p3 = args[3].let {
                        if (it == false || it == null) null else (d3.e0_2.v.b as (Any?) -> Any?).invoke(it) as h3.p_2
                    }
                    val p4 = args[4].let {
                        if (it == false || it == null) null else (d3.e0_2.w.b as (Any?) -> Any?).invoke(it) as h3.q_2
                    }
                    // Index 5 is not read; its constructor argument is passed as null.
                    val p6 = args[6] as String?
                    val p7 = (args[7]?.let { restore.invoke(it) } as p3.o_2?)!!.a
                    // Indices 8 to 10 follow the optional pattern: false or null becomes null, and
                    // anything else is restored and cast to the listed type.
                    val p8 = args[8].let {
                        if (it == false || it == null) null else (d3.e0_2.o.b as (Any?) -> Any?).invoke(it) as o3.a_2
                    }
                    val p9 = args[9].let {
                        if (it == false || it == null) null else (d3.e0_2.l.b as (Any?) -> Any?).invoke(it) as o3.p_2
                    }
                    val p10 = args[10].let {
                        if (it == false || it == null) null else (d3.e0_2.A.b as (Any?) -> Any?).invoke(it) as k3.c_2
                    }
                    // Index 11 repeats the three-way logic of index 0, so a false there yields the
                    // z1.v_2.g-based value rather than null.
                    val p11 = args[11].let {
                        if (it == null) {
                            null
                        } else if (it == false) {
                            z1.v_2(z1.v_2.g)
                        } else {
                            z1.v_2(z1.d0_2.c(it as Int))
                        }
                    }!!.a
                    // Index 12 restores to the Compose TextDecoration type; a restorer result of
                    // another type throws ClassCastException rather than producing null.
                    val p12 = args[12].let {
                        if (it == false || it == null) null else (d3.e0_2.k.b as (Any?) -> Any?).invoke(it) as androidx.compose.ui.text.style.TextDecoration
                    }
                    val p13 = args[13].let {
                        if (it == false || it == null) null else (d3.e0_2.q.b as (Any?) -> Any?).invoke(it) as z1.q0_2
                    }
                    // The slot for index 5 is filled with a literal null, and the call ends with
                    // the fixed integer 49184 as its fifteenth argument. The constructor's
                    // parameter order must match these positions exactly.
                    d3.g0_2(
                        p0,
                        p1,
                        p2,
                        p3,
                        p4,
                        null,
                        p6,
                        p7,
                        p8,
                        p9,
                        p10,
                        p11,
                        p12,
                        p13,
                        49184,
                    )
                }
            // Selector 2 builds a d3.w_2 from a two-entry list: a required Boolean at index 0 and
            // a restored d3.j_2 at index 1, which is the type selector 3 constructs from an Int.
            2 ->
                {
                    val args = arg as List<Any>
                    // The cast accepts null but !! then throws NullPointerException, so the flag
                    // must be present; a non-Boolean value throws ClassCastException.
                    val p0 = (args[0] as Boolean?)!!
                    // A false or null here becomes null and then fails at !!, so the second entry
                    // is effectively required. Only its field a is used.
                    val param = args[1].let {
                        if (it == false || it == null) null else (d3.f0_2.b.b as (Any?) -> Any?).invoke(it) as d3.j_2
                    }!!.a
                    // The constructor takes the restored value first and the flag second, the
                    // reverse of their list positions.
                    d3.w_2(param, p0)
                }
            // Selector 3 wraps a bare Int in d3.j_2; the argument must be a boxed Int, so a Long
            // fails the cast.
            3 ->
                {
                    d3.j_2(arg as Int)
                }
            // Selector 4 wraps an Int in o3.e_2, the type index 6 of selector 0 expects from its
            // restorer.
            4 ->
                {
                    o3.e_2(arg as Int)
                }
            // Selector 5 mirrors selector 2 with the positions swapped: the restored value is at
            // index 0, the required Boolean is at index 1, and the result is an o3.s_2.
            5 ->
                {
                    val args = arg as List<Any>
                    // A false or null entry fails at !! after the optional check, so this entry
                    // must be present. It restores to o3.r_2, which selector 6 builds from an Int.
                    val p0 = args[0].let {
                        if (it == false || it == null) null else (d3.f0_2.e.b as (Any?) -> Any?).invoke(it) as o3.r_2
                    }!!.a
                    o3.s_2(p0, (args[1] as Boolean?)!!)
                }
            // Selector 6 wraps an Int in o3.r_2.
            6 ->
                {
                    o3.r_2(arg as Int)
                }
            // Selector 7 passes its argument, cast to cd.d_2, to BeanDefinition.a and returns
            // whatever that call yields. Any other argument type throws ClassCastException before
            // the call.
            7 ->
                {
                    BeanDefinition.a(arg as cd.d_2)
                }
            // Selectors 8 to 11 each cast the argument to e0.o2 and return one of its fields
            // unchanged: c for 8, g for 9, e for 10 and f for 11.
            8 ->
                {
                    (arg as e0.o2).c
                }
            9 ->
                {
                    (arg as e0.o2).g
                }
            10 ->
                {
                    (arg as e0.o2).e
                }
            11 ->
                {
                    (arg as e0.o2).f
                }
            // Selector 12 calls the nullable function a if it is set and does nothing otherwise.
            // In both cases it returns Unit, so the call's own result is discarded.
            12 ->
                {
                    (arg as e1.f1_2).a?.invoke()
                    Unit
                }
            // Selector 13 loads every app widget row. Column indices are looked up once before the
            // loop, and getColumnIndexOrThrow throws if any column is missing. use closes the
            // statement even when mapping throws, and an empty table yields an empty list.
            13 ->
                {
                    (arg as SQLiteConnection).prepare("SELECT * FROM APPWIDGETENTITY").use { stmt ->
                        val _columnIndexOfWidgetId =
                            getColumnIndexOrThrow(
                                stmt,
                                "widgetId",
                            )
                        val _columnIndexOfType = getColumnIndexOrThrow(stmt, "type")
                        val _columnIndexOfTaskId = getColumnIndexOrThrow(stmt, "taskId")
                        val _columnIndexOfBackground = getColumnIndexOrThrow(stmt, "background")
                        // The list is filled while the statement is still open, and the use block
                        // closes the statement after the last step.
                        buildList {
                            // step returns true once per row and false when rows run out, so the
                            // loop adds exactly one entity per row.
                            while (stmt.step()) {
                                // widgetId and type are read as Long and narrowed with toInt,
                                // which keeps the low 32 bits, so 2147483648 would become
                                // -2147483648. type goes through appWidgetTypeFromInt with no NULL
                                // check.
                                add(
                                    AppWidgetEntity(
                                        widgetId = stmt.getLong(_columnIndexOfWidgetId).toInt(),
                                        type = appWidgetTypeFromInt(
                                            stmt.getLong(_columnIndexOfType).toInt(),
                                        ),
                                        taskId =
                                            if (stmt.isNull(_columnIndexOfTaskId)) {
                                                // A NULL taskId stays null. Non-null text must parse
                                                // as a UUID, or UUID.fromString throws
                                                // IllegalArgumentException and the whole read fails.
                                                null
                                            } else {
                                                stmt.getText(_columnIndexOfTaskId)
                                            }.let { if (it == null) null else UUID.fromString(it) },
                                        background =
                                            if (stmt.isNull(_columnIndexOfBackground)) {
                                                // A NULL background stays null; otherwise the stored
                                                // integer is narrowed to Int and mapped by
                                                // appWidgetBackgroundFromInt.
                                                null
                                            } else {
                                                stmt.getLong(_columnIndexOfBackground).toInt()
                                            }.let { if (it == null) null else appWidgetBackgroundFromInt(it) },
                                    ),
                                )
                            }
                        }
                    }
                }
            // Selector 14 removes every backpack row and returns Unit whatever the number of rows
            // removed.
            14 ->
                {
                    (arg as SQLiteConnection).prepare("DELETE FROM BACKPACKENTITY").use {
                        // A DELETE produces no rows, so one step executes it and its Boolean
                        // result is ignored.
                        it.step()
                    }
                    Unit
                }
            // Selector 15 counts modified backpack rows. LIMIT 1 only caps the single aggregate
            // row that COUNT already returns, so the full count comes back: 7 modified rows give
            // 7. The Long is narrowed to Int, and 0 is the fallback when no row comes back.
            15 ->
                {
                    (arg as SQLiteConnection).prepare("SELECT COUNT(id) FROM backpackentity WHERE isModified = 1 LIMIT 1").use { stmt ->
                        if (stmt.step()) stmt.getLong(0).toInt() else 0
                    }
                }
            // Selector 16 asks whether any damage log row is flagged modified. EXISTS yields 1 or
            // 0, which becomes true or false, with false as the no-row fallback.
            16 ->
                {
                    (arg as SQLiteConnection).prepare("SELECT EXISTS(SELECT 1 FROM BOSS_CHALLENGE_DAMAGE_LOG_ENTITY WHERE isModified = 1)").use { stmt ->
                        if (stmt.step()) (stmt.getLong(0).toInt() != 0) else false
                    }
                }
            // Selector 17 clears the damage log table and returns Unit.
            17 ->
                {
                    (arg as SQLiteConnection).prepare("DELETE FROM BOSS_CHALLENGE_DAMAGE_LOG_ENTITY").use {
                        it.step()
                    }
                    Unit
                }
            // Selector 18 applies the same EXISTS check to the participation table.
            18 ->
                {
                    (arg as SQLiteConnection).prepare("SELECT EXISTS(SELECT 1 FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY WHERE isModified = 1)").use { stmt ->
                        if (stmt.step()) (stmt.getLong(0).toInt() != 0) else false
                    }
                }
            // Selector 19 loads only participation rows with isModified = 1, while selector 20
            // loads all of them with identical mapping. A column change must therefore be made in
            // both bodies.
            19 ->
                {
                    (arg as SQLiteConnection).prepare("SELECT * FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY WHERE isModified = 1").use { stmt ->
                        val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                        val _columnIndexOfChallengeId = getColumnIndexOrThrow(stmt, "challengeId")
                        val _columnIndexOfTaskId = getColumnIndexOrThrow(stmt, "taskId")
                        val _columnIndexOfIsJoined = getColumnIndexOrThrow(stmt, "isJoined")
                        val _columnIndexOfIsComplete =
                            getColumnIndexOrThrow(
                                stmt,
                                "isComplete",
                            )
                        val _columnIndexOfTotalDamage = getColumnIndexOrThrow(stmt, "totalDamage")
                        // The stored column is is_archive, with an underscore, while the entity
                        // field is isArchive; the other columns match their field names.
                        val _columnIndexOfIsArchive = getColumnIndexOrThrow(stmt, "is_archive")
                        val _columnIndexOfIsModified = getColumnIndexOrThrow(stmt, "isModified")
                        val _columnIndexOfLastSyncTime =
                            getColumnIndexOrThrow(
                                stmt,
                                "lastSyncTime",
                            )
                        val _columnIndexOfRanking = getColumnIndexOrThrow(stmt, "ranking")
                        val _columnIndexOfNumberOfParticipants =
                            getColumnIndexOrThrow(
                                stmt,
                                "numberOfParticipants",
                            )
                        val _columnIndexOfBossImageUrl =
                            getColumnIndexOrThrow(
                                stmt,
                                "bossImageUrl",
                            )
                        val _columnIndexOfMonth = getColumnIndexOrThrow(stmt, "month")
                        val _columnIndexOfYear = getColumnIndexOrThrow(stmt, "year")
                        buildList {
                            while (stmt.step()) {
                                // id goes through uuidFromString, while taskId uses
                                // UUID.fromString after a NULL check. Flag columns become true for
                                // any non-zero value, so 1 and 2 both read as true. bossImageUrl
                                // has no NULL check, and month and year are narrowed from Long to
                                // Int.
                                add(
                                    TorriViaParticipationEntity(
                                        id = uuidFromString(stmt.getText(_columnIndexOfId)),
                                        challengeId = stmt.getLong(_columnIndexOfChallengeId),
                                        taskId =
                                            if (stmt.isNull(_columnIndexOfTaskId)) {
                                                // A NULL taskId stays null; other text must be a
                                                // valid UUID string.
                                                null
                                            } else {
                                                stmt.getText(_columnIndexOfTaskId)
                                            }.let { if (it == null) null else UUID.fromString(it) },
                                        isJoined = stmt.getLong(_columnIndexOfIsJoined).toInt() != 0,
                                        isComplete =
                                            stmt.getLong(_columnIndexOfIsComplete).toInt() != 0,
                                        totalDamage = stmt.getLong(_columnIndexOfTotalDamage),
                                        isArchive = stmt.getLong(_columnIndexOfIsArchive).toInt() != 0,
                                        isModified = stmt.getLong(_columnIndexOfIsModified).toInt() != 0,
                                        lastSyncTime =
                                            if (stmt.isNull(_columnIndexOfLastSyncTime)) {
                                                // lastSyncTime, ranking and numberOfParticipants
                                                // keep NULL as null and otherwise stay Long with no
                                                // narrowing.
                                                null
                                            } else {
                                                stmt.getLong(_columnIndexOfLastSyncTime)
                                            },
                                        ranking =
                                            if (stmt.isNull(_columnIndexOfRanking)) {
                                                null
                                            } else {
                                                stmt.getLong(_columnIndexOfRanking)
                                            },
                                        numberOfParticipants =
                                            if (stmt.isNull(_columnIndexOfNumberOfParticipants)) {
                                                null
                                            } else {
                                                stmt.getLong(_columnIndexOfNumberOfParticipants)
                                            },
                                        bossImageUrl = stmt.getText(_columnIndexOfBossImageUrl),
                                        month = stmt.getLong(_columnIndexOfMonth).toInt(),
                                        year = stmt.getLong(_columnIndexOfYear).toInt(),
                                    ),
                                )
                            }
                        }
                    }
                }
            // Selector 20 reads every participation row, modified or not, and builds the same
            // entities as selector 19.
            20 ->
                {
                    (arg as SQLiteConnection).prepare("SELECT * FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY").use { stmt ->
                        val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                        val _columnIndexOfChallengeId = getColumnIndexOrThrow(stmt, "challengeId")
                        val _columnIndexOfTaskId = getColumnIndexOrThrow(stmt, "taskId")
                        val _columnIndexOfIsJoined = getColumnIndexOrThrow(stmt, "isJoined")
                        val _columnIndexOfIsComplete =
                            getColumnIndexOrThrow(
                                stmt,
                                "isComplete",
                            )
                        val _columnIndexOfTotalDamage = getColumnIndexOrThrow(stmt, "totalDamage")
                        val _columnIndexOfIsArchive = getColumnIndexOrThrow(stmt, "is_archive")
                        val _columnIndexOfIsModified = getColumnIndexOrThrow(stmt, "isModified")
                        val _columnIndexOfLastSyncTime =
                            getColumnIndexOrThrow(
                                stmt,
                                "lastSyncTime",
                            )
                        val _columnIndexOfRanking = getColumnIndexOrThrow(stmt, "ranking")
                        val _columnIndexOfNumberOfParticipants =
                            getColumnIndexOrThrow(
                                stmt,
                                "numberOfParticipants",
                            )
                        val _columnIndexOfBossImageUrl =
                            getColumnIndexOrThrow(
                                stmt,
                                "bossImageUrl",
                            )
                        val _columnIndexOfMonth = getColumnIndexOrThrow(stmt, "month")
                        val _columnIndexOfYear = getColumnIndexOrThrow(stmt, "year")
                        buildList {
                            while (stmt.step()) {
                                // Each row maps exactly as in selector 19, including the non-zero
                                // test for flags and the null-preserving Long columns.
                                add(
                                    TorriViaParticipationEntity(
                                        id = uuidFromString(stmt.getText(_columnIndexOfId)),
                                        challengeId = stmt.getLong(_columnIndexOfChallengeId),
                                        taskId =
                                            if (stmt.isNull(_columnIndexOfTaskId)) {
                                                null
                                            } else {
                                                stmt.getText(_columnIndexOfTaskId)
                                            }.let { if (it == null) null else UUID.fromString(it) },
                                        isJoined = stmt.getLong(_columnIndexOfIsJoined).toInt() != 0,
                                        isComplete =
                                            stmt.getLong(_columnIndexOfIsComplete).toInt() != 0,
                                        totalDamage = stmt.getLong(_columnIndexOfTotalDamage),
                                        isArchive = stmt.getLong(_columnIndexOfIsArchive).toInt() != 0,
                                        isModified = stmt.getLong(_columnIndexOfIsModified).toInt() != 0,
                                        lastSyncTime =
                                            if (stmt.isNull(_columnIndexOfLastSyncTime)) {
                                                null
                                            } else {
                                                stmt.getLong(_columnIndexOfLastSyncTime)
                                            },
                                        ranking =
                                            if (stmt.isNull(_columnIndexOfRanking)) {
                                                null
                                            } else {
                                                stmt.getLong(_columnIndexOfRanking)
                                            },
                                        numberOfParticipants =
                                            if (stmt.isNull(_columnIndexOfNumberOfParticipants)) {
                                                null
                                            } else {
                                                stmt.getLong(_columnIndexOfNumberOfParticipants)
                                            },
                                        bossImageUrl = stmt.getText(_columnIndexOfBossImageUrl),
                                        month = stmt.getLong(_columnIndexOfMonth).toInt(),
                                        year = stmt.getLong(_columnIndexOfYear).toInt(),
                                    ),
                                )
                            }
                        }
                    }
                }
            // Selector 21 deletes all participation rows and returns Unit.
            21 ->
                {
                    (arg as SQLiteConnection).prepare("DELETE FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY").use {
                        it.step()
                    }
                    Unit
                }
            // Selector 22 deletes all ranking rows and returns Unit.
            22 ->
                {
                    (arg as SQLiteConnection).prepare("DELETE FROM BOSS_CHALLENGE_RANKING_ENTITY").use {
                        it.step()
                    }
                    Unit
                }
            // Selector 23 counts ranking rows and, unlike selectors 15 and 26, returns the Long
            // without narrowing, with 0L when no row comes back.
            23 ->
                {
                    (arg as SQLiteConnection).prepare("SELECT COUNT(id) FROM BOSS_CHALLENGE_RANKING_ENTITY").use { stmt ->
                        if (stmt.step()) stmt.getLong(0) else 0L
                    }
                }
            // Selector 24 clears the ranking remote-keys table.
            24 ->
                {
                    (arg as SQLiteConnection).prepare("DELETE FROM boss_challenge_ranking_remote_keys").use {
                        it.step()
                    }
                    Unit
                }
            // Selector 25 clears the acquired challenge table.
            25 ->
                {
                    (arg as SQLiteConnection).prepare("DELETE FROM acquired_challenge_entity").use {
                        it.step()
                    }
                    Unit
                }
            // Selector 26 counts acquired challenges that have an acquireTime but no lastSyncTime.
            // As in selector 15, LIMIT 1 does not cap the count itself, and the count is narrowed
            // to Int.
            26 ->
                {
                    (arg as SQLiteConnection).prepare("SELECT COUNT(*) FROM acquired_challenge_entity WHERE acquireTime IS NOT NULL AND lastSyncTime IS NULL lIMIT 1").use { stmt ->
                        if (stmt.step()) stmt.getLong(0).toInt() else 0
                    }
                }
            // Selector 27 loads every character customization row, converting the stored integer
            // type to the enum entry whose value matches it.
            27 ->
                {
                    (arg as SQLiteConnection).prepare("SELECT * FROM CHARACTER_CUSTOMIZATION").use { stmt ->
                        val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                        val _columnIndexOfImageName = getColumnIndexOrThrow(stmt, "imageName")
                        val _columnIndexOfType = getColumnIndexOrThrow(stmt, "type")
                        buildList {
                            while (stmt.step()) {
                                // A type with no matching entry throws IllegalStateException,
                                // which ends the whole read. For example, a stored 99 when no
                                // entry has value 99 makes the call fail instead of returning the
                                // other rows.
                                add(
                                    CharacterCustomizationEntity(
                                        id = stmt.getLong(_columnIndexOfId),
                                        imageName = stmt.getText(_columnIndexOfImageName),
                                        type =
                                            stmt.getLong(_columnIndexOfType)
                                                .toInt()
                                                .let { typeValue ->
                                                    CharacterCustomizationType.entries.firstOrNull { it.value == typeValue }
                                                        ?: throw IllegalStateException("Expected NON-NULL 'studio.melsaro.`data`.model.CharacterCustomizationType', but it was NULL.")
                                                },
                                    ),
                                )
                            }
                        }
                    }
                }
            // Selector 28 loads every localized text row: an id plus six language columns, each
            // read with getText and no NULL check.
            28 ->
                {
                    (arg as SQLiteConnection).prepare("SELECT * FROM LOCALIZED_TEXT_ENTITY").use { stmt ->
                        val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                        val _columnIndexOfZh = getColumnIndexOrThrow(stmt, "zh")
                        val _columnIndexOfJa = getColumnIndexOrThrow(stmt, "ja")
                        val _columnIndexOfEn = getColumnIndexOrThrow(stmt, "en")
                        // The columns zh_rHK and zh_rTW map to the entity fields zhrHK and zhrTW.
                        val _columnIndexOfZhRHK = getColumnIndexOrThrow(stmt, "zh_rHK")
                        val _columnIndexOfZhRTW = getColumnIndexOrThrow(stmt, "zh_rTW")
                        val _columnIndexOfKo = getColumnIndexOrThrow(stmt, "ko")
                        buildList {
                            while (stmt.step()) {
                                add(
                                    LocalizedTextEntity(
                                        id = stmt.getLong(_columnIndexOfId),
                                        zh = stmt.getText(_columnIndexOfZh),
                                        ja = stmt.getText(_columnIndexOfJa),
                                        en = stmt.getText(_columnIndexOfEn),
                                        zhrHK = stmt.getText(_columnIndexOfZhRHK),
                                        zhrTW = stmt.getText(_columnIndexOfZhRTW),
                                        ko = stmt.getText(_columnIndexOfKo),
                                    ),
                                )
                            }
                        }
                    }
                }
            else ->
                {
                    (arg as SQLiteConnection).prepare("DELETE FROM OWNED_BOSS_CHALLENGE_BADGE_ENTITY").use {
                        // This DELETE runs for every selector not matched above, negatives
                        // included, so any selector outside 0 to 28 removes every owned badge row
                        // instead of failing.
                        it.step()
                    }
                    Unit
                }
        }
    }
}
