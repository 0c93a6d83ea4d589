package app.style

typealias TextDecoration = androidx.compose.ui.text.style.TextDecoration
