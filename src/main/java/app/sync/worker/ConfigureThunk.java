/*
 * Zero-argument action whose meaning is chosen by kind; its two Object slots are cast differently
 * for each kind. Kind 0 calls the callback with number unless the NavHostController's d() returns
 * true. Kind 1 forwards number and both slots to EnumDescriptor.d. Any other kind builds a text
 * summary of a settlement range.
 */
package app.sync.worker;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.internal.EnumDescriptor;

public final class ConfigureThunk implements Function0 {
    public final int kind;
    public final int number;
    public final Object first;
    public final Object second;

    public ConfigureThunk(Object first, Object second, int number, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NavHostController navHostController = (NavHostController) this.first;
                Function1 callback = (Function1) this.second;
                if (!navHostController.d()) {
                    callback.invoke(Integer.valueOf(this.number));
                }
                return Unit.INSTANCE;
            case 1:
                return EnumDescriptor.d(this.number, (String) this.first, (EnumDescriptor) this.second);
            default:
                // With first "A", second "B" and number 3 this returns "startSettlementDate:
                // A\nendSettleDate: B\ndays: 3\n"; a null slot prints as "null".
                return "startSettlementDate: " + this.first + "\nendSettleDate: " + this.second + "\ndays: " + this.number + "\n";
        }
    }

    /**
     * Always sets kind 1, so str and enumDescriptor end up in the EnumDescriptor.d branch.
     */
    public ConfigureThunk(int number, String str, EnumDescriptor enumDescriptor) {
        this.kind = 1;
        this.number = number;
        this.first = str;
        this.second = enumDescriptor;
    }
}
