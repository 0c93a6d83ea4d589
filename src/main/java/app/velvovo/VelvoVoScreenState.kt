/*
 * Holds the screen state: the items that the color picker shows.
 */
package app.velvovo

import rf.b_2

data class VelvoVoScreenState(
    val data: b_2,
)
