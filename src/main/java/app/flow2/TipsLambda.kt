package app.flow2

import app.challenge.TorriViaHolder
import app.character.usecase.ShopItemProvider
import app.data.entity.BackpackEntity
import app.model.BackpackModel
import app.session.TaskProgressDependencies
import app.session.getTaskProgress
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.datetime.LocalDate

/**
 * The home screen's transformLatest bodies; [kind] selects the body and [captured] is the use case
 * it reads: 25 backpack rows to the current character's backpack models (a deleted one, with a count of 0, left out), 8 a date to that day's
 * task progress (again after each task, check-in or character change), 28 an ongoing challenge id to the
 * challenge (null for none).
 */
class TipsLambda(
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val captured: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            25 -> {
                val useCase = captured as ShopItemProvider
                val characterId = useCase.getCharacterIdFlowUseCase.getCharacterIdFlow().first()
                @Suppress("UNCHECKED_CAST")
                val rows = (value as List<BackpackEntity>).filter { it.characterId == characterId && it.consumableCount > 0 }
                val models = rows.mapNotNull { row ->
                    // A row whose shop item or image is missing is left out.
                    val entity = useCase.shopItemEntityRepository.database.shopItemDao().findById(row.id)
                        ?: return@mapNotNull null
                    val item = useCase.shopItemMapper.toItemUi(entity)
                    val resolver = useCase.getDrawableResByNameUseCase
                    val imageRes = resolver.findDrawableId(item.imageName) ?: return@mapNotNull null
                    BackpackModel(
                        id = item.id,
                        name = item.name,
                        type = item.type,
                        rarity = item.rarity,
                        equipImage = item.imageName,
                        equipImageRes = imageRes,
                        equipImageModelRes = resolver.findDrawableId("${item.imageName}_model"),
                        explain = item.explain,
                        strengthBuff = item.strengthBuff,
                        agilityBuff = item.agilityBuff,
                        intelligenceBuff = item.intelligenceBuff,
                        createTime = row.createTime,
                        consumableCount = row.consumableCount,
                    )
                }
                collector.emit(models.toImmutableList())
            }
            8 -> {
                val useCase = captured as TaskProgressDependencies
                val date = value as LocalDate
                collector.emitAll(
                    combine(useCase.taskRepository.tasksFlow, useCase.taskLogRepository.allTaskLogs, useCase.getCharacterIdFlowUseCase.repository.characterIdFlow) { _, _, _ ->
                        useCase.getTaskProgress(date)
                    },
                )
            }
            else -> {
                val useCase = captured as TorriViaHolder
                val id = value as Long?
                collector.emit(id?.let { useCase.torriViaRepository.loadTorriVia(it) })
            }
        }
    }
}
