package app.equipment

/** Base of the six equipment slots a character wears (head, hands, top, bottom, back). */
abstract class EquipmentPart
