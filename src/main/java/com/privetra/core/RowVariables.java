package com.privetra.core;

import java.util.Arrays;

/**
 * A row's terms: for entry e, ids[e] is a variable's sortedIndex and values[e] its factor; the
 * entries are walked from head through next until -1, size of them. The cache holds the
 * variables by index. Adding a term makes the variable know the row; removing it with
 * removeFromDefinition set makes it forget the row.
 */
public final class RowVariables {
    public final SolverRow row;
    public final Holder cache;
    public int head = -1;
    public int size;
    public int[] ids = new int[8];
    public int[] next = new int[8];
    public float[] values = new float[8];

    public RowVariables(SolverRow row, Holder cache) {
        this.row = row;
        this.cache = cache;
    }

    public final void add(LinearSolverVariable variable, float value, boolean removeFromDefinition) {
        for (int e = 0; e < size; e++) {
            if (ids[e] == variable.sortedIndex) {
                values[e] += value;
                if (values[e] == 0f) {
                    remove(variable, removeFromDefinition);
                }
                return;
            }
        }
        if (value == 0f) {
            return;
        }
        if (size == ids.length) {
            ids = Arrays.copyOf(ids, size * 2);
            next = Arrays.copyOf(next, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        ids[size] = variable.sortedIndex;
        values[size] = value;
        size++;
        link();
        variable.addRow(row);
    }

    public final float remove(LinearSolverVariable variable, boolean removeFromDefinition) {
        for (int e = 0; e < size; e++) {
            if (ids[e] == variable.sortedIndex) {
                float value = values[e];
                System.arraycopy(ids, e + 1, ids, e, size - e - 1);
                System.arraycopy(values, e + 1, values, e, size - e - 1);
                size--;
                link();
                if (removeFromDefinition) {
                    variable.removeRow(row);
                }
                return value;
            }
        }
        return 0f;
    }

    private void link() {
        head = size == 0 ? -1 : 0;
        for (int e = 0; e < size; e++) {
            next[e] = e + 1 < size ? e + 1 : -1;
        }
    }
}
