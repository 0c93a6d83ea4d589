package app.di3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint block that places an element beside [refs]: variant 0 ends at its start,
 * any other variant starts at its end. Both center the element vertically in the parent.
 */
class ConstraintBlock(
    val refs: ConstrainedLayoutReference,
    val variant: Int
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Variant 0 puts the element before the center reference and any other value puts it
        // after. Both keep it vertically centered.
        when (variant) {
            0 -> {
                scope.end.linkTo(refs.start)
                scope.centerVerticallyTo(scope.parent)
            }
            else -> {
                scope.start.linkTo(refs.end)
                scope.centerVerticallyTo(scope.parent)
            }
        }
    }
}
