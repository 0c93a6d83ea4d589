/*
 * Holds one character's identity, level, health, gender, base strength, agility and intelligence,
 * equipped items and appearance parts. The three total methods add each base stat to the matching
 * stat of the six equipment slots (head, both hands, top, bottom, back). Hair, eye and body never
 * count toward these totals.
 */
package app.model

import studio.melsaro.data.model.Gender

data class GameCharacter(

    val id: String,
    val name: String,
    val level: Level2,
    val gemstone: Long,
    val gender: Gender,
    val health: Health,


    val strength: Float,
    val agility: Float,
    val intelligence: Float,

    val head: Head,
    val leftHand: LeftHand,
    val rightHand: RightHandCard,
    val top: TopCard,
    val bottom: Bottom,
    val back: Back,
    val hair: HairPart,

    val eye: EyePart,
    val body: BodyPart
) {


    /**
     * Adds base agility to the six slots' agility, so base 2.0 with a head of 1.5 and every other
     * slot at 0 gives 3.5.
     */
    fun totalAgility(): Float {
        return this.agility + this.head.agility + this.leftHand.agility + this.rightHand.agility + this.top.agility + this.bottom.agility + this.back.agility
    }

    fun totalIntelligence(): Float {
        return this.intelligence + this.head.intelligence + this.leftHand.intelligence + this.rightHand.intelligence + this.top.intelligence + this.bottom.intelligence + this.back.intelligence
    }

    fun totalStrength(): Float {
        return this.strength + this.head.strength + this.leftHand.strength + this.rightHand.strength + this.top.strength + this.bottom.strength + this.back.strength
    }

    /**
     * Replaces the data-class default text, and labels the output "Characters".
     */
    override fun toString(): String {
        return "Characters(id=$id, name=$name, level=$level, gemstone=$gemstone, gender=$gender, health=$health, strength=$strength, agility=$agility, intelligence=$intelligence, head=$head, leftHand=$leftHand, rightHand=$rightHand, top=$top, bottom=$bottom, back=$back, hair=$hair, eye=$eye, body=$body)"
    }
}
