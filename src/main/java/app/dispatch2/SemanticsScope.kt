package app.dispatch2

typealias SemanticsScope = androidx.compose.ui.semantics.SemanticsPropertyReceiver
