/*
 * Fires a single fixed choice into onSelect, with value deciding which one: a gender, a payment
 * method, a frequency or duration model, a null, or a PickerMode. Each branch builds or looks up
 * one value, passes it to onSelect and returns Unit. The exception is value 2, which returns
 * whatever ParserDslKt.a gives for onSelect.
 */
package app.ui;

import app.model.ByDaySpan;
import app.model.ByTotalDays;
import app.model.DaysPerMonth;
import app.model.DaysPerWeek;
import app.model.EveryDay;
import app.model.EveryWeek;
import app.model.FrequencyTransitionOption;
import io.ktor.http.parsing.ParserDslKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod;
import studio.melsaro.data.model.Gender;

public final class SampleSelector
implements Function0 {
    public final int value;
    public final Function1 onSelect;

    public SampleSelector(int value, Function1 onSelect) {
        this.value = value;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (this.value) {
            // Any value outside 0 to 12 lands here and selects Gender.Female.
            default: {
                this.onSelect.invoke(Gender.Female);
                return Unit.INSTANCE;
            }
            case 12: {
                this.onSelect.invoke(Gender.Male);
                return Unit.INSTANCE;
            }
            case 11: {
                this.onSelect.invoke(PaymentMethod.Wechat);
                return Unit.INSTANCE;
            }
            case 10: {
                this.onSelect.invoke(PaymentMethod.Alipay);
                return Unit.INSTANCE;
            }
            case 9: {
                // Case 9 gives DaysPerMonth(1) and case 7 gives DaysPerWeek(1); these objects are
                // built fresh on every call.
                Object object = new DaysPerMonth(1);
                this.onSelect.invoke(object);
                return Unit.INSTANCE;
            }
            case 7: {
                Object object = new DaysPerWeek(1);
                this.onSelect.invoke(object);
                return Unit.INSTANCE;
            }
            case 8: {
                Object object = EveryDay.INSTANCE;
                this.onSelect.invoke(object);
                return Unit.INSTANCE;
            }
            case 6: {
                // EveryWeek is built from l7.p0_2.x applied to FrequencyTransitionOption.Monday.
                Object object = new EveryWeek(l7.p0_2.x(FrequencyTransitionOption.Monday));
                this.onSelect.invoke(object);
                return Unit.INSTANCE;
            }
            case 5: {
                // Value 5 passes null, so onSelect must accept a null argument.
                this.onSelect.invoke(null);
                return Unit.INSTANCE;
            }
            case 4: {
                Object object = new ByTotalDays(1);
                this.onSelect.invoke(object);
                return Unit.INSTANCE;
            }
            case 3: {
                // ByDaySpan gets -1, while ByTotalDays above gets 1.
                Object object = new ByDaySpan(-1);
                this.onSelect.invoke(object);
                return Unit.INSTANCE;
            }
            case 2: {
                return ParserDslKt.a(this.onSelect);
            }
            case 1: {
                Object object = new PickerMode(0);
                this.onSelect.invoke(object);
                return Unit.INSTANCE;
            }
            // Value 0 has no body of its own and continues past the switch to the PickerMode(1)
            // call below, so 0 selects Input and 1 selects Picker.
            case 0:
        }
        Object object = new PickerMode(1);
        this.onSelect.invoke(object);
        return Unit.INSTANCE;
    }
}
