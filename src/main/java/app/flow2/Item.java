/*
 * Holds an immutable pair of int ids, title and image, as a ListEntry with value equality over
 * both fields.
 */
package app.flow2;

public final class Item extends ListEntry {
    public final int title;
    public final int image;

    public Item(int title, int image){
        this.title = title;
        this.image = image;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Item)) {
            return false;
        }
        return title == ((Item) obj).title && image == ((Item) obj).image;
    }

    @Override
    public int hashCode() {
        // Combines both fields as title * 31 + image; for title 2 and image 5 the hash is 67.
        // Large ids wrap on overflow, and equal items always hash alike.
        return title * 31 + image;
    }

    @Override
    public String toString() {
        return "Item(title=" + title + ", image=" + image + ')';
    }
}
