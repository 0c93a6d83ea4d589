/*
 * Drives the death screen. The consumable item count flow becomes a StateFlow that starts eagerly
 * with 0. One-shot UI effects go out through a shared flow with no replay and no buffer, so an
 * emit waits for an active collector and is dropped when there is none. Each click handler
 * launches a coroutine that runs one use case and then, in a separate coroutine, emits Dismiss.
 */
package studio.galvelio.melsaro.ui.main.death

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.flow5.StartOverUseCase
import app.character.usecase.ConsumeBackpackModelUseCase
import app.character.usecase.GetConsumableItemCountFlowUseCase

/**
 * 死亡页面的 ViewModel。
 * 该 ViewModel 负责调用用例来加载死亡页面相关数据，也负责获取用户的选择，并且负责发出效果，以触发对应的UI动作。
 *
 * @property consumableItemCount 本地可消费道具包的可消费模型的数量（用于触发界面刷新）
 * @property consumeBackpackModelUseCase 消费背包模型的用例
 * @param getConsumableItemCountFlowUseCase 获取本地可消费道具包的可消费模型的数量的可监听流的用例
 * @param startOverUseCase 重新开始的用例
 */
class DeathViewModel(
   getConsumableItemCountFlowUseCase: GetConsumableItemCountFlowUseCase,
   private val consumeBackpackModelUseCase: ConsumeBackpackModelUseCase,
   internal val startOverUseCase: StartOverUseCase
) : ViewModel() {
   /**
    * 本地可消费道具包的可消费模型的数量
    */
   val consumableItemCount = getConsumableItemCountFlowUseCase()
      .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

   /**
    * 效果流
    */
   private val mutableEffects = MutableSharedFlow<DeathEffect>()

   /**
    * 效果流
    */
   val effects = mutableEffects.asSharedFlow()

   /**
    * 点击了角色复活卡
    */
   fun onRevivalCardClick() = viewModelScope.launch {
      // Passes 4L and the count read from the StateFlow at click time; before the flow's first
      // value this count is 0.
      consumeBackpackModelUseCase(4L, consumableItemCount.value)
      // 消费后关闭此页
      viewModelScope.launch {
         // This emit runs in a sibling coroutine of viewModelScope rather than a child, so the
         // click coroutine can complete while the emit waits for the screen to collect.
         mutableEffects.emit(DeathEffect.Dismiss)
      }
   }

   /**
    * 点击了重新开始
    */
   fun onStartOverClick() = viewModelScope.launch {
      // If this throws, the click coroutine fails and Dismiss is never emitted.
      startOverUseCase()
      viewModelScope.launch {
         mutableEffects.emit(DeathEffect.Dismiss)
      }
   }
}
