package sync2

import app.mapper.ShopItemMapper
import app.remote.model.BackpackDTO
import app.remote.model.LocalizedTextDTO
import app.data.entity.BackpackEntity

// The names the pull calls for classes and members that stand here under other names.

typealias PullAllDataUseCase = SyncAllDataUseCase

/** Stores the pulled texts. */
suspend fun app.prefs.LocalizedEntityDao.save(text: LocalizedTextDTO) = insert(text)

suspend fun app.helper.DataResetter.execute() = resetAll()

/** The pull stores a backpack row as the shop item mapper builds it. */
suspend fun ShopItemMapper.dtoToEntity(dto: BackpackDTO): BackpackEntity? = loadBackpackItem(dto)
