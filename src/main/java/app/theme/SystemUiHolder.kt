/*
 * Wraps one SystemUiController in a single read-only property.
 */
package app.theme

internal class SystemUiHolder(
    val systemUiController: SystemUiController,
)
