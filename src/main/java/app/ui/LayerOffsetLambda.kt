package app.ui

/**
 * Either a graphics-layer block that scales by the animated value (mode 0)
 * or a provider that returns the animated offset (mode 1).
 */
class LayerOffsetLambda(
    val offsetSource: w.c_2,
    val mode: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any {
        // Any mode other than 0 returns the offset.
        return when (mode) {
            0 -> {
                val ct = p1 as z1.o0_2
                val progress = (offsetSource.d() as Number).toFloat()
                val scaled = a1.o5_2.d(ct, progress)
                val full = a1.o5_2.e(ct, progress)
                // Ratio of scaled to full, so 30 over 60 gives 0.5. A full of 0 gives 1 instead of
                // dividing by zero.
                ct.l(if (full == 0.0f) 1.0f else scaled / full)
                ct.r(a1.o5_2.c)
                Unit
            }
            else -> {
                val offset = offsetSource.d() as p3.j_2
                offset
            }
        }
    }
}
