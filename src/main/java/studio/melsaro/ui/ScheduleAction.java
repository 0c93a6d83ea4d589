/*
 * Captures every argument of one ComposeUiKt.CharacterAvatar call (hair, eyes, body, gender, head,
 * both hands, top, bottom, back and modifier) so the avatar can be composed again with the same
 * inputs. Invoking it with a Composer and an int forwards the stored fields in constructor order,
 * along with two changed masks.
 */
package studio.melsaro.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.Back;
import app.model.BodyPart;
import app.model.Bottom;
import app.model.EyePart;
import app.model.Head;
import app.model.HairPart;
import app.model.LeftHand;
import app.model.RightHand;
import app.model.TopCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import s1.r_2;

import studio.melsaro.data.model.Gender;

public final class ScheduleAction implements Function2 {
    public final HairPart hair;
    public final EyePart eyes;
    public final BodyPart body;
    public final Gender gender;
    public final Head head;
    public final LeftHand leftHand;
    public final RightHand rightHand;
    public final TopCard top;
    public final Bottom bottom;
    public final Back back;
    public final r_2 modifier;
    /**
     * Kept so the second changed mask passed to CharacterAvatar is rebuilt from the value given at
     * construction.
     */
    public final int changedFlags;

    public ScheduleAction(HairPart hair, EyePart eyes, BodyPart body, Gender gender, Head head, LeftHand leftHand, RightHand rightHand, TopCard top, Bottom bottom, Back back, r_2 modifier, int unusedFlags, int changedFlags) {
        this.hair = hair;
        this.eyes = eyes;
        this.body = body;
        this.gender = gender;
        this.head = head;
        this.leftHand = leftHand;
        this.rightHand = rightHand;
        this.top = top;
        this.bottom = bottom;
        this.back = back;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The first mask is always derived from 1 and the second from changedFlags, filling
        // CharacterAvatar's two trailing int parameters.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
        ComposeUiKt.CharacterAvatar(this.hair, this.eyes, this.body, this.gender, this.head, this.leftHand, this.rightHand, this.top, this.bottom, this.back, this.modifier, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
