package app.model

/** key 名稱，res 資源ID */
data class IconItem(val name: String, val res: Int)
