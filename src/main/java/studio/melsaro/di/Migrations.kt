package studio.melsaro.di

import androidx.room.migration.Migration

/** The manual upgrades of AppDataBase below 8, in the order the builder is given them. */
object Migrations {
    val firstMigration: Migration = MIGRATION_1_2
    val secondMigration: Migration = MIGRATION_4_5
    val thirdMigration: Migration = MIGRATION_5_6
    val fourthMigration: Migration = MIGRATION_7_8
}
