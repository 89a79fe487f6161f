/*
 * Solver variable that keeps a list of the rows using it, held in the rows array, whose first
 * rowCount slots are live. addRow and removeRow keep that list compact and free of duplicates.
 * substitute rewrites every listed row in terms of a defining row and then empties the list. reset
 * returns the counters and indices to their fresh values without touching either array.
 */
package com.privetra.core;

import androidx.constraintlayout.solver.SolverVariable.Type;

import java.util.Arrays;

public final class LinearSolverVariable {

    public float constant;
    public int sortedIndex;
    public int index;
    public Type type;
    public int usageCount;
    public final float[] strengths;
    public SolverRow[] rows;
    public int rowCount;
    public int clientCount;

    @Override
    public final String toString() {
        return "null";
    }

    public final void reset() {
        this.type = Type.UNKNOWN;
        this.usageCount = 0;
        this.sortedIndex = -1;
        this.index = -1;
        this.constant = 0.0F;
        this.rowCount = 0;
        this.clientCount = 0;
    }

    /**
     * Removes only the first slot holding the same reference and shifts later rows left. For
     * [a,b,c], removing b copies c into slot 1, leaving [a,c] with rowCount 2. A row that is not
     * listed changes nothing.
     */
    public final void removeRow(SolverRow row) {
        int count = this.rowCount;
        int shift = 0;
        for (int position = 0; position < count; position++) {
            if (this.rows[position] == row) {
                for (; shift < count - position - 1; shift++) {
                    SolverRow[] array = this.rows;
                    int target = position + shift;
                    array[target] = array[target + 1];
                }

                --this.rowCount;
                return;
            }
        }

    }

    // replaces every use of the definition's variable in the client rows by the definition itself
    public final void substitute(SolverRow definition) {
        int count = this.rowCount;
        int rowIndex = 0;
        while (rowIndex < count) {
            SolverRow row = this.rows[rowIndex];
            RowVariables variables = row.variables;
            int entry = variables.head;
            scan:
            while (true) {
                // Entries form a linked list that starts at head and follows next; counting visits
                // up to size ends the walk after at most size entries.
                int visited = 0;
                for (; entry != -1 && visited < variables.size; entry = variables.next[entry], visited++) {
                    int id = variables.ids[entry];
                    LinearSolverVariable defined = definition.variable;
                    if (id == defined.sortedIndex) {
                        // This is the row's coefficient of the defined variable, for example 2 in
                        // 2x + y. With x defined by entries 3z and constant 4, the row becomes 6z
                        // + y and its constant grows by 8.
                        float factor = variables.values[entry];
                        variables.remove(defined, false);
                        RowVariables source = definition.variables;
                        int sourceEntry = source.head;
                        int sourceVisited = 0;
                        for (; sourceEntry != -1 && sourceVisited < source.size; sourceEntry = source.next[sourceEntry], sourceVisited++) {
                            variables.add(((LinearSolverVariable[]) variables.cache.indexedVariables)[source.ids[sourceEntry]], source.values[sourceEntry] * factor, false);
                        }
                        float oldConstant = row.constant;
                        row.constant = definition.constant * factor + oldConstant;
                        // Removing and adding changed the linked list, so the scan starts again
                        // from head; a row is finished only after a full pass finds no match.
                        entry = variables.head;
                        continue scan;
                    }
                }

                ++rowIndex;
                break;
            }
        }

        this.rowCount = 0;
    }

    public final void addRow(SolverRow row) {
        int position = 0;

        int count;
        for (count = this.rowCount; position < count; ++position) {
            if (this.rows[position] == row) {
                return;
            }
        }

        // Capacity doubles when full, from 8 to 16 and so on; a row already listed returns early,
        // so each row appears once.
        if (count >= this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }

        this.rows[this.rowCount] = row;
        ++this.rowCount;
    }

    public LinearSolverVariable(Type type) {
        // -1 means no index has been assigned, the same value reset writes back.
        this.sortedIndex = -1;
        this.index = -1;
        this.usageCount = 0;
        this.strengths = new float[7];
        this.rows = new SolverRow[8];
        this.rowCount = 0;
        this.clientCount = 0;
        this.type = type;
    }

}
