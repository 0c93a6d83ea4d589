/*
 * Pairs an Item with its onClick dispatcher as a SlotLambda value.
 */
package studio.melsaro.ui

import app.ui.LambdaDispatcher

data class BackpackModelDetail(
    val model: Item,
    val onClick: LambdaDispatcher
) : SlotLambda()
