package cast.ui;

public final class ItemKey {
    public int index;
    public int offset;
    public boolean selected;

    /**
     * Only index counts for equality and hashing, so keys differing just in offset or selected are
     * equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemKey)) {
            return false;
        }
        boolean z = false;

        if (index == ((ItemKey) o).index) {
            z = true;
        }

        return z;
    }

    @Override
    public final int hashCode() {
        return Integer.valueOf(index).hashCode();
    }
}
