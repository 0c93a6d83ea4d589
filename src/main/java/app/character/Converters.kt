package app.character

/**
 * The type converters of AppDataBase. The conversions themselves are the top-level functions of
 * ConvertersKt.kt; the generated query code calls them directly.
 */
object Converters
