package com.privetra.core;

import androidx.constraintlayout.solver.SolverVariable;

import java.util.Arrays;

/**
 * The linear system of a layout's anchors. Each anchor gets its variable (createVariable); a
 * constant position and an equality between two anchors each add a row, and a variable's value
 * (its constant) follows from the rows as they come: a = value, or a = b + margin.
 */
public final class SolverSystem {
    public final Holder cache = new Holder();
    public LinearSolverVariable[] variables = new LinearSolverVariable[32];
    public int variableCount;
    public SolverRow[] rows = new SolverRow[32];
    public int rowCount;
    /** When true, layout copies row constants straight into the variables if every row is simple. */
    public boolean optimized;
    /** The objective row passed to solve; this system's rows are all equalities, so it stays empty. */
    public final SolverRow goal = new SolverRow(cache);

    public SolverSystem() {
        cache.indexedVariables = variables;
    }

    public final LinearSolverVariable createVariable(Object anchor) {
        WidgetAnchor owner = (WidgetAnchor) anchor;
        // A variable from before the last reset is not in this system any more.
        LinearSolverVariable held = owner.solverVariable;
        if (held == null || held.index >= variableCount || variables[held.index] != held) {
            LinearSolverVariable variable = new LinearSolverVariable(SolverVariable.Type.UNRESTRICTED);
            if (variableCount == variables.length) {
                variables = Arrays.copyOf(variables, variableCount * 2);
                cache.indexedVariables = variables;
            }
            variable.sortedIndex = variable.index = variableCount;
            variables[variableCount++] = variable;
            owner.solverVariable = variable;
        }
        return owner.solverVariable;
    }

    public final void addConstant(LinearSolverVariable variable, int value) {
        SolverRow row = addRow(variable, value);
        variable.constant = row.constant;
    }

    /** variable = other + margin; strength ranks the equality against others (kept on the row). */
    public final void addEquality(LinearSolverVariable variable, LinearSolverVariable other, int margin, int strength) {
        SolverRow row = addRow(variable, margin);
        row.variables.add(other, 1f, true);
        row.simple = false;
        variable.strengths[Math.min(strength, variable.strengths.length - 1)] += 1f;
        variable.constant = other.constant + margin;
    }

    /** variable = value, as addConstant. */
    public final void addEquality(LinearSolverVariable variable, int value) {
        addConstant(variable, value);
    }

    /** Empties the system: no variables, no rows. */
    public final void reset() {
        Arrays.fill(variables, 0, variableCount, null);
        Arrays.fill(rows, 0, rowCount, null);
        variableCount = 0;
        rowCount = 0;
    }

    /**
     * Works out every variable from the rows: each row sets its variable to its constant plus its
     * terms' values, and the passes repeat (at most rowCount times) until nothing changes, so rows
     * added before the ones they depend on still come out right. Later rows for the same variable
     * win. goal is the objective row; with equalities only there is nothing to minimise.
     */
    public final void solve(SolverRow goal) {
        for (int pass = 0; pass <= rowCount; pass++) {
            boolean changed = false;
            for (int r = 0; r < rowCount; r++) {
                SolverRow row = rows[r];
                RowVariables terms = row.variables;
                float value = row.constant;
                for (int e = 0; e < terms.size; e++) {
                    value += terms.values[e] * variables[terms.ids[e]].constant;
                }
                if (row.variable.constant != value) {
                    row.variable.constant = value;
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    private SolverRow addRow(LinearSolverVariable variable, float constant) {
        SolverRow row = new SolverRow(cache);
        row.variable = variable;
        row.constant = constant;
        if (rowCount == rows.length) {
            rows = Arrays.copyOf(rows, rowCount * 2);
        }
        rows[rowCount++] = row;
        return row;
    }
}
