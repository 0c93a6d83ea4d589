/*
 * Names Compose foundation's gesture Orientation here; both names denote one type.
 */
package app.dispatch

typealias Orientation = androidx.compose.foundation.gestures.Orientation
