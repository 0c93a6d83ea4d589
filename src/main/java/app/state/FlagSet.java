/*
 * Base for flag holders; toString prints only the concrete class's simple name, never the flag
 * bits.
 */
package app.state;

public abstract class FlagSet {
    public FlagSet() {
        super();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        return sb.toString();
    }

    public abstract int getFlags();
}
