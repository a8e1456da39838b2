/*
 * Pairs a row height with a count of rows at that height. The height is fixed at construction, but
 * setQuantity can change the count later.
 */
package com.weldelix.model;

/**
 * A measured row height and how many rows have it.
 */
public class Measure {
    private int height;
    private int quantity;

    public Measure(int height, int quantity) {
        this.height = height;
        this.quantity = quantity;
    }

    public int getHeight() {
        return height;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
