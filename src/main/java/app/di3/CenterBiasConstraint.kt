package app.di3

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraint block that centers the element vertically in the parent and links it
 * horizontally between the parent's start and end with a centered bias.
 */
val CenterBiasConstraint: (ConstrainScope) -> Unit = { scope: ConstrainScope ->
    val parent = scope.parent
    scope.centerVerticallyTo(parent)
    scope.linkTo(start = parent.start, end = parent.end, bias = 0.5f)
}
