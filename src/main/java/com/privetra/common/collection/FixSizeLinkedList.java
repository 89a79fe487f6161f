/*
 * LinkedList that add and addFirst keep at or below a set capacity. add evicts the oldest element
 * from the head, and addFirst evicts from the tail. Changing the capacity does not trim the list;
 * keepBack or keepFront must then be called, and each returns the elements it dropped.
 */
package com.privetra.common.collection;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 固定大小的LinkedList，保证加入的数据一直是固定的大小
 */
public class FixSizeLinkedList<T> extends LinkedList<T> {
    private static final long serialVersionUID = 3292612616231532364L;

    /**
     * 集合大小
     */
    private int capacity;


    /**
     * 返回指定容量的固定大小集合
     */
    public FixSizeLinkedList(int capacity) {
        // Capacity should be at least 1. With 0, add and addFirst call removeFirst or removeLast
        // on an empty list, which throws NoSuchElementException.
        this.capacity = capacity;
    }

    /**
     * With capacity 3, the five adds print [1, 2], [1, 2, 3], [2, 3, 4] and then [3, 4, 5].
     */
    public static void main(String[] args) {
        FixSizeLinkedList<String> numList = new FixSizeLinkedList<String>(3);
        numList.add("1");
        numList.add("2");
        System.out.println(numList);
        numList.add("3");
        System.out.println(numList);
        numList.add("4");
        System.out.println(numList);
        numList.add("5");
        System.out.println(numList);
    }

    /**
     * 不支持这个方法
     */
    @Override
    public void add(int index, T element) {
        // Always throws, so positional inserts cannot grow the list past its capacity.
        throw new RuntimeException("Not support method");
    }

    @Override
    public void addFirst(T element) {
        // When the list is full the tail is dropped, keeping the newest elements at the head.
        if (super.size() + 1 > capacity) {
            super.removeLast();
        }
        super.addFirst(element);
    }

    public List<T> keepBack() {
        ArrayList<T> unKeep = new ArrayList<>();
        // Trims from the head until the size fits. For example, [a, b, c, d] with capacity 2 keeps
        // [c, d] and returns [a, b].
        while (this.size() > capacity) {
            T removed = super.removeFirst();
            unKeep.add(removed);
        }
        return unKeep;
    }

    public List<T> keepFront() {
        ArrayList<T> unKeep = new ArrayList<>();
        // Trims from the tail instead. [a, b, c, d] with capacity 2 keeps [a, b] and returns [d,
        // c] in removal order.
        while (this.size() > capacity) {
            T removed = super.removeLast();
            unKeep.add(removed);
        }
        return unKeep;
    }

    @Override
    public boolean add(T e) {
        // Full list [1, 2, 3] with capacity 3 plus 4 becomes [2, 3, 4]; the result is always true.
        if (super.size() + 1 > capacity) {
            super.removeFirst();
        }
        return super.add(e);
    }

    public void setCapacity(int capacity) {
        // Does not remove anything; a lowered capacity only takes effect on the next add or
        // addFirst, or after keepBack or keepFront.
        this.capacity = capacity;
    }
}
