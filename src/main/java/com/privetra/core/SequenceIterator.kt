/*
 * Iterates a SeededSequence lazily: the first value is seedProvider's, each later one is
 * stepFunction applied to the previous, and a null ends iteration.
 */
package com.privetra.core

import java.util.NoSuchElementException

class SequenceIterator(private val sequence: SeededSequence) : Iterator<Any> {
    // -2: not started, -1: value consumed, 0: exhausted, 1: value ready
    private var state: Int = -2
    private var nextValue: Any? = null

    /**
     * Runs only while no value is ready, so repeated hasNext calls never advance the sequence.
     */
    private fun calcNext() {
        nextValue = if (state == -2) sequence.seedProvider() else sequence.stepFunction.invoke(nextValue!!)
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            calcNext()
        }
        return state == 1
    }

    override fun next(): Any {
        if (state < 0) {
            calcNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = nextValue as Any
        state = -1
        return result
    }
}
