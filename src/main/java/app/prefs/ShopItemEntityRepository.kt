package app.prefs

/** The database holder under the name the repositories and mappers use for shop items. */
typealias ShopItemEntityRepository = AppDatabaseHolder
