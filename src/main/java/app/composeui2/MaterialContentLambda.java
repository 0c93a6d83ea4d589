/*
 * Holds ten dialog arguments and, when invoked with a composer, passes them in constructor order
 * to DialogsKt.showTwoButtonDialog, then returns Unit.INSTANCE.
 */
package app.composeui2;

import compose.ComposeNodes;
import compose.Composer;

import functions.Callback;
import functions.Function2;

import lang.Unit;

import modifier.Modifier2;

/**
 * Every field is final and set only in the constructor, so each invocation draws the dialog from
 * the same captured inputs.
 */
public final class MaterialContentLambda implements Function2 {
    public final Callback $leadingIcon;
    public final Callback $trailingIcon;
    public final Modifier2 $selectedDate;
    public final String $hasAlarm;
    public final String $alarmTime;
    public final String $alarmSoundUri;
    public final Callback $showWeekdaysPicker;
    public final String $repeatDaysOfWeek;
    public final boolean $isAlarmSoundDialogVisible;
    public final boolean $useBuiltInText;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming flags are unboxed but not used; the dialog always gets
        // updateChangedFlags(24625).
        DialogsKt.showTwoButtonDialog(this.$leadingIcon, this.$trailingIcon, this.$selectedDate, this.$hasAlarm, this.$alarmTime, this.$alarmSoundUri, this.$showWeekdaysPicker, this.$repeatDaysOfWeek, this.$isAlarmSoundDialogVisible, this.$useBuiltInText, composer, ComposeNodes.updateChangedFlags(24625));
        return Unit.INSTANCE;
    }

    /**
     * The last int parameter is not stored. Every other argument maps one-to-one onto the field at
     * the same position.
     */
    public MaterialContentLambda(Callback callback, Callback callback2, Modifier2 modifier2, String str, String str2, String str3, Callback callback3, String str4, boolean z, boolean z2, int i) {
        this.$leadingIcon = callback;
        this.$trailingIcon = callback2;
        this.$selectedDate = modifier2;
        this.$hasAlarm = str;
        this.$alarmTime = str2;
        this.$alarmSoundUri = str3;
        this.$showWeekdaysPicker = callback3;
        this.$repeatDaysOfWeek = str4;
        this.$isAlarmSoundDialogVisible = z;
        this.$useBuiltInText = z2;
    }
}
