/*
 * A SolverRow whose release also decrements the released variable's clientCount, after the base
 * release has run.
 */
package com.privetra.core;

public final class DecrementingRow extends SolverRow {

    public DecrementingRow(Holder holder) {
        super(holder);
    }

    @Override
    public final void release(LinearSolverVariable linearSolverVariable) {
        super.release(linearSolverVariable);
        linearSolverVariable.clientCount--;
    }

}
