/*
 * Names app.model.CustomizationPart CharacterCustomizationType here; both names denote one type.
 */
package app.data.model

typealias CharacterCustomizationType = app.model.CustomizationPart
