/*
 * A mutable doubly linked node with a data slot, position, owner link and fixed capacity.
 */
package com.privetra.core;

public final class ListNode {
    public ListNode prev;
    public Object data;
    public ListNode next;
    public int pos;
    public ListNode owner;
    public final ShapeContext links = new ShapeContext();
    public final int capacity;
    public ListNode(int arg) {
        this.capacity = arg;
    }
}
