/*
 * Holds a single AppDataBase instance, exposed read-only as database.
 */
package app.prefs

import studio.melsaro.data.repository.local.AppDataBase

class AppDatabaseHolder(
    val database: AppDataBase
)
