package app.database

/** The database handle the merged statement bodies hand to Room's auto-closing wrapper. */
typealias SqliteDatabase = androidx.sqlite.db.SupportSQLiteDatabase
