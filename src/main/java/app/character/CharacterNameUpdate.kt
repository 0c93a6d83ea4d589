/*
 * Builds an updated copy of a character after a rename, and after a back-stack change notifies
 * each listed entry and prunes table slots whose stored value differs from the current entry's f.
 * The second function reads multiuser.d once and uses that value both in the guard and in every
 * per-slot comparison.
 */
package app.character

import androidx.navigation.NavHostController
import e1.y2_2
import h6.j_2
import androidx.navigation.compose.ComposeNavigator
import studio.melsaro.data.model.Gender
import studio.melsaro.data.repository.local.message.CharacterMessage
import t.b0_2
import app.di4.o1_2

/**
 * 角色易名
 */
suspend fun CharacterNameUpdate(
    character: CharacterMessage, name: String,
    gender: Gender?, eyeId: Long?, bodyId: Long?, hairId: Long?
) = character.copy(
    name = name,
    gender = gender?.id ?: character.gender,
    modifyNickNameTimes = if (character.name != name) {
        // Counts only real renames: renaming "A" to "A" keeps the count, "A" to "B" adds one. A
        // null gender or id keeps the old value.
        character.modifyNickNameTimes + 1
    } else character.modifyNickNameTimes,
    eyeId = eyeId ?: character.eyeId,
    bodyId = bodyId ?: character.bodyId,
    hairId = hairId ?: character.hairId,
)

/**
 * 过渡完成后通知可见条目，并移除 key 不等于目标条目 f 的记录
 */
fun CharacterNameUpdateBackStack(
    multiuser: o1_2<j_2>,
    navController: NavHostController,
    garment: j_2,
    state: b0_2,
    flow: y2_2<List<j_2>>,
    map: ComposeNavigator
) {
    val state2 = multiuser.d
    if (multiuser.a.n0() == state2.value
        && (navController.b.f.j() == null
                || state2.value == garment)
    ) {
        flow.value.forEach { requestId ->
            map.b().c(requestId)
        }
        // 按 8 个槽位一组遍历元数据，逐个删除不匹配的条目
        val metadata = state.a
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // Skips a group when every control byte has its high bit set and its low bit
                // clear, so the group holds no live slot.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // A middle group gives 8. At group == lastIndex the inverted difference is
                    // negative, so only 7 slots are scanned and the loop ends after this group.
                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xffL) < 128L) {
                            val index = (group shl 3) + slot
                            if (state.b[index] != state2.value.f) {
                                state.e--
                                val meta = state.a
                                val capacity = state.d
                                val word = index shr 3
                                val shift = (index and 7) shl 3
                                meta[word] = (meta[word] and (255L shl shift).inv()) or (254L shl shift)
                                // Mirrors the updated word. With capacity 15 and index 3 it writes
                                // word 2, while index 10 maps back to its own word 1.
                                meta[(((index - 7) and capacity) + (capacity and 7)) shr 3] = meta[word]
                                state.b[index] = null
                            }
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastIndex) {
                    break
                }
                group++
            }
        }
    }
}
