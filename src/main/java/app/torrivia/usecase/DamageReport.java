/*
 * Deferred log message for a damage calculation. The four damage parts are captured at
 * construction, and the text is built only when invoke runs.
 */
package app.torrivia.usecase;

import kotlin.jvm.functions.Function0;

public final class DamageReport implements Function0 {
    public final int checkInDamage;
    public final float total;

    public final int baseDamage;

    public final float attributeDamage;

    public DamageReport(int baseDamage, float attributeDamage, int checkInDamage, float total) {
        this.baseDamage = baseDamage;
        this.attributeDamage = attributeDamage;
        this.checkInDamage = checkInDamage;
        this.total = total;
    }

    @Override
    public final Object invoke() {
        // totalInt truncates toward zero, so a total of 12.9 prints as 12.
        return "2.1 计算挑战伤害信息, baseDamage: " + this.baseDamage + ", attributeDamage: " + this.attributeDamage + ", checkInDamage: " + this.checkInDamage + ", total: " + this.total + ", totalInt: " + ((int) this.total);
    }
}
