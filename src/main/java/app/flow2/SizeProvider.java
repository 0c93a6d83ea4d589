/*
 * Returns the result of scope.a.h() each time it is invoked, reading it anew on every call.
 */
package app.flow2;

public final class SizeProvider implements vc.a_2 {
    public final y.y1_2 scope;
    public final int kind;

    public SizeProvider(y.y1_2 scope, int kind) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        // Both branches do the same thing, so kind does not change the result.
        switch (kind){
            default:
                return this.scope.a.h();
            case 0:
                return this.scope.a.h();
        }
    }
}
