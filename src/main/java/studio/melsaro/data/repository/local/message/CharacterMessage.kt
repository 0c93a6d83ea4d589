package studio.melsaro.data.repository.local.message

/**
 * Wear item ids. Each literal must match the id of the item it names wherever that id is looked
 * up.
 */
const val DEFAULT_LOWER_WEAR = "novice_trouser"

const val DEFAULT_UPPER_WEAR = "novice_clothes"
