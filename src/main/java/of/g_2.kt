/*
 * Names the standard library's kotlin.time.Instant g_2 within package of.
 */
package of

typealias g_2 = kotlin.time.Instant
