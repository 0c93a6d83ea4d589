/*
 * Packages the arguments of one time-label call so the call can run later as a two-argument
 * callback, passing every stored field to `VipScreenKt2.TimeLabel`.
 */
package vip;

public final class ContentCallback implements vc.p_2 {

    public final long timestamp;
    public final String label;
    public final s1.r_2 icon;
    public final int flags;
    public final int mode;

    public ContentCallback(long timestamp, String label, s1.r_2 icon, int flags, int mode) {
        this.timestamp = timestamp;
        this.label = label;
        this.icon = icon;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The stored flags are forced to have bit 0 set before they go through `e1.v_2.K`; the
        // incoming `changed` value is read but not used.
        VipScreenKt2.TimeLabel(e1.v_2.K(this.flags | 1), this.mode, this.timestamp, (e1.p_2) composer, this.label, this.icon);
        return fc.h0_2.a;
    }
}
