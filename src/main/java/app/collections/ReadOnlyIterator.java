/*
 * Walks a ReadOnlyCollection's keys and values through a Cursor and returns its elements one at a
 * time. The variant field chooses what next() yields: 0 gives an Entry pairing the cursor's
 * current object with the value advance() returns, 1 gives the current object, and any other value
 * gives the advanced value. hasNext defers to the cursor in every variant. remove always throws
 * UnsupportedOperationException, so nothing can be changed through this iterator.
 */
package app.collections;

import entries.Entry;

import cursors.Cursor;

import markers.KMappedMarker;

import java.util.Iterator;

public final class ReadOnlyIterator implements Iterator, KMappedMarker {
    /**
     * Fixed at construction; only next() behaves differently per variant.
     */
    public final int variant;
    public final Cursor source;

    /**
     * All three branches build the same Cursor with mode 1, so the variant never changes how the
     * cursor is set up.
     */
    public ReadOnlyIterator(final ReadOnlyCollection readOnlyCollection, final int variant) {
        super();
        this.variant = variant;
        switch (variant) {
            default: {
                this.source = new Cursor(readOnlyCollection.keys, readOnlyCollection.values, 1);
                break;
            }
            case 1: {
                this.source = new Cursor(readOnlyCollection.keys, readOnlyCollection.values, 1);
                break;
            }
            case 2: {
                this.source = new Cursor(readOnlyCollection.keys, readOnlyCollection.values, 1);
                break;
            }
        }
    }

    @Override
    public boolean hasNext() {
        switch (this.variant) {
            default: {
                return this.source.hasNext();
            }
            case 1: {
                return this.source.hasNext();
            }
            case 0: {
                return this.source.hasNext();
            }
        }
    }

    @Override
    public Object next() {
        switch (this.variant) {
            default: {
                return this.source.advance().value;
            }
            case 1: {
                // Read before advance() so the returned object is the one the cursor held when
                // next() was called.
                final Object current = this.source.current;
                this.source.advance();
                return current;
            }
            case 0: {
                final Object current2 = this.source.current;
                // current is captured before advance() moves the cursor, and advance() then
                // supplies the paired value.
                return new Entry(2, current2, this.source.advance().value);
            }
        }
    }

    @Override
    public void remove() {
        switch (this.variant) {
            default: {
                final StringBuilder sb = new StringBuilder();
                sb.append("Operation is not supported for read-only collection");
                throw new UnsupportedOperationException(sb.toString());
            }
            case 1: {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("Operation is not supported for read-only collection");
                throw new UnsupportedOperationException(sb2.toString());
            }
            case 0: {
                final StringBuilder sb3 = new StringBuilder();
                sb3.append("Operation is not supported for read-only collection");
                throw new UnsupportedOperationException(sb3.toString());
            }
        }
    }
}
