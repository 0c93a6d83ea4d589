/*
 * Runs many unrelated suspend blocks through one coroutine class, where the integer kind chooses
 * which block runs and captured holds the object that block works on. A caller reaches a block
 * through invoke, which calls create to build a fresh instance bound to the same captured object
 * and then drives that instance's invokeSuspend. Inside invokeSuspend, most kinds follow one
 * resume pattern. Label 0 is the first entry, and label is advanced before the suspending call, so
 * a later resume lands in the branch that only rethrows a failed result. Kinds 5 and 8 never
 * suspend, so they store their integer argument in label instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch

import android.content.Context
import android.util.Log
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.achievements.AchievementTriggerRef
import app.melsaro.util.CollectorAdapter
import app.di4.AnimatableValue
import app.animation.AnimationJob
import app.animation.AnimationNode
import app.animation.AnimationSpecHolder
import app.animation.Easings
import app.animation.FloatAnimationState
import app.channels.ChannelClosedException
import app.channels.MessageChannel
import app.chest.ChestController
import animation.ChestOpenState
import app.collection.MutableItemSet
import app.components.MultiCollector
import app.components.OffsetAnimationHolder
import app.components.PendingAction
import app.ui.ScopedFlowCollector
import app.coroutines.CoroutineBuilders
import app.prefs.ChainedFlow
import app.data.PreferenceEditLambda
import app.data.PreferenceUpdateLambda
import app.effects.SoundPlayerRef
import app.errors.ResultErrors
import app.events.FlowSubscriber
import app.flow6.FlowUtils
import app.gestures.ClickableNode
import app.gestures.InteractionNode
import app.glance.ListItemsSession
import app.glance.ParsedValueHolder
import app.glance.ReceiverNamesUpdate
import app.glance.WidgetProviderManager
import app.input.PointerInputNode
import app.interaction.InteractionTracker
import app.delegate.DelegateHolder
import app.levelup.LevelUpViewModel
import app.logging.Logger
import app.messages.LogMessageLambda
import app.model.GameCharacter
import app.navigation.Navigator
import app.node.NodeLocals
import app.platform.CompositionLocals
import app.platform.ViewSettings
import app.prefs.PreferencesViewModel
import app.flow5.RatePromptCoroutine
import app.flow5.RatePromptDependencies
import app.reward.AnimatableValueHolder
import app.helper.BuildSettingsHolder
import app.storage.StorageTask
import app.tasks.StorageTaskLambda
import app.tasks.TransformLambda
import app.text.MeasuredLine
import app.toast.ToastContent
import app.toast.ToastState
import app.ui4.CoroutineLambda
import app.widget4.WidgetDataRefresher
import studio.galvelio.melsaro.MainActivity
import studio.galvelio.melsaro.R
import studio.melsaro.appWidget.updater.UpdateAllWidgetReceiver
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

// One class serving many suspend blocks: kind picks the block, captured holds its receiver.
class StateMachineLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the block in both create and invokeSuspend, so the same number has to mean the same
     * block in both. Any value outside 0 to 28 falls into the shared else branches, and create
     * turns it into 29.
     */
    @JvmField
    val kind: Int

    /**
     * The single object the chosen block works on. It is cast to a type fixed by kind, so a
     * mismatched pair of kind and captured fails with ClassCastException the first time create or
     * invokeSuspend runs.
     */
    @JvmField
    val captured: Any?

    // Resume state; kinds 5 and 8 also keep their integer argument here.
    @JvmField
    var label: Int = 0

    /**
     * Builds a kind 5 instance. The scroll target index is stored in label rather than in a
     * separate field, so label must not be treated as a resume state for this kind.
     */
    constructor(listState: DelegateHolder, index: Int, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 5
        captured = listState
        label = index
    }

    /**
     * Builds a fresh instance through create and starts it with a successful Unit result, so the
     * receiver instance is never resumed itself. Kinds 5 and 8 always return Unit, and kind 10
     * always reports suspension. Every other kind returns whatever invokeSuspend returns, which is
     * Unit, a block result, or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            // For kind 5, create ignores p1 and copies this instance's label, so the index chosen
            // at construction is reused on every invoke.
            5 -> {
                val lambda = create(p1, p2 as Continuation<*>) as StateMachineLambda
                val unit = Unit
                lambda.invokeSuspend(Result.success(unit))
                unit
            }
            // Kind 8 takes its index from the first argument. A non-numeric p1 fails here with
            // ClassCastException before any instance is built.
            8 -> {
                val index = (p1 as Number).toInt()
                val completion = p2 as Continuation<*>
                val lambda = create(index, completion) as StateMachineLambda
                val unit = Unit
                lambda.invokeSuspend(Result.success(unit))
                unit
            }
            // The event collection started by kind 10 is handled as if it never finishes, so the
            // caller always sees suspension, whatever the first step returned.
            10 -> {
                (create(p1, p2 as Continuation<*>) as StateMachineLambda).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> (create(p1, p2 as Continuation<*>) as StateMachineLambda).invokeSuspend(
                Result.success(Unit)
            )
        }

    /**
     * Clones this lambda for one run. The clone gets the same captured object, cast to the type
     * its kind expects, plus the caller's completion, and its label starts at 0. Only kinds 5 and
     * 8 carry anything else across: kind 5 keeps its index, and kind 8 takes its index from value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> {
                val result = StateMachineLambda(
                    captured as ChannelHost,
                    completion as Continuation<Any?>,
                    0
                )
                result
            }
            1 -> {
                val result = StateMachineLambda(
                    captured as OffsetAnimationHolder,
                    completion as Continuation<Any?>,
                    1
                )
                result
            }
            2 -> {
                val result = StateMachineLambda(
                    captured as PendingAction,
                    completion as Continuation<Any?>,
                    2
                )
                result
            }
            3 -> {
                val result = StateMachineLambda(
                    captured as LevelUpViewModel,
                    completion as Continuation<Any?>,
                    3
                )
                result
            }
            4 -> {
                val result = StateMachineLambda(
                    captured as AnimatableValueHolder,
                    completion as Continuation<Any?>,
                    4
                )
                result
            }
            // The index travels from this instance's label into the new one, so repeated invokes
            // scroll to the same position.
            5 -> {
                val result = StateMachineLambda(
                    captured as DelegateHolder,
                    label,
                    completion as Continuation<Any?>
                )
                result
            }
            6 -> {
                val result = StateMachineLambda(
                    captured as MeasuredLine,
                    completion as Continuation<Any?>,
                    6
                )
                result
            }
            7 -> {
                val result = StateMachineLambda(
                    captured as ChestOpenState,
                    completion as Continuation<Any?>,
                    7
                )
                result
            }
            // Value becomes the new instance's label. For example, invoke with p1 = 4 gives label
            // 4, which kind 8 later passes to the captured function. A value that is not a Number
            // throws ClassCastException.
            8 -> {
                val result = StateMachineLambda(
                    captured as Function1<*, *>,
                    completion as Continuation<Any?>,
                    8
                )
                result.label = (value as Number).toInt()
                result
            }
            9 -> {
                val result = StateMachineLambda(
                    captured as ToastState,
                    completion as Continuation<Any?>,
                    9
                )
                result
            }
            10 -> {
                val result = StateMachineLambda(
                    captured as AchievementTriggerRef, completion as Continuation<Any?>, 10
                )
                result
            }
            11 -> {
                val result = StateMachineLambda(
                    captured as PointerInputNode, completion as Continuation<Any?>, 11
                )
                result
            }
            12 -> {
                val result = StateMachineLambda(
                    captured as Navigator, completion as Continuation<Any?>, 12
                )
                result
            }
            13 -> {
                val result = StateMachineLambda(
                    captured as SoundPlayerRef, completion as Continuation<Any?>, 13
                )
                result
            }
            14 -> {
                val result = StateMachineLambda(
                    captured as ChestController, completion as Continuation<Any?>, 14
                )
                result
            }
            15 -> {
                val result = StateMachineLambda(
                    captured as InteractionTracker, completion as Continuation<Any?>, 15
                )
                result
            }
            16 -> {
                val result = StateMachineLambda(
                    captured as MainActivity, completion as Continuation<Any?>, 16
                )
                result
            }
            17 -> {
                val result = StateMachineLambda(
                    captured as ParsedValueHolder, completion as Continuation<Any?>, 17
                )
                result
            }
            18 -> {
                val result = StateMachineLambda(
                    captured as Context, completion as Continuation<Any?>, 18
                )
                result
            }
            19 -> {
                val result = StateMachineLambda(
                    captured as StorageTask, completion as Continuation<Any?>, 19
                )
                result
            }
            20 -> {
                val result = StateMachineLambda(
                    captured as PreferencesViewModel, completion as Continuation<Any?>, 20
                )
                result
            }
            21 -> {
                val result = StateMachineLambda(
                    captured as UpdateAllWidgetReceiver, completion as Continuation<Any?>, 21
                )
                result
            }
            22 -> {
                val result = StateMachineLambda(
                    captured as AnimationNode, completion as Continuation<Any?>, 22
                )
                result
            }
            23 -> {
                val result = StateMachineLambda(
                    captured as AnimationJob, completion as Continuation<Any?>, 23
                )
                result
            }
            24 -> {
                val result = StateMachineLambda(
                    captured as ConstraintTrackingWorker, completion as Continuation<Any?>, 24
                )
                result
            }
            25 -> {
                val result = StateMachineLambda(
                    captured as FlowSubscriber, completion as Continuation<Any?>, 25
                )
                result
            }
            26 -> {
                val result = StateMachineLambda(
                    captured as BuildSettingsHolder, completion as Continuation<Any?>, 26
                )
                result
            }
            27 -> {
                val result = StateMachineLambda(
                    captured as RatePromptDependencies, completion as Continuation<Any?>, 27
                )
                result
            }
            28 -> {
                val result = StateMachineLambda(
                    captured as ClickableNode, completion as Continuation<Any?>, 28
                )
                result
            }
            else -> {
                // The fallback branch covers kind 29 and any unmatched kind, and it always builds
                // a kind 29 instance around an InteractionNode.
                val result = StateMachineLambda(
                    captured as InteractionNode, completion as Continuation<Any?>, 29
                )
                result
            }
        }
    }

    /**
     * Drives the block chosen by kind. Label 0 runs the first step. A resume with label 1, or with
     * label 2 for kind 11, only checks the result. Kinds 5 and 8 read label as their argument
     * instead. Returning COROUTINE_SUSPENDED tells the caller that the completion will be resumed
     * later.
     */
    public final override fun invokeSuspend(result: Result<Any?>): Any? {
        // Only kind 16 reads this value, as its answer when the startup flag flow yields null.
        val fallback = false
        when (kind) {
            // Unlike most kinds, this block returns the value produced by the scoped ChannelTask
            // rather than Unit. The outcome therefore starts as COROUTINE_SUSPENDED and is
            // replaced by that value.
            0 -> {
                var outcome: Any? = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val channel = (captured as ChannelHost).channel as MessageChannel
                        label = 1
                        // Label is already 1 here, so if runScoped suspends, the resume enters
                        // branch 1 and the scoped result arrives there as the resumed value.
                        val value = CoroutineBuilders.runScoped(
                            ChannelTask(channel, null, 1),
                            this
                        )
                        if (value !== outcome) outcome = value
                    }
                    // Passes the resumed value straight through as this block's result, and a
                    // failed result is thrown first.
                    1 -> {
                        result.throwOnFailure()
                        outcome = result.getOrNull()
                    }
                    else -> {
                        // Reached only when label holds a value this kind never sets, for example
                        // when an instance is resumed without having been started.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Label is read before throwOnFailure because for this kind it holds the index, not a
            // resume state. The captured function's own return value is dropped, and the block
            // never suspends.
            8 -> {
                val value = label
                result.throwOnFailure()
                (captured as (Int) -> Any?).invoke(value)
                return Unit
            }
            // Animates the captured offset back to 0f and finishes with Unit once the animation
            // returns.
            1 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val offset = (captured as OffsetAnimationHolder).offset
                        val target = 0.0f
                        label = 1
                        // Only suspension is checked, so whatever a finished animateTo returns is
                        // discarded.
                        if (AnimatableValue.animateTo(offset, target, null, null, this, 14) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Runs the captured PendingAction as a suspend call and ends with Unit after it
            // completes.
            2 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val action = captured as PendingAction
                        label = 1
                        if (action.invoke(this) === COROUTINE_SUSPENDED) outcome = COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Reads one character value and may start the rating prompt. The prompt is launched on
            // its own scope, so this block does not wait for it and always returns Unit.
            3 -> {
                val levelUp = captured as LevelUpViewModel
                val value: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val character = levelUp.characterRepository.character
                        label = 1
                        // firstOrNull resumes with null when the flow ends empty, and the null
                        // check further down handles that case.
                        value = FlowUtils.firstOrNull(character, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                        value = result.getOrNull()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // A null character skips the level check entirely, so no prompt is launched.
                val updated = value as GameCharacter?
                if (updated != null) {
                    val level = updated.level.value
                    // Only even levels from 10 up qualify. Level 12 launches the prompt, level 11
                    // is odd and does not, and level 8 is below the threshold.
                    if (level >= 10 && level % 2 == 0) {
                        val ratePrompt = levelUp.ratePrompt
                        // The launch is fire-and-forget on ratePrompt.scope, so its failure or
                        // cancellation is not seen by this block.
                        CoroutineBuilders.launch(
                            ratePrompt.scope,
                            null,
                            null,
                            RatePromptCoroutine(ratePrompt, null),
                            3
                        )
                    }
                }
                return Unit
            }
            // Animates the holder's animatable up to 1.0f with a tween spec built from 1200, 2 and
            // the standard easing, then ends with Unit.
            4 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val holder = captured as AnimatableValueHolder
                        label = 1
                        val value = AnimatableValue.animateTo(
                            holder.animatable,
                            1.0f,
                            AnimationSpecHolder.tween(1200, 2, Easings.standard),
                            null,
                            this,
                            12
                        )
                        // Any value that did not suspend is folded into Unit, so only suspension
                        // is passed up and the animation's result is dropped.
                        if ((if (value !== COROUTINE_SUSPENDED) Unit else value) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Jumps the list to the index held in label without suspending. The item animator is
            // cleared only when the position actually changes, while the request and remeasure
            // always happen.
            5 -> {
                result.throwOnFailure()
                val holder = captured as DelegateHolder
                val index = label
                val position = holder.scrollPosition
                // If the list is already at the target index with offset 0, for example at index 3
                // with a target of 3, the animator keeps its state. Any other index or offset
                // resets it, clears the pending item and sets lastIndex to -1.
                if (position.index.current() != index || position.offset.current() != 0) {
                    val animator = holder.itemAnimator
                    animator.reset()
                    animator.pendingItem = null
                    animator.lastIndex = -1
                    val anchor = holder.anchor
                }
                // The offset is always 0, so the requested item is aligned to the start of the
                // list.
                position.requestPosition(index, 0)
                position.lastKnownKey = null
                val remeasurement = holder.remeasurement
                // When remeasurement is null, no forced remeasure happens and the request waits
                // for the next regular measure pass.
                if (remeasurement != null) remeasurement.forceRemeasure()
                return Unit
            }
            // Runs the captured MeasuredLine's execute as a suspend call and finishes with Unit.
            6 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val line = captured as MeasuredLine
                        label = 1
                        if (line.execute(this) === COROUTINE_SUSPENDED) outcome = COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Springs the chest's open progress back to 0f, using a spring spec built from 0.0f,
            // 400.0f, 0.5f and 1.
            7 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val progress = (captured as ChestOpenState).progress as FloatAnimationState
                        val target = 0.0f
                        val spec = AnimationSpecHolder.spring(0.0f, 400.0f, 0.5f, 1)
                        label = 1
                        // Returns once animate completes. A failure or cancellation comes back
                        // through branch 1 and is rethrown there.
                        if (AnimationSpecHolder.animate(progress, target, spec, true, null, this, 8) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Shows a toast with the boss_challenge_task_cannot_edit string and returns only after
            // show completes.
            9 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val toast = captured as ToastState
                        val content = ToastContent(R.string.boss_challenge_task_cannot_edit, null)
                        label = 1
                        if (toast.show(content, this) === COROUTINE_SUSPENDED) outcome = COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Collects the repository's event flow into an adapter bound to the trigger. The block
            // treats this collection as one that never returns normally.
            10 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val trigger = captured as AchievementTriggerRef
                        val events = trigger.repository.events
                        val collector = CollectorAdapter(trigger, 0)
                        label = 1
                        events.flow.collect(collector, this)
                        // Suspension is reported without checking collect's return value.
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        // Any resume lands here. A success is turned into the error built by
                        // ResultErrors.nothingValueError, so this kind never finishes with a
                        // value.
                        throw ResultErrors.nothingValueError(result.value)
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Runs the node's pointer input body with the node's handler as receiver, then
            // finishes with Unit.
            11 -> {
                val node = captured as PointerInputNode
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val handler: PointerInputEventHandler = node.handler
                        // Label is set to 2 rather than 1, and branch 1, 2 accepts either state on
                        // resume.
                        label = 2
                        // The block is started uninterceptedly with this instance as its
                        // completion, so it runs on the current thread until its first real
                        // suspension.
                        val value = (suspend { with(handler) { node.invoke() } })
                            .startCoroutineUninterceptedOrReturn(this)
                        if (value === COROUTINE_SUSPENDED) outcome = COROUTINE_SUSPENDED
                    }
                    1, 2 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Collects all navigator updates through a ChainedFlow built with 19, and finishes
            // only when that collection ends.
            12 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val updates = (captured as Navigator).updates
                        val flow = ChainedFlow(updates, 19)
                        label = 1
                        if (FlowUtils.collectAll(flow, this) === COROUTINE_SUSPENDED) outcome = COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Collects the sound settings values and hands each one to an action built from the
            // sound player. Unit is returned once the collection completes.
            13 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val soundPlayer = captured as SoundPlayerRef
                        val values = soundPlayer.settings.values
                        val action = androidx.lifecycle.r_2(soundPlayer, null, 6)
                        label = 1
                        if (FlowUtils.collectWith(values, action, this) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Runs a block built from the chest controller in a scoped coroutine and waits for it
            // to finish.
            14 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val controller = captured as ChestController
                        label = 1
                        val value = CoroutineBuilders.runScoped(
                            androidx.lifecycle.r_2(controller, null, 14),
                            this
                        )
                        // The scoped result is dropped, and only suspension is passed up.
                        if ((if (value !== COROUTINE_SUSPENDED) Unit else value) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Feeds the tracker's interaction stream into a collector that shares a fresh item
            // set. Suspension is always reported.
            15 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val tracker = captured as InteractionTracker
                        label = 1
                        // A new set is created on each run, so separate runs of this block never
                        // share tracked items.
                        val items = MutableItemSet()
                        tracker.source.interactions.collect(MultiCollector(9, items, tracker), this)
                        // The outcome is set to suspended even if collect returned at once.
                        outcome = COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Answers whether the main view model's startup flag is set, and the result is a
            // Boolean rather than Unit.
            16 -> {
                val value: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val main = captured as MainActivity
                        val startupFlag = main.mainViewModel.startupFlag
                        label = 1
                        value = FlowUtils.firstOrNull(startupFlag, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                        value = result.getOrNull()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // A flow that ends without a value, or that yields null, gives false through
                // fallback.
                val flag = value as Boolean?
                return flag ?: fallback
            }
            // Starts a list-items session and logs a closed channel instead of failing. Other
            // exceptions still propagate. On that error path the block returns Log.e's int result.
            17 -> {
                val error: ChannelClosedException = when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val holder = captured as ParsedValueHolder
                        val session = ListItemsSession(holder.sessionKey)
                        // The try around the first call catches a ChannelClosedException thrown
                        // before any suspension.
                        try {
                            label = 1
                            var outcome: Any? = Unit
                            if (ParsedValueHolder.startSession(holder, session, this) === COROUTINE_SUSPENDED) {
                                outcome = COROUTINE_SUSPENDED
                            }
                            return outcome
                        } catch (closed: ChannelClosedException) {
                            closed
                        }
                    }
                    // A ChannelClosedException delivered with the resume is caught here as well,
                    // so both paths reach the same log call.
                    1 -> {
                        try {
                            result.throwOnFailure()
                            return Unit
                        } catch (closed: ChannelClosedException) {
                            closed
                        }
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Reached only after a ChannelClosedException. A normal start returns earlier,
                // with Unit or with suspension.
                return Log.e("GlanceRemoteViewService", "Error when trying to start session for list items", error)
            }
            // Records which of this app's widget provider classes are installed by writing their
            // class names into the manager's data store, then finishes with Unit.
            18 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val ctx = captured as Context
                        val manager = WidgetProviderManager(ctx)
                        label = 1
                        // Providers are kept only when their package matches this app. The names
                        // are gathered into a set, so a repeated class name is stored once, and no
                        // match gives an empty set.
                        val packageName = ctx.packageName
                        val receivers = manager.appWidgetManager.installedProviders
                            .filter { it.provider.packageName == packageName }
                            .map { it.provider.className }
                            .toSet()
                        // The data store is reached through a Lazy, so the first access here
                        // creates it.
                        val store = manager.dataStore.value as DataStore<Any?>
                        // The set is captured in ReceiverNamesUpdate, which updateData runs as its
                        // transform over the current stored value.
                        val transform = ReceiverNamesUpdate(receivers, null) as suspend (Any?) -> Any?
                        val value = (suspend { store.updateData(transform) })
                            .startCoroutineUninterceptedOrReturn(this)
                        if ((if (value !== COROUTINE_SUSPENDED) Unit else value) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Runs a StorageTaskLambda for the task through its storage's execute, called with 1,
            // and waits for it to complete.
            19 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val task = captured as StorageTask
                        val storage = task.storage
                        val block = StorageTaskLambda(task, null)
                        label = 1
                        if (storage.execute(1, block, this) === COROUTINE_SUSPENDED) outcome = COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Edits the preferences store with PreferenceEditLambda, built with 2, and ends with
            // Unit.
            20 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val preferences = (captured as PreferencesViewModel).preferences
                        label = 1
                        val dataStore = preferences.dataStore
                        val transform = PreferenceEditLambda(2, null) as suspend (MutablePreferences) -> Unit
                        // DataStore.edit applies the transform atomically and suspends until the
                        // write is stored. A failed write comes back as the resume failure in
                        // branch 1.
                        val value = (suspend { dataStore.edit(transform) })
                            .startCoroutineUninterceptedOrReturn(this)
                        if ((if (value !== COROUTINE_SUSPENDED) Unit else value) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Logs a debug message, then refreshes the data for the app's widgets and waits for
            // the refresh to finish.
            21 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        Logger.debug("UpdateAllWidgetReceiver", LogMessageLambda(1), 1)
                        // The refresher is held as a Lazy, so it is created on first use here
                        // rather than when the receiver is built.
                        val refresher = ((captured as UpdateAllWidgetReceiver).widgetDataRefresher as Lazy<*>)
                            .value as WidgetDataRefresher
                        label = 1
                        if (refresher.refreshAll(this) === COROUTINE_SUSPENDED) outcome = COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Runs the node's animation through AnimationNode.runAnimation and finishes with Unit.
            22 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val node = captured as AnimationNode
                        label = 1
                        if (AnimationNode.runAnimation(node, this) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Invokes the captured AnimationJob as a suspend call and finishes with Unit.
            23 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val job = captured as AnimationJob
                        label = 1
                        if (job.invoke(this) === COROUTINE_SUSPENDED) outcome = COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Like kind 0, this block passes through the value from its only call. The outcome
            // starts as suspended and is replaced by that value, or by the resumed value in branch
            // 1.
            24 -> {
                var outcome: Any? = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val worker = captured as ConstraintTrackingWorker
                        label = 1
                        val value = ConstraintTrackingWorker.f(worker, this)
                        if (value !== outcome) outcome = value
                    }
                    1 -> {
                        result.throwOnFailure()
                        outcome = result.getOrNull()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Transforms the subscriber's events with TransformLambda, then collects the
            // transformed flow into an adapter bound to the subscriber.
            25 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val subscriber = captured as FlowSubscriber
                        label = 1
                        // The transform is applied lazily inside collect, so nothing runs until
                        // the collection starts on this line.
                        val value = FlowUtils.transform(
                            subscriber.events,
                            TransformLambda(3, null, 4)
                        )
                            .collect(
                                CollectorAdapter(subscriber, 11),
                                this
                            )
                        if ((if (value !== COROUTINE_SUSPENDED) Unit else value) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Collects the build settings values through a ChainedFlow built with 16. Each value
            // is handled by a CoroutineLambda bound to the holder.
            26 -> {
                val holder = captured as BuildSettingsHolder
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val values = holder.settings.values
                        val flow = ChainedFlow(values, 16)
                        val action = CoroutineLambda(holder, null)
                        label = 1
                        if (FlowUtils.collectWith(flow, action, this) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Edits the rating prompt's preference store with PreferenceUpdateLambda, built with
            // 2, and waits for the write.
            27 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val preferences = (captured as RatePromptDependencies).preferences
                        label = 1
                        val dataStore = preferences.dataStore
                        val transform = PreferenceUpdateLambda(2, null) as suspend (MutablePreferences) -> Unit
                        val value = (suspend { dataStore.edit(transform) })
                            .startCoroutineUninterceptedOrReturn(this)
                        if ((if (value !== COROUTINE_SUSPENDED) Unit else value) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
            // Implements long press: it waits the platform long-press timeout, then calls
            // onLongClick if one is set.
            28 -> {
                val node = captured as ClickableNode
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // The timeout is read at the moment of the press, from the view
                        // configuration local resolved at this node.
                        val timeout = (NodeLocals.currentValueOf(node, CompositionLocals.viewConfiguration)
                            as ViewSettings).longPressTimeoutMillis()
                        label = 1
                        if (CoroutineBuilders.delay(timeout, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Read after the wait, so a callback changed during the delay is the one that
                // runs. If the resume failed, throwOnFailure has already thrown and the callback
                // is skipped.
                val onLongClick = node.onLongClick
                if (onLongClick != null) onLongClick.invoke()
                return Unit
            }
            else -> {
                // Collects the node's interaction flow into a ScopedFlowCollector, bound to the
                // node and to three fresh reference holders, and always reports suspension.
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // New holders are made for each run, so state kept by the collector does
                        // not carry over between runs.
                        val firstRef = kotlin.jvm.internal.f0_2()
                        val secondRef = kotlin.jvm.internal.f0_2()
                        val thirdRef = kotlin.jvm.internal.f0_2()
                        val node = captured as InteractionNode
                        val flow = node.interactions.flow
                        val collector =
                            ScopedFlowCollector(firstRef,
                                secondRef,
                                thirdRef,
                                node,
                                3)
                        label = 1
                        // The return value of collect is not inspected, and the block reports
                        // suspension regardless.
                        flow.collect(collector, this)
                        outcome = COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }
        }
    }

    /**
     * General constructor for every kind except 5. The 2 passed to the superclass is the arity
     * matching Function2. Label keeps its default of 0, so invokeSuspend starts at the first step.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.captured = captured
    }
}
