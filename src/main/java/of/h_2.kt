package of

/** The system clock: `h_2.a.a()` is the current instant. */
object h_2 {
    object a {
        fun a(): g_2 = kotlin.time.Clock.System.now()
    }
}
