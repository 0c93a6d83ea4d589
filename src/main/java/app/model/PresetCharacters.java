/*
 * Builds fixed starting characters once in a static initializer and exposes three of them as
 * constants. Each preset gets freshly built equipment slots, level and health. All of them share
 * the Ordinary rarity and the novice clothes and trouser drawables. The presets differ in gender,
 * hair, eyes, skin code, the first Level2 argument and the second string argument.
 */
package app.model;

import appearance.SkinColors;
import studio.galvelio.melsaro.R;
import studio.melsaro.data.model.Gender;

public abstract class PresetCharacters {

    /**
     * Male preset built from Level2(0, 0L) and Health(10L, 10L), with hair 25, eye 1 and skin code
     * 53.
     */
    public static final GameCharacter presetMale;

    /**
     * Female preset with the same starter gear as presetMale, but hair 26, eye 14, and skin code
     * 59 with the skin_7 model drawable.
     */
    public static final GameCharacter presetFemale;

    /**
     * Matches presetMale in gender and appearance, but uses Level2(1, 0L) and a non-empty second
     * string argument.
     */
    public static final GameCharacter presetNamedThird;

    static {
        // This single Ordinary rarity is passed to every slot item built below.
        Rarity rarity = Rarity.Ordinary;
        // An empty slot is an item with a null id and a null image, not a null item.
        Head head = new Head(null, null, rarity);
        LeftHand leftHand = new LeftHand(null, null, rarity);
        RightHandCard rightHandCard = new RightHandCard(null, null, rarity);
        // The novice clothes and trouser drawable ids are boxed once here and reused by every
        // outfit below; only the ImageResource wrappers are new each time.
        Integer noviceClothes = Integer.valueOf(R.drawable.novice_clothes);
        Integer noviceClothesModel = Integer.valueOf(R.drawable.novice_clothes_model);
        // ImageResource takes two drawables plus an optional third; the novice pieces pass null
        // for the third.
        TopCard topCard = new TopCard("novice_clothes", new ImageResource(noviceClothes, noviceClothesModel, null), rarity);
        Integer noviceTrouser = Integer.valueOf(R.drawable.novice_trouser);
        Integer noviceTrouserModel = Integer.valueOf(R.drawable.novice_trouser_model);
        Bottom bottom = new Bottom("novice_trouser", new ImageResource(noviceTrouser, noviceTrouserModel, null), rarity);
        Back back = new Back(null, null, rarity);
        Level2 level = new Level2(0, 0L);
        Health health = new Health(10L, 10L);
        Gender gender = Gender.Male;
        HairPart hair = new HairPart(25L, R.drawable.hair_25, R.drawable.hair_25_model);
        EyePart eye = new EyePart(1L, R.drawable.eye_1, R.drawable.eye_1_model);
        // The skin colour is derived from the skin code through SkinColors.colorForCode, so the
        // two stay in step. Changing 53 here means changing both arguments.
        BodyPart body = new BodyPart(R.drawable.skin_1_model, 53L, SkinColors.colorForCode(53L));
        // Both leading string arguments are empty, and the long and the three float arguments are
        // zero.
        presetMale = new GameCharacter("", "", level, 0L, gender, health, 0.0f, 0.0f, 0.0f, head, leftHand, rightHandCard, topCard, bottom, back, hair, eye, body);
        Gender female = Gender.Female;
        // Each preset builds its own slot objects instead of reusing the male ones, so no item
        // object is shared between characters.
        Head head2 = new Head(null, null, rarity);
        LeftHand leftHand2 = new LeftHand(null, null, rarity);
        RightHandCard rightHandCard2 = new RightHandCard(null, null, rarity);
        TopCard topCard2 = new TopCard("novice_clothes", new ImageResource(noviceClothes, noviceClothesModel, null), rarity);
        Bottom bottom2 = new Bottom("novice_trouser", new ImageResource(noviceTrouser, noviceTrouserModel, null), rarity);
        Back back2 = new Back(null, null, rarity);
        Level2 level2 = new Level2(0, 0L);
        Health health2 = new Health(10L, 10L);
        // Female appearance: hair 26 and eye 14, each with its own front and model drawables.
        HairPart hair2 = new HairPart(26L, R.drawable.hair_26, R.drawable.hair_26_model);
        EyePart eye2 = new EyePart(14L, R.drawable.eye_14, R.drawable.eye_14_model);
        BodyPart body2 = new BodyPart(R.drawable.skin_7_model, 59L, SkinColors.colorForCode(59L));
        presetFemale = new GameCharacter("", "", level2, 0L, female, health2, 0.0f, 0.0f, 0.0f, head2, leftHand2, rightHandCard2, topCard2, bottom2, back2, hair2, eye2, body2);
        Head head3 = new Head(null, null, rarity);
        LeftHand leftHand3 = new LeftHand(null, null, rarity);
        RightHandCard rightHandCard3 = new RightHandCard(null, null, rarity);
        TopCard topCard3 = new TopCard("novice_clothes", new ImageResource(noviceClothes, noviceClothesModel, null), rarity);
        Bottom bottom3 = new Bottom("novice_trouser", new ImageResource(noviceTrouser, noviceTrouserModel, null), rarity);
        Back back3 = new Back(null, null, rarity);
        // This Level2 differs from presetMale's only in its first argument: 1 instead of 0.
        Level2 level3 = new Level2(1, 0L);
        Health health3 = new Health(10L, 10L);
        HairPart hair3 = new HairPart(25L, R.drawable.hair_25, R.drawable.hair_25_model);
        EyePart eye3 = new EyePart(1L, R.drawable.eye_1, R.drawable.eye_1_model);
        BodyPart body3 = new BodyPart(R.drawable.skin_1_model, 53L, SkinColors.colorForCode(53L));
        // Reuses the male gender value taken earlier for presetMale.
        presetNamedThird = new GameCharacter("", "张三", level3, 0L, gender, health3, 0.0f, 0.0f, 0.0f, head3, leftHand3, rightHandCard3, topCard3, bottom3, back3, hair3, eye3, body3);
        // This character fills every slot. The headwear supplies front, model and back drawables,
        // and there are weapons in both hands and a back item.
        Head head4 = new Head("headwear_7", new ImageResource(Integer.valueOf(R.drawable.headwear_7), Integer.valueOf(R.drawable.headwear_7_model), Integer.valueOf(R.drawable.headwear_7_model_back)), rarity);
        LeftHand leftHand4 = new LeftHand("leftweapon_1", new ImageResource(Integer.valueOf(R.drawable.leftweapon_1), Integer.valueOf(R.drawable.leftweapon_1_model), null), rarity);
        RightHandCard rightHandCard4 = new RightHandCard("rightweapon_1", new ImageResource(Integer.valueOf(R.drawable.rightweapon_1), Integer.valueOf(R.drawable.rightweapon_1_model), null), rarity);
        TopCard topCard4 = new TopCard("novice_clothes", new ImageResource(noviceClothes, noviceClothesModel, null), rarity);
        Bottom bottom4 = new Bottom("novice_trouser", new ImageResource(noviceTrouser, noviceTrouserModel, null), rarity);
        Back back4 = new Back("backjewelry_1", new ImageResource(Integer.valueOf(R.drawable.backjewelry_1), Integer.valueOf(R.drawable.backjewelry_1_model), null), rarity);
        // Level2(12, 0L) is paired with 12000L as the fourth GameCharacter argument.
        Level2 level4 = new Level2(12, 0L);
        Health health4 = new Health(10L, 10L);
        HairPart hair4 = new HairPart(25L, R.drawable.hair_25, R.drawable.hair_25_model);
        EyePart eye4 = new EyePart(1L, R.drawable.eye_1, R.drawable.eye_1_model);
        BodyPart body4 = new BodyPart(R.drawable.skin_1_model, 53L, SkinColors.colorForCode(53L));
        new GameCharacter("", "李四", level4, 12000L, gender, health4, 0.0f, 0.0f, 0.0f, head4, leftHand4, rightHandCard4, topCard4, bottom4, back4, hair4, eye4, body4);
    }
}
