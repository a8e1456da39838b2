/*
 * Mutable key whose equality and hash depend on index alone. Two keys with the same index are
 * equal even when offset or selected differ.
 */
package cast.ui;

public final class ItemKey {
    public int index;
    public int offset;
    public boolean selected;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemKey)) {
            return false;
        }
        boolean equal = false;

        if (index == ((ItemKey) o).index) {
            equal = true;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        return Integer.valueOf(index).hashCode();
    }
}
