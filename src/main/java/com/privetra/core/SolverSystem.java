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

    public SolverSystem() {
        cache.indexedVariables = variables;
    }

    public final LinearSolverVariable createVariable(Object anchor) {
        WidgetAnchor owner = (WidgetAnchor) anchor;
        if (owner.solverVariable == null) {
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
        variable.strengths[Math.min(strength, variable.strengths.length - 1)] += 1f;
        variable.constant = other.constant + margin;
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
