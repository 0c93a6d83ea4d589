/*
 * Layer callbacks that resize a layer vertically while a modal's drag offset sits below the
 * anchors' maximum position. Kind 0 scales up by (h + f) / h, where f is that distance. Any other
 * kind applies the inverse factor. Both fix the origin at the top center.
 */
package app.ui;

public final class ProgressFractionCallback implements vc.Function1 {
    public final int kind;
    public final ModalState modalState;

    public ProgressFractionCallback(ModalState modalState, int i) {
        this.kind = i;
        this.modalState = modalState;
    }

    @Override // vc.Function1
    public final Object invoke(Object obj) {
        app.animation.scale.SyncTarget target;
        app.animation.scale.SyncTarget target2;
        switch (this.kind) {
            case 0:
                z1.LayerScope drawWithContent = (z1.LayerScope) obj;
                target = this.modalState.dragState;
                float fH = target.offset.floatValue();
                float fC = target.anchors().maxPosition();
                // Scale by how far the offset lies below the maximum position.
                float f;
                if (fH < fC) {
                    f = fC - fH;
                } else {
                    f = 0.0f;
                }
                // h is the low 32-bit half of size, read as a float. With h of 200 and an offset
                // 50 below the maximum, scaleY is 250 / 200 = 1.25; at or above the maximum it
                // stays 1.
                drawWithContent.setScaleY(f > 0.0f ? (Float.intBitsToFloat((int) (drawWithContent.size & 4294967295L)) + f) / Float.intBitsToFloat((int) (drawWithContent.size & 4294967295L)) : 1.0f);
                // Origin (0.5, 0) keeps the top edge in place while the layer scales.
                drawWithContent.setTransformOrigin(z1.Origins.of(0.5f, 0.0f));
                break;
            default:
                z1.LayerScope $this$null2 = (z1.LayerScope) obj;
                target2 = this.modalState.dragState;
                float fH2 = target2.offset.floatValue();
                float fC2 = target2.anchors().maxPosition();
                float f2;
                if (fH2 < fC2) {
                    f2 = fC2 - fH2;
                } else {
                    f2 = 0.0f;
                }
                // This is the reciprocal of kind 0's factor, so the same numbers give 200 / 250 =
                // 0.8.
                $this$null2.setScaleY(f2 > 0.0f ? 1 / ((Float.intBitsToFloat((int) ($this$null2.size & 4294967295L)) + f2) / Float.intBitsToFloat((int) ($this$null2.size & 4294967295L))) : 1.0f);
                $this$null2.setTransformOrigin(z1.Origins.of(0.5f, 0.0f));
                break;
        }
        return fc.Unit.INSTANCE;
    }
}
