package com.privetra.core;

/**
 * One row of the linear system: variable = constant + the sum of its terms (variables).
 */
public class SolverRow {
    public LinearSolverVariable variable;
    public float constant;
    /** True while the row is a constant alone (variable = constant), with no terms. */
    public boolean simple = true;
    public final RowVariables variables;

    public SolverRow(Holder cache) {
        variables = new RowVariables(this, cache);
    }

    /** The row stops using the variable. */
    public void release(LinearSolverVariable variable) {
        variable.removeRow(this);
    }
}
