/*
 * Emits a composable body when invoked with a Composer and a change mask. It picks one of two
 * values from the held i4_2, depending on the boolean, and combines it with
 * DefaultProvider.Default through a0.i_2.p. It then hands that result, together with a lambda
 * wrapping f3_2 over the held m1.c_2, to e1.v_2.a.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContent
implements Function2 {
    public final i4_2 content;
    public final m1.c_2 enabled;
    public final boolean modifier;

    public BottomSheetContent(i4_2 content, boolean modifier, m1.c_2 enabled) {
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        int changed = ((Number) object2).intValue();
        // The body runs only when composerImpl.T accepts these two values; for mask 2,
        // shouldRender is false and flag is 0, while mask 3 gives true and 1.
        boolean shouldRender = (changed & 3) != 2;
        int flag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(flag, shouldRender)) {
            composerImpl.d0(-864293207);
            composerImpl.p(false);
            e1.f0_2 local = DefaultProvider.Default;
            boolean useFirst = this.modifier;
            i4_2 content = this.content;
            e1.v_2.a(a0.i_2.p(useFirst ? content.a : content.d, local), m1.d_2.d(-893579015, new f3_2(this.enabled, 1), composerImpl), composerImpl, 56);
            composerImpl.d0(-863072055);
            composerImpl.p(false);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }
}
