package com.weldelix.model;

/**
 * A measured row height (the id) and how many rows have it.
 */
public class Measure {
    private int id;
    private int quantity;

    public Measure(int id, int quantity) {
        this.id = id;
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
