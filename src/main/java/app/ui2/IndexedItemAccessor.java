/*
 * Looks up an item by index in a captured list and returns null, so its only visible effect is the
 * exception List.get raises for an index out of range.
 */
package app.ui2;

import java.util.List;

public final class IndexedItemAccessor implements vc.l_2 {
    public final int kind;
    public final List items;

    public IndexedItemAccessor(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object rawIndex) {
        // Every case, the default included, does the same lookup, so kind does not change the
        // result.
        switch (this.kind) {
            case 0:
                // rawIndex must be a Number: intValue truncates, so 2.7 reads index 2, and a null
                // or non-Number argument throws before the list is touched.
                this.items.get(((Number) rawIndex).intValue());
                return null;
            case 1:
                this.items.get(((Number) rawIndex).intValue());
                return null;
            case 2:
                this.items.get(((Number) rawIndex).intValue());
                return null;
            case 3:
                this.items.get(((Number) rawIndex).intValue());
                return null;
            case 4:
                this.items.get(((Number) rawIndex).intValue());
                return null;
            case 5:
                this.items.get(((Number) rawIndex).intValue());
                return null;
            case 6:
                this.items.get(((Number) rawIndex).intValue());
                return null;
            case 7:
                this.items.get(((Number) rawIndex).intValue());
                return null;
            case 8:
                this.items.get(((Number) rawIndex).intValue());
                return null;
            case 9:
                this.items.get(((Number) rawIndex).intValue());
                return null;
            case 10:
                this.items.get(((Number) rawIndex).intValue());
                return null;
            default:
                int index = ((Number) rawIndex).intValue();
                this.items.get(index);
                return null;
        }
    }
}
