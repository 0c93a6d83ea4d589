/*
 * Wraps one of three Koin composable calls as a Function2 over a Composer and an Integer. Invoke
 * forwards the captured owner function, content function and int, together with both call
 * arguments, to the function that switchCode picks.
 */
package lorbezo;

import functions.Function1;
import functions.Function2;

import org.koin.compose.KoinApplicationKt;
import org.koin.compose.scope.KoinScopeKt;

import runtime.Composer;

public final class LorbeZoFunction2 implements Function2 {
    public final int switchCode;
    public final Function1 owner;
    public final Function2 content;
    public final int changed;

    public LorbeZoFunction2(Function1 function1, Function2 function2, int i, int i2) {
        this.switchCode = i2;
        this.owner = function1;
        this.content = function2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int switchCode = this.switchCode;
        Composer composer = (Composer) obj;
        // Unboxing happens before the switch, so a null or non-Integer obj2 fails in every branch.
        int intValue = (Integer) obj2;
        // Codes 0 and 1 pick KoinApplicationKt functions; every other value goes to KoinScopeKt.b.
        switch (switchCode) {
            case 0:
                return KoinApplicationKt.k(this.owner, this.content, this.changed, composer, intValue);
            case 1:
                return KoinApplicationKt.n(this.owner, this.content, this.changed, composer, intValue);
            default:
                return KoinScopeKt.b(this.owner, this.content, this.changed, composer, intValue);
        }
    }
}
