/*
 * Upgrades the Room database from schema 8 to 9 in a single transaction. It creates the
 * per-character ownership table and, when both constructor values are present, seeds three default
 * rows for that character chosen by gender. It then adds three nullable appearance columns to the
 * boss ranking table, and creates and fills the customization catalog with 64 rows. The caller
 * must supply gender and characterId when it builds the migration, before Room runs it. If any
 * statement throws, setTransactionSuccessful is skipped and endTransaction rolls back every
 * change, so the database stays at its version 8 contents.
 */
package studio.melsaro.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.AppLogger
import org.koin.core.component.KoinComponent
import studio.melsaro.data.model.Gender
import kotlin.time.Clock

/**
 * Both constructor values are nullable. If either one is null, the seeding step is skipped and
 * only the schema and catalog changes run.
 */
class CharacterCustomizationMigration8To9(
    val gender: Gender?,
    val characterId: String?
) : Migration(8, 9), KoinComponent {
    /**
     * Room calls this when it opens a version 8 database whose declared version is 9. The
     * statements run in order on the same connection inside the transaction opened below.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            db.beginTransaction()
            AppLogger.d("Migration8To9", { "gender: $gender, characterId: $characterId" }, 1)
            // The time is read once in epoch seconds, so all three seeded rows share the same
            // createTime value.
            val now = Clock.System.now().epochSeconds
            // IF NOT EXISTS keeps this CREATE from failing if the table is already there. The
            // composite key (characterCustomizationId, characterId) lets one customization be
            // owned by many characters, but only once per character. A duplicate pair would throw
            // and roll back the whole migration.
            db.execSQL(
                """
            CREATE TABLE IF NOT EXISTS `owned_character_customization` (`characterCustomizationId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `isModified` INTEGER NOT NULL, `lastSyncTime` INTEGER, `characterId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`characterCustomizationId`, `characterId`))
        """.trimIndent()
            )
            // Default customizations owned by the existing character
            if (gender != null && characterId != null) {
                // Male seeds ids 1, 51 and 53, and Female seeds ids 14, 52 and 59. Traced through
                // the catalog inserted below, each set holds one eye, one hair and one skin. For
                // Male that is 1 → eye_1, 51 → hair_25 and 53 → skin_1. For Female it is 14 →
                // eye_14, 52 → hair_26 and 59 → skin_7.
                when (gender) {
                    Gender.Male -> {
                        // The ownership table declares no foreign key, so these rows can be
                        // written before the catalog exists. now is placed into the SQL text,
                        // while characterId is bound through the ? placeholder. Each seeded row
                        // gets isModified 1 and a NULL lastSyncTime.
                        db.execSQL("""INSERT INTO `owned_character_customization` (`characterCustomizationId`, `createTime`, `isModified`, `lastSyncTime`, `characterId`) VALUES (1, ${now}, 1, NULL, ?)""", arrayOf<Any?>(characterId))
                        db.execSQL("""INSERT INTO `owned_character_customization` (`characterCustomizationId`, `createTime`, `isModified`, `lastSyncTime`, `characterId`) VALUES (51, ${now}, 1, NULL, ?)""", arrayOf<Any?>(characterId))
                        db.execSQL("""INSERT INTO `owned_character_customization` (`characterCustomizationId`, `createTime`, `isModified`, `lastSyncTime`, `characterId`) VALUES (53, ${now}, 1, NULL, ?)""", arrayOf<Any?>(characterId))
                    }

                    Gender.Female -> {
                        db.execSQL("""INSERT INTO `owned_character_customization` (`characterCustomizationId`, `createTime`, `isModified`, `lastSyncTime`, `characterId`) VALUES (14, ${now}, 1, NULL, ?)""", arrayOf<Any?>(characterId))
                        db.execSQL("""INSERT INTO `owned_character_customization` (`characterCustomizationId`, `createTime`, `isModified`, `lastSyncTime`, `characterId`) VALUES (52, ${now}, 1, NULL, ?)""", arrayOf<Any?>(characterId))
                        db.execSQL("""INSERT INTO `owned_character_customization` (`characterCustomizationId`, `createTime`, `isModified`, `lastSyncTime`, `characterId`) VALUES (59, ${now}, 1, NULL, ?)""", arrayOf<Any?>(characterId))
                    }
                }
            }
            // SQLite adds one column per ALTER TABLE, which is why there are three separate
            // statements. The new column is nullable with no default, so existing ranking rows
            // read NULL. Unlike the IF NOT EXISTS creates, this fails if the column already
            // exists, and that failure rolls back everything before it.
            db.execSQL(
                """
                ALTER TABLE `boss_challenge_ranking_entity` ADD COLUMN `eyeId` INTEGER;
            """.trimIndent()
            )
            db.execSQL(
                """
                 ALTER TABLE `boss_challenge_ranking_entity` ADD COLUMN `hairId` INTEGER;
        """.trimIndent()
            )
            db.execSQL(
                """
                ALTER TABLE `boss_challenge_ranking_entity` ADD COLUMN `bodyId` INTEGER;
        """.trimIndent()
            )
            // The catalog groups entries by type: 1 for eye, 2 for hair and 3 for skin, matching
            // the imageName prefixes. The inserts below are plain INSERTs with explicit ids. If
            // the table already held any of those ids, the primary key conflict would throw and
            // the migration would roll back. The quoted numbers are stored as integers because the
            // columns have INTEGER affinity.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `character_customization` (`id` INTEGER NOT NULL, `imageName` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
            )
            // 눈
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('1', 'eye_1', '1')""")
            // Eye rows use ids 1 to 26, and each imageName suffix equals its id, for example 7 →
            // eye_7.
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('2', 'eye_2', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('3', 'eye_3', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('4', 'eye_4', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('5', 'eye_5', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('6', 'eye_6', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('7', 'eye_7', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('8', 'eye_8', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('9', 'eye_9', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('10', 'eye_10', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('11', 'eye_11', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('12', 'eye_12', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('13', 'eye_13', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('14', 'eye_14', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('15', 'eye_15', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('16', 'eye_16', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('17', 'eye_17', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('18', 'eye_18', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('19', 'eye_19', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('20', 'eye_20', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('21', 'eye_21', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('22', 'eye_22', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('23', 'eye_23', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('24', 'eye_24', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('25', 'eye_25', '1')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('26', 'eye_26', '1')""")
            // 헤어
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('27', 'hair_1', '2')""")
            // Hair rows use ids 27 to 52, and each imageName suffix is id minus 26, for example 28
            // → hair_2 and 52 → hair_26.
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('28', 'hair_2', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('29', 'hair_3', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('30', 'hair_4', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('31', 'hair_5', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('32', 'hair_6', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('33', 'hair_7', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('34', 'hair_8', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('35', 'hair_9', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('36', 'hair_10', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('37', 'hair_11', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('38', 'hair_12', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('39', 'hair_13', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('40', 'hair_14', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('41', 'hair_15', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('42', 'hair_16', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('43', 'hair_17', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('44', 'hair_18', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('45', 'hair_19', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('46', 'hair_20', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('47', 'hair_21', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('48', 'hair_22', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('49', 'hair_23', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('50', 'hair_24', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('51', 'hair_25', '2')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('52', 'hair_26', '2')""")
            // 바디
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('53', 'skin_1', '3')""")
            // Skin rows use ids 53 to 64, and each imageName suffix is id minus 52, for example 54
            // → skin_2 and 64 → skin_12. That makes 26 eyes, 26 hairs and 12 skins, 64 rows in
            // all.
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('54', 'skin_2', '3')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('55', 'skin_3', '3')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('56', 'skin_4', '3')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('57', 'skin_5', '3')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('58', 'skin_6', '3')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('59', 'skin_7', '3')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('60', 'skin_8', '3')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('61', 'skin_9', '3')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('62', 'skin_10', '3')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('63', 'skin_11', '3')""")
            db.execSQL("""INSERT INTO `character_customization` ('id', 'imageName', 'type') VALUES ('64', 'skin_12', '3')""")
            // This line is reached only if every statement above succeeded. Without it,
            // endTransaction would roll back all the work.
            db.setTransactionSuccessful()
        } finally {
            // Placed in finally, this commits or rolls back on every path. A thrown exception
            // still propagates to Room once the transaction ends.
            db.endTransaction()
        }
    }
}
