/*
 * Carries an equip image string and a consumable count together as one value.
 */
package app.model2

data class BackpackImageAndCountResult(
    val equipImage: String,
    val consumableCount: Int
)
