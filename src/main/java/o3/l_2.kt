package o3

typealias l_2 = androidx.compose.ui.text.style.TextDecoration
