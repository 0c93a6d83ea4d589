/*
 * Names kotlinx.coroutines' CoroutineScope LaunchScope here; both names denote one type.
 */
package app.coroutines

typealias LaunchScope = kotlinx.coroutines.CoroutineScope
