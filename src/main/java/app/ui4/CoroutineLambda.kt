/*
 * Runs one of four coroutine bodies chosen by `kind`, each carrying a typed `payload` and an
 * `enabled` flag. Calling invoke first uses create to make a fresh copy, then drives that copy's
 * invokeSuspend with Unit. invokeSuspend is a state machine on `label`. Before each suspending
 * call it stores the resume point. If that call returns COROUTINE_SUSPENDED, it returns the same
 * marker, and on resumption it continues from the branch for that label. Kind 0 waits 50 ms before
 * tracking. Kind 1 collects the login manager's event flow. Kind 2 reads a stored setting, may
 * register an install and stores the result. Kind 3 takes the editor's selected text, may collapse
 * the selection and sends a notification.
 */
package app.ui4

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.annotations.AnnotationUtils
import app.helper.BuildSettingsHolder
import app.concurrent.CoroutineLauncher
import app.concurrent.CoroutineScope
import app.util3.ResultUtils
import app.coroutines.SuspendLambda
import app.editor.EditorState
import app.lambda.Mode
import app.logging.Logger2
import app.login.ui.GameContentCollector
import app.login.ui.GameContentViewModel
import app.mapping.NotificationMapper
import app.reminder.NotificationMessageSupplier
import app.notification.NotificationChannel
import app.payment.WechatLoginManager
import vip.StaticValueProvider
import app.serialization.SerializerInvoker
import app.prefs.SetNamedStringAction
import app.text.AnnotatedText
import app.text.TextConstants
import app.text.TextRanges
import app.tracking.Tracker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The `kind` and `payload` values never change after construction. `label` and `enabled` are
 * mutable state that only the copy made by create uses while running.
 */
class CoroutineLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * This is the resume point: 0 on first entry, set just before each suspending call. Any value
     * with no branch makes invokeSuspend throw IllegalStateException.
     */
    var label = 0
    val kind: Int
    val payload: Any?
    var enabled: Boolean

    /**
     * The value 2 passed to the superclass is the lambda's arity, matching the two arguments that
     * invoke takes.
     */
    constructor(kind: Int, payload: Any?, completion: Continuation<Any?>?, enabled: Boolean) : super(
        2,
        completion
    ) {
        this.kind = kind
        this.payload = payload
        this.enabled = enabled
    }

    /**
     * Builds a kind-0 instance whose payload is the Tracker.
     */
    constructor(enabled: Boolean, tracker: Tracker, completion: Continuation<Any?>?) : this(
        0,
        tracker,
        completion,
        enabled
    )

    /**
     * Builds a kind-2 instance with `enabled` false. create overwrites that flag from the Boolean
     * passed to invoke.
     */
    constructor(buildSettings: BuildSettingsHolder, completion: Continuation<Any?>?) : this(
        2,
        buildSettings,
        completion,
        false
    )

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> = when (kind) {
        0 -> CoroutineLambda(
            enabled = enabled,
            tracker = payload as Tracker,
            completion = completion as Continuation<Any?>?,
        )
        1 -> CoroutineLambda(
            kind = 1,
            payload = payload as GameContentViewModel,
            completion = completion as Continuation<Any?>?,
            enabled = enabled,
        )
        2 -> CoroutineLambda(
            buildSettings = payload as BuildSettingsHolder,
            completion = completion as Continuation<Any?>?,
        ).also {
            it.enabled = (value as Boolean)
        }
        else -> CoroutineLambda(
            kind = 3,
            payload = payload as EditorState,
            completion = completion as Continuation<Any?>?,
            enabled = enabled,
        )
    }

    /**
     * The work runs on the new copy, so the instance invoke is called on keeps label 0 and can be
     * invoked again. Kind 2 requires p1 to be a Boolean, and all other kinds require a
     * CoroutineScope, even though create ignores that value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        2 -> (create((p1 as Boolean), p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Unit)
        else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Unit)
    }


    override fun invokeSuspend(value: Any?): Any? = when (kind) {
        0 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(value)
                    // When disabled, this returns Unit without tracking. If the delay finishes
                    // without suspending, tracking happens in this same call. Otherwise resumption
                    // reaches label 1, which tracks.
                    if (enabled) {
                        label = 1
                        if (CoroutineLauncher.delay(50L, this) == coroutineSuspended) return coroutineSuspended
                        Tracker.track(payload as Tracker)
                    }
                    Unit
                }

                1 -> {
                    ResultUtils.throwOnFailure(value)
                    Tracker.track(payload as Tracker)
                    Unit
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        1 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(value)
                    val d = payload as GameContentViewModel
                    val i = (d.loginManager as WechatLoginManager).eventFlow
                    // The collector receives the view model and the `enabled` flag, so each event
                    // is handled with the flag this coroutine was created with.
                    val innerCollector = GameContentCollector(d, enabled)
                    label = 1
                    // Collecting never finishes here, so the coroutine always reports suspension
                    i.source.collect(innerCollector, this)
                    coroutineSuspended
                }

                1 -> {
                    // Label 1 only runs if the collect call resumes this continuation, in which
                    // case the coroutine ends with Unit.
                    ResultUtils.throwOnFailure(value)
                    Unit
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        2 -> {
            val d = payload as BuildSettingsHolder
            val appSettingRepository = d.appSettingRepository
            val c = enabled
            val coroutineSuspended = COROUTINE_SUSPENDED
            val a = Unit
            var result = value

            when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(value)
                    // The flag is logged before the check below, so disabled runs are logged too.
                    Logger2.d("SendAppInstallEventUseCase", NotificationMessageSupplier(c, 4), 1)
                    if (!c) return a
                    enabled = c
                    label = 1
                    // The setting comes back as the result and is cast to String later on. If the
                    // call suspends, the value arrives through `value` at label 1.
                    result = appSettingRepository.getSettlementHourMinuteForDay(this)
                    if (result == coroutineSuspended) return coroutineSuspended
                }

                // Labels 1 and 2 leave `result` as the resumed value and continue below. Label 2
                // skips the emptiness check and goes straight to handling the registration result.
                1 -> ResultUtils.throwOnFailure(value)
                2 -> ResultUtils.throwOnFailure(value)
                3 -> {
                    ResultUtils.throwOnFailure(value)
                    return a
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // Resuming after registerInstall goes straight to handling its result
            if (label != 2) {
                when {
                    (result as String).isNotEmpty() -> {
                        Logger2.d("SendAppInstallEventUseCase", StaticValueProvider(3), 1)
                        return a
                    }
                    else -> {
                        Logger2.d("SendAppInstallEventUseCase", StaticValueProvider(1), 1)
                        val httpClientManager = d.httpClientManager
                        enabled = c
                        label = 2
                        result = httpClientManager.registerInstall(this)
                        if (result == coroutineSuspended) return coroutineSuspended
                    }
                }
            }

            // A null registration result is only logged. A non-null string is logged and then
            // written to the data store.
            when (val it = result as String?) {
                null -> {
                    Logger2.d("SendAppInstallEventUseCase", StaticValueProvider(2), 1)
                }

                else -> {
                    Logger2.d("SendAppInstallEventUseCase", SerializerInvoker(it, 2), 1)
                    enabled = c
                    label = 3
                    @Suppress("UNCHECKED_CAST")
                    val editPreferences = DataStore<Preferences>::edit
                        as (DataStore<Preferences>, Any?, Continuation<Any?>) -> Any?
                    val edited = editPreferences(appSettingRepository.dataStore, SetNamedStringAction(it, null), this)
                    if ((if (edited != coroutineSuspended) a else edited) == coroutineSuspended) return coroutineSuspended
                }
            }
            a
        }

        else -> {
            val d = payload as EditorState
            val coroutineSuspended = COROUTINE_SUSPENDED
            val a = Unit
            when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(value)
                    var result: AnnotatedText? = null
                    val c = this.enabled
                    // Nothing is taken or changed when the selection is collapsed, so result stays
                    // null and no notification is sent.
                    if (!TextConstants.isCollapsed(d.currentValue().selection)) {
                        result = AnnotationUtils.selectedText(d.currentValue())
                        if (c) {
                            // Only when enabled, the caret moves to the selection's end. For
                            // example, a selection of 3..8 becomes 8..8. The editor mode is then
                            // reset to None, after the selected text has already been captured.
                            val e = TextConstants.end(d.currentValue().selection)
                            d.onValueChange.invoke(
                                EditorState.createValue(
                                    d.currentValue().text,
                                    TextRanges.range(e, e)
                                )
                            )
                            d.updateMode(Mode.None)
                        }
                    }

                    if (result != null) {
                        // A notification is built and sent only when there was selected text and
                        // the sink is non-null. Otherwise the run ends with Unit.
                        val sink = d.notificationSink
                        if (sink != null) {
                            val notification = NotificationMapper.toNotification(result)
                            label = 1
                            (sink as NotificationChannel).send(notification)
                            if (a == coroutineSuspended) return coroutineSuspended
                        }
                    }
                    return a
                }
                1 -> {
                    // Label 1 is reached only through a resumption after the send, and it finishes
                    // with Unit.
                    ResultUtils.throwOnFailure(value)
                    return a
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
