/*
 * Updates a character's level and coins. It also runs timed steps: a split delay before resuming a
 * stored continuation, an offset jump with a spring return, and a plain dispatch.
 */
package app.character

import m2.p0_2
import m2.q_2
import app.ui.layout.CharacterMessageHolder
import s3.g_2
import app.di4.c_2
import wf.c0_2
import y1.b_2
import studio.melsaro.data.repository.local.message.CharacterMessage as Message

/**
 * 升级时生命值回满，并更新等级
 */
suspend fun TimedValueUpdate(
    character: Message,
    level: Int,
    coins: Long,
) = character.copy(
    health = if (level > character.level) {
        // Health refills only when the level rises. Going from 3 to 4 sets maxHealth, while 4 to 4
        // or lower keeps the current health.
        character.maxHealth
    } else character.health,
    level = level,
    coins = coins
)

/**
 * 等待 updatePeriod 后恢复挂起的续体
 */
suspend fun TimedValueUpdateWithDelay(updatePeriod: Long, characterViewModel: p0_2) {
    // The two waits sum to updatePeriod. For example, 100 becomes 92 and then 8.
    c0_2.n(updatePeriod - 8L)
    c0_2.n(8L)
    characterViewModel.c?.resumeWith(n9.d_2.k(q_2(updatePeriod)))
}

/**
 * 先跳到 updatePeriod 对应位置，再以弹簧动画回到原点
 */
suspend fun TimedValueUpdateAnimate(characterViewModel: CharacterMessageHolder, updatePeriod: Long) {
    characterViewModel.offset.f(b_2(updatePeriod))
    // 可见阈值 (1f, 1f)
    val threshold = (1.0f.toRawBits().toLong() shl 32) or (1.0f.toRawBits().toLong() and 0xffffffffL)
    c_2.b(characterViewModel.offset, b_2(0L), w.d_2.o(0.0f, 400.0f, b_2(threshold), 1), null, 12)
    characterViewModel.activeValue.value = null
}

/**
 * 将 updatePeriod 交给 holder.a 处理
 */
suspend fun TimedValueUpdateDispatch(holder: g_2, updatePeriod: Long) {
    holder.a.b(updatePeriod)
}
