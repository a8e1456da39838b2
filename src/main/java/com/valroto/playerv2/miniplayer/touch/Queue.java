/*
 * Keeps touch samples in arrival order in a linked list, oldest at index 0; pushAndShift caps its
 * growth by dropping the oldest sample once the configured maximum is reached.
 */
package com.valroto.playerv2.miniplayer.touch;

import java.util.LinkedList;

public class Queue {
    LinkedList<NodeEvent> list = new LinkedList<>();
    private final int MAX_NUMBER_LIST;

    public Queue(int max_number) {
        this.MAX_NUMBER_LIST = max_number;
    }

    public NodeEvent pop() {

        if (!list.isEmpty()) {

            return list.remove(0);

        } else {
            return null;
        }
    }

    public void push(NodeEvent nodeEvent) {
        list.addLast(nodeEvent);
    }

    public NodeEvent getLast() {
        // Unlike pop, getLast and getFirst throw NoSuchElementException on an empty list instead
        // of returning null.
        return list.getLast();
    }

    public NodeEvent getFirst() {
        return list.getFirst();
    }

    public NodeEvent get(int index) {
        return list.get(index);
    }

    // pop an add
    public void pushAndShift(NodeEvent nodeEvent) {
        // check the tail
        if (list.size() < MAX_NUMBER_LIST) {

            list.addLast(nodeEvent);

        } else {
            // only when the list is full
            pop();
            list.addLast(nodeEvent);
        }

    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public int size(){
        return list.size();
    }


}
