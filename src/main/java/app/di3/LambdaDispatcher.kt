/*
 * Picks one of many unrelated two-argument behaviours by the integer selector, so a single class
 * serves in place of many lambdas. Composer branches draw a divider or a fixed string resource, or
 * call W, depending on a mask check. Other branches convert or combine values. Given a Koin Scope
 * in the first argument, the remaining branches build app objects: the Room database, a configured
 * builder result, a Json instance, three repositories and the DataStores they read by name. Each
 * call runs only the branch for its selector, and any selector outside 0..23 falls to the
 * task-completed text.
 */
package app.di3

import app.dispatch.x1_2
import app.ui.a9
import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.prefs.PreferenceRepository
import app.character.CharacterMessageRepository
import app.character.DataStoreFileProducer
import app.character.UserMessageRepository
import fc.h0_2
import kotlinx.serialization.json.Json
import app.melsaro.util.ContextProvider
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import studio.galvelio.melsaro.R
import studio.melsaro.data.model.Gender
import studio.melsaro.data.repository.local.AppDataBase
import studio.melsaro.data.repository.local.message.CharacterMessageOkioSerializer
import studio.melsaro.data.repository.local.message.UserMessageOkioSerializer
import app.di4.u1_2
import wf.c0_2
import vip.ModuleDefinition
import app.effects.y1_2
import studio.melsaro.di.CharacterSettingQuery
import studio.melsaro.di.Migrations
import studio.melsaro.di.UserProfileMigration

/**
 * Two-argument lambda whose behaviour is chosen by [selector]: composable texts,
 * saver helpers, coroutine context folding and the Koin single definitions.
 */
class LambdaDispatcher(@JvmField val selector: Int) : vc.p_2 {

    /**
     * The module argument is dropped; only the selector is kept.
     */
    constructor(module: ModuleDefinition?, selector: Int) : this(selector)

    /**
     * Argument roles differ by branch. Composer branches take the composer from o1 and the mask
     * from o2, scope branches take a Scope from o1, and branches 2, 3 and 13 read only o2. Pairing
     * a selector with the wrong arguments fails with a ClassCastException.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val unit = h0_2.a
        return when (selector) {
            0 -> {
                val changed = o2 as Int
                val composer = o1 as e1.u_2
                // The second argument to T is false only when the low two bits equal 2. For
                // example, changed 2 gives false, while 0, 1 or 3 give true.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    PickerDivider(null, 0.0f, 0L, composer, 0)
                } else {
                    composer.W()
                }
                unit
            }
            1 -> {
                val changed = o2 as Int
                val composer = o1 as e1.u_2
                // Emits no content on either path; it only runs the mask check, and calls W when
                // that check fails.
                if (!composer.T(changed and 1, (changed and 3) != 2)) {
                    composer.W()
                }
                unit
            }
            2 -> {
                val state = o2 as PickerState
                // The result of J on the list state's h() is returned as is, not Unit.
                ia.h_2.J(state.listState.h())
            }
            // Returns the decimal text of the integer, so 7 becomes "7"; o1 is ignored.
            3 -> (o2 as Int).toString()
            4 -> {
                val changed = o2 as Int
                val composer = o1 as e1.u_2
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // Every text branch passes the same trailing arguments and differs only in the
                    // string resource shown.
                    a9.b(
                        n9.b_2.C(composer, R.string.boss_challenge_badge_wall), null, 0L, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.W()
                }
                unit
            }
            5 -> {
                val changed = o2 as Int
                val composer = o1 as e1.u_2
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    a9.b(
                        n9.b_2.C(composer, R.string.manager_account), null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.W()
                }
                unit
            }
            // Returns the first argument as a Boolean and ignores the second.
            6 -> o1 as Boolean
            // Branches 7 and 8 match exactly: both return o1 combined with o2 through plus.
            7 -> (o1 as jc.h_2).plus(o2 as jc.f_2)
            8 -> (o1 as jc.h_2).plus(o2 as jc.f_2)
            9 -> {
                val changed = o2 as Int
                val composer = o1 as e1.u_2
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    a9.b(
                        n9.b_2.C(composer, R.string.boss_challenge_tips_title), null, 0L, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.W()
                }
                unit
            }
            10 -> {
                val changed = o2 as Int
                val composer = o1 as e1.u_2
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    a9.b(
                        n9.b_2.C(composer, R.string.query_pay_result_failed_dialog_title), null, 0L, 0L, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.W()
                }
                unit
            }
            11 -> {
                val changed = o2 as Int
                val composer = o1 as e1.u_2
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    a9.b(
                        n9.b_2.C(composer, R.string.query_pay_result_failed_dialog_content), null, 0L, 0L, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.W()
                }
                unit
            }
            12 -> {
                val changed = o2 as Int
                val composer = o1 as e1.u_2
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    a9.b(
                        n9.b_2.C(composer, R.string.boss_challenge_leaderboard), null, 0L, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.W()
                }
                unit
            }
            // Returns the result of h() on field a of the o2 argument; o1 is ignored.
            13 -> (o2 as y1_2).a.h()
            14 -> {
                val scope = o1 as Scope
                val characterRepository = scope.get<CharacterMessageRepository>()
                val nameQuery = CharacterSettingQuery(characterRepository, null, 0)
                // The same jc.i_2.a value serves as the context for both reads below.
                val emptyContext = jc.i_2.a
                // Values needed by the profile migration are read synchronously before the database is built
                val name = c0_2.E(emptyContext, nameQuery) as String
                // The query built with 1 yields the Gender and the one built with 0 yields the
                // name. A result of another type fails the cast before the database is built.
                val gender = c0_2.E(emptyContext, CharacterSettingQuery(characterRepository, null, 1)) as Gender
                // The file name "melsaro" and the asset "melsaro.db" together fix where the
                // database lives and what seeds it.
                val builder = Room.databaseBuilder(scope.get<Context>(), AppDataBase::class.java, "melsaro")
                    .createFromAsset("melsaro.db")
                val profileMigration = UserProfileMigration(gender, name)
                // The profile migration is built from the name and gender read above, which is why
                // those reads come before the builder is finished.
                builder.addMigrations(
                    Migrations.firstMigration,
                    Migrations.secondMigration,
                    Migrations.thirdMigration,
                    Migrations.fourthMigration,
                    profileMigration
                ).build()
            }
            15 -> {
                val scope = o1 as Scope
                val context = scope.get<Context>()
                // Sets a Debug-level logger and two values derived from the scope through a_2 with
                // 1 and 2. It then stores p8.b_2(200) under m8.i_2.a in the builder's extras map.
                val builder = p9.c_2(context)
                val level = q8.i_2.Debug
                val logger = i5.h_2()
                logger.a = level
                builder.e = logger
                builder.c = n9.c_2.x(org.koin.core.scope.a_2(scope, 1))
                builder.d = n9.c_2.x(org.koin.core.scope.a_2(scope, 2))
                val lookupKey = m8.h_2.a
                val extrasKey = m8.i_2.a
                val cacheValue = p8.b_2(200)
                val extras = builder.f as y7.h_2
                val key = m8.i_2.a
                extras.a.put(key, cacheValue)
                // Called last, so the logger, both scope values and the extras entry are already
                // set when the result is produced.
                builder.r()
            }
            // Builds a Json whose settings come from the builder action u1_2(25).
            16 -> Json(builderAction = u1_2(25))
            17 -> {
                val scope = o1 as Scope
                // Branches 17 to 19 look up their store by name. Each name must match the
                // qualifier the matching store is registered under, or Koin fails to resolve it.
                val qualifier = named("PREFERENCE_DATASTORE")
                PreferenceRepository(scope.get(qualifier))
            }
            18 -> {
                val scope = o1 as Scope
                val qualifier = named("CharacterMessageDataStore")
                CharacterMessageRepository(scope.get(qualifier))
            }
            19 -> {
                val scope = o1 as Scope
                val qualifier = named("UserMessageDataStore")
                UserMessageRepository(scope.get(qualifier))
            }
            20 -> {
                val scope = o1 as Scope
                val context = scope.get<Context>()
                // The producer built with 2 feeds the preference store; the message stores below
                // use 0 and 1, each wrapped by x1_2 with its own selector.
                val fileProducer = DataStoreFileProducer(context, 2)
                PreferenceDataStoreFactory.createWithPath(produceFile = x1_2(fileProducer, 18))
            }
            21 -> {
                val scope = o1 as Scope
                val context = scope.get<Context>()
                val fileSystem = tg.j_2.a
                val fileProducer = DataStoreFileProducer(context, 0)
                // DataStore allows only one active instance per file in a process, so each store
                // definition must be created once per file.
                DataStoreFactory.create(
                    storage = OkioStorage(
                        fileSystem,
                        CharacterMessageOkioSerializer,
                        producePath = x1_2(fileProducer, 19)
                    )
                )
            }
            22 -> {
                val scope = o1 as Scope
                val context = scope.get<Context>()
                val fileSystem = tg.j_2.a
                val fileProducer = DataStoreFileProducer(context, 1)
                DataStoreFactory.create(
                    storage = OkioStorage(
                        fileSystem,
                        UserMessageOkioSerializer,
                        producePath = x1_2(fileProducer, 17)
                    )
                )
            }
            23 -> {
                val scope = o1 as Scope
                val context = scope.get<Context>()
                // Wraps the Context resolved from the scope.
                ContextProvider(context)
            }
            else -> {
                // Any unmatched selector lands here and draws the task-completed text under the
                // same mask check as the other text branches.
                val changed = o2 as Int
                val composer = o1 as e1.u_2
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    a9.b(
                        n9.b_2.C(composer, R.string.task_has_been_completed), null, 0L, 0L, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.W()
                }
                unit
            }
        }
    }
}
