package app.mapper

import app.data.entity.LocalizedTextEntity
import app.model.LocalizedText

/** Turns stored texts into the texts the screens localize; English is the fallback. */
class LocalizedTextMapper {
    fun toDomain(dto: LocalizedTextEntity): LocalizedText = LocalizedText(
        base = dto.en,
        en = dto.en,
        ja = dto.ja,
        zh = dto.zh,
        zh_rTW = dto.zh_rTW,
        zh_rHK = dto.zh_rHK,
        ko = dto.ko
    )

    fun toProfileRequest(entity: LocalizedTextEntity): LocalizedText = toDomain(entity)
}
