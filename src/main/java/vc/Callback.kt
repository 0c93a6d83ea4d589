package vc

/** A no-argument callback (a confirm button's action); Kotlin callers pass a lambda through [invoke]. */
fun interface Callback {
    operator fun invoke()
}
