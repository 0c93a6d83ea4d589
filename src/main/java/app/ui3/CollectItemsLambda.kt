/*
 * Collects sum.flow into an ItemCollector built with a fresh empty list, newItems and variant.
 */
package app.ui3

import e1.d1_2

// variant 区分两种收集方式
suspend fun collectItems(
    sum: HabitState,
    newItems: d1_2,
    variant: Int,
) {
    sum.flow.collect(
        ItemCollector(
            itemIds = mutableListOf<HabitType>(),
            itemsIds = newItems,
            variant,
        )
    )
}
