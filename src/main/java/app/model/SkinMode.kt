package app.model

/** The app's light or dark look; [code] is what the settings store. */
enum class SkinMode(val code: Int) {
    FollowSystem(0),
    Light(1),
    Dark(2),
}
