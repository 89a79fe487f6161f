package com.privetra.core;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * A sequence that starts from the value seedProvider gives and gets each later value from the
 * previous one through stepFunction; a null value ends it. It can be iterated more than once:
 * each iterator asks the seed again.
 */
public final class SeededSequence implements Sequence<Object> {
    public final Function0<Object> seedProvider;
    public final Function1<Object, Object> stepFunction;

    public SeededSequence(Function0<Object> seedProvider, Function1<Object, Object> stepFunction) {
        this.seedProvider = seedProvider;
        this.stepFunction = stepFunction;
    }

    @Override
    public Iterator<Object> iterator() {
        return new SequenceIterator(this);
    }
}
