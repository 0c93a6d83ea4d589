/*
 * Wraps a downstream collector and handles each value from a MainViewModel flow according to kind
 * before forwarding something. Kinds 0 to 3 run a side effect and then forward Unit, kind 4
 * filters level events, and any other kind filters game-content events. Values are cast unchecked,
 * so each kind must collect a flow of the matching type.
 */
package app.navigation

import app.melsaro.util.AchievementTrigger
import app.animation.scale.CoroutineTask
import app.helper.ShouldHideGameContentUseCase
import app.model.GameContentEvent
import app.model.LevelEvent
import app.model.LevelEvent2
import app.model.LevelUpEvent
import app.widget4.WidgetDataRefresher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// One collector class for several flows of MainViewModel; kind selects the behaviour.
class SwitchingCollector(
    val upstream: FlowCollector<Any?>,
    val owner: MainViewModel,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 needs a Boolean; only true triggers the launch, and Unit is forwarded for
                // both true and false.
                if (value as Boolean) {
                    val trigger = owner.shareLazy.value as AchievementTrigger
                    // The launch does not suspend emit, so Unit goes downstream before the task
                    // finishes.
                    trigger.scope.launch(block = CoroutineTask(trigger, null, 8))
                }
                upstream.emit(Unit)
            }
            1 -> {
                // Any Number is truncated to Long, so 0, -3 and 0.5 send LevelEvent while 1 does
                // not.
                if ((value as Number).toLong() <= 0L) {
                    owner.eventRepository.send(LevelEvent)
                }
                upstream.emit(Unit)
            }
            2 -> {
                val updater = owner.badgeLazy.value as WidgetDataRefresher
                updater.refresh()
                upstream.emit(Unit)
            }
            3 -> {
                val updater = owner.badgeLazy.value as WidgetDataRefresher
                updater.refresh()
                upstream.emit(Unit)
            }
            4 -> {
                val event = value as LevelEvent2
                val use = owner.volumeLazy.value as ShouldHideGameContentUseCase
                // Level-up events are dropped while game content is hidden
                if (!use.shouldHideGameContent() || event !is LevelUpEvent) {
                    upstream.emit(value)
                }
            }
            else -> {
                val event = value as GameContentEvent?
                val use = owner.volumeLazy.value as ShouldHideGameContentUseCase
                // Hiding is checked first, so while content is hidden nothing is forwarded;
                // otherwise a null event is dropped and any other event passes.
                if (use.shouldHideGameContent()) {
                    return
                }
                if (event != null) {
                    upstream.emit(event)
                }
            }
        }
    }

}
