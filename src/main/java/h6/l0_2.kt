package h6

typealias l0_2 = androidx.navigation.NavigatorProvider
