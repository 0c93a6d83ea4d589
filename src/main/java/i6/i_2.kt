package i6

typealias i_2 = androidx.navigation.compose.ComposeNavigator
