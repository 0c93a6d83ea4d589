package studio.melsaro.di

/** The 8→9 migration under the name the database builder gives it. */
typealias UserProfileMigration = CharacterCustomizationMigration8To9
