/*
 * Creates a new, empty array with one slot per captured flow. The element type depends on kind:
 * Object for 0 and any unrecognised kind, Boolean for 1, and p7.c_2 for 2.
 */
package app.flow2;

public final class ArrayFactory implements vc.a_2 {
    public final zf.i_2[] flows;
    public final int kind;

    public ArrayFactory(zf.i_2[] flows, final int kind) {
        this.kind = kind;
        this.flows = flows;
    }

    @Override
    public Object invoke() {
        switch (kind){
            case 0:
            default:
                // Each call allocates a fresh array, so callers never share one. A zero-length
                // flows array gives a zero-length result.
                return new Object[flows.length];
            case 1:
                return new Boolean[flows.length];
            case 2:
                return new p7.c_2[flows.length];
        }
    }
}
