/*
 * Returns a fixed default skin, eye or hair part for each Gender, built from drawable resources
 * and numeric codes. Each when is an expression without else, so a new Gender value fails to
 * compile until every getter gets a branch.
 */
package app.customization

import app.model.BodyPart
import app.model.EyePart
import app.model.HairPart
import share.UiHelpers
import studio.galvelio.melsaro.R
import studio.melsaro.data.model.Gender

/** Each gender's default skin, eye and hair, used when no customization is chosen. */
object CharacterCustomization {
    fun getSkinForGender(gender: Gender): BodyPart =
        when (gender) {
            // The same code goes both into the part and into UiHelpers.colorForCode, so the two
            // stay in step.
            Gender.Male -> BodyPart(R.drawable.skin_1_model, 53L, UiHelpers.colorForCode(53L))
            Gender.Female -> BodyPart(R.drawable.skin_7_model, 59L, UiHelpers.colorForCode(59L))
        }

    fun getEyeForGender(gender: Gender): EyePart =
        when (gender) {
            Gender.Male -> EyePart(1L, R.drawable.eye_1, R.drawable.eye_1_model)
            Gender.Female -> EyePart(14L, R.drawable.eye_14, R.drawable.eye_14_model)
        }

    fun getHairForGender(gender: Gender): HairPart =
        when (gender) {
            Gender.Male -> HairPart(51L, R.drawable.hair_25, R.drawable.hair_25_model)
            Gender.Female -> HairPart(52L, R.drawable.hair_26, R.drawable.hair_26_model)
        }
}
