package app.melsaro.util

/** Reads the app's string resources, so view models and use cases don't hold a Context. */
interface ResourceProvider {
    fun getString(id: Int): String

    fun getString(id: Int, vararg args: Any): String
}
