package app.prefs

import app.remote.model.LocalizedTextDTO

/** The stored text under the column names LocalizedEntityDao gives them. */
internal fun LocalizedTextEntity(id: Long, zhCn: String, jaJp: String, enUs: String, zhHk: String, zhTw: String, koKr: String) =
    app.data.entity.LocalizedTextEntity(id = id, zh = zhCn, ja = jaJp, en = enUs, zh_rHK = zhHk, zh_rTW = zhTw, ko = koKr)

internal val LocalizedTextDTO.zhHk: String get() = zh_rHK

internal val LocalizedTextDTO.zhTw: String get() = zh_rTW
