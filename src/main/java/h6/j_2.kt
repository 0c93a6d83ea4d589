/*
 * Lets navigation code name Compose's NavBackStackEntry by this alias.
 */
package h6

typealias j_2 = androidx.navigation.NavBackStackEntry
