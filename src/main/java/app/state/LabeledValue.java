/*
 * Immutable pair of an int value and a String label; the constructor takes the value first.
 */
package app.state;

public final class LabeledValue {
    public final String label;
    public final int value;

    public LabeledValue(final int value, final String label) {
        super();
        this.value = value;
        this.label = label;
    }
}
