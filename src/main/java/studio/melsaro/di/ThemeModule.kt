package studio.melsaro.di

import app.character.AutoMigration2
import app.di.ModuleDeclarations
import org.koin.dsl.module

/**
 * Module contents depend on the kind given to ModuleDeclarations, which differs per module.
 */
val ThemeModule = module(moduleDeclaration = ModuleDeclarations(22))

/**
 * The first two arguments match the from and to schema versions in each name.
 */
val MIGRATION_5_6 = AutoMigration2(5, 6, 12)
val MIGRATION_4_5 = AutoMigration2(4, 5, 11)
val MIGRATION_1_2 = AutoMigration2(1, 2, 10)
val MIGRATION_7_8 = AutoMigration2(7, 8, 13)
