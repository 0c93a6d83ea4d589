/*
 * Stores and looks up localized text rows through the bossRankingDao of AppDataBase. getById turns
 * a found row into the domain LocalizedText with LocalizedTextMapper, and insert copies the six
 * language fields of a LocalizedTextDto into a LocalizedTextEntity.
 */
package app.prefs

import app.data.entity.LocalizedTextEntity
import app.mapper.LocalizedTextMapper
import app.model.LocalizedText
import app.remote.model.LocalizedTextDto
import studio.melsaro.data.repository.local.AppDataBase
import yb.b_2

/**
 * Reads and stores localized texts in [AppDataBase].
 */
class LocalizedEntityDao(
    private val database: AppDataBase,
    private val localizedTextMapper: LocalizedTextMapper
) {

    /**
     * An id with no row yields null and skips the mapper.
     */
    suspend fun getById(id: Long): LocalizedText? =
        this.database.bossRankingDao()
            .findTranslationById(id)
            ?.let { localizedText ->
                localizedTextMapper.toDomain(dto = localizedText).also { localizedText2 ->
                    b_2.d { "通过ID获取多语言：$localizedText -> $localizedText2" }
                }
            }

    suspend fun insert(dto: LocalizedTextDto) {
        // Each dto field goes to the column of its language, for example dto.zh to zhCn and dto.ko
        // to koKr.
        this.database.bossRankingDao().insertLocalizedText(
            localizedText = LocalizedTextEntity(
                id = dto.id,
                zhCn = dto.zh,
                jaJp = dto.ja,
                enUs = dto.en,
                zhHk = dto.zhHk,
                zhTw = dto.zhTw,
                koKr = dto.ko
            )
        )
    }
}
