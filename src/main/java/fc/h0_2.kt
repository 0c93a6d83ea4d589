package fc

// The Unit value as the code reads it (h0_2.a); Java callers that name the type import kotlin.Unit.
object h0_2 {
    @JvmField
    val a: Unit = Unit
}
