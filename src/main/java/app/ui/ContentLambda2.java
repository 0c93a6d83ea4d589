/*
 * Chooses which picker body to draw from the PickerMode given as the second of four arguments,
 * with both bodies drawing on one set of captured state. Mode 0 draws
 * ContentScaffold.pickerContent with the start time and both callbacks. Mode 1 draws
 * PageScaffold.inputContent, which takes the focus handle in place of the start time and
 * onDismiss. Any other mode draws nothing.
 */
package app.ui;

public final class ContentLambda2 implements vc.ShapeRef2 {
    public final Long challengeId;
    public final bd.IntPredicate colors;
    public final ScreenModel dimens;
    public final vc.Function1 onDismiss;
    public final vc.Function1 onSelect;
    public final x1.FocusHandle scope;
    public final app.animation.scale.PickerModel state;
    public final ThemeState shapes;
    public final long startTime;
    public final ContentState typography;

    public ContentLambda2(Long l, long j, vc.Function1 function1, vc.Function1 function12, app.animation.scale.PickerModel pickerModel, bd.IntPredicate intPredicate, ContentState contentState, ThemeState themeState, ScreenModel screenModel, x1.FocusHandle focusHandle) {
        this.challengeId = l;
        this.startTime = j;
        this.onSelect = function1;
        this.onDismiss = function12;
        this.state = pickerModel;
        this.colors = intPredicate;
        this.typography = contentState;
        this.shapes = themeState;
        this.dimens = screenModel;
        this.scope = focusHandle;
    }

    @Override // vc.ShapeRef2
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = ((PickerMode) obj2).mode;
        e1.Composer composer = (e1.Composer) obj3;
        ((Number) obj4).intValue();
        if (i == 0) {
            e1.ComposerImpl composerImpl = (e1.ComposerImpl) composer;
            // Each branch opens a group with its own key through d0 and closes it with p(false)
            // after its call, so a new mode needs a matching pair with a distinct key.
            composerImpl.d0(1567031954);
            ContentScaffold.pickerContent(this.challengeId, this.startTime, this.onSelect, this.onDismiss, this.state, this.colors, this.typography, this.shapes, this.dimens, composerImpl, 0);
            composerImpl.p(false);
        } else if (i == 1) {
            e1.ComposerImpl composerImpl2 = (e1.ComposerImpl) composer;
            composerImpl2.d0(1567050592);
            PageScaffold.inputContent(this.challengeId, this.onSelect, this.state, this.colors, this.typography, this.shapes, this.dimens, this.scope, composerImpl2, 0);
            composerImpl2.p(false);
        } else {
            e1.ComposerImpl composerImpl3 = (e1.ComposerImpl) composer;
            // Unknown modes still open and close an empty group, so the d0/p pairing holds in
            // every branch.
            composerImpl3.d0(1334373351);
            composerImpl3.p(false);
        }
        return fc.Unit.INSTANCE;
    }
}
