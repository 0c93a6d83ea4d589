/*
 * Immutable holder of three untyped values, each set once in the constructor.
 */
package app.collections;

public final class Triple {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triple(final Object first, final Object second, final Object third) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
