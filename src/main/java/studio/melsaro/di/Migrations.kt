package studio.melsaro.di

import androidx.room.migration.Migration
import app.character.AutoMigration2

/** The manual upgrades of AppDataBase below 8, in the order the builder is given them. */
object Migrations {
    val firstMigration: Migration = MIGRATION_1_2
    val secondMigration: Migration = MIGRATION_4_5
    val thirdMigration: Migration = MIGRATION_5_6
    val fourthMigration: Migration = MIGRATION_7_8
}

/**
 * The first two arguments match the from and to schema versions in each name.
 */
val MIGRATION_5_6 = AutoMigration2(5, 6, 12)
val MIGRATION_4_5 = AutoMigration2(4, 5, 11)
val MIGRATION_1_2 = AutoMigration2(1, 2, 10)
val MIGRATION_7_8 = AutoMigration2(7, 8, 13)
