package com.privetra.core;

import io.reactivex.functions.Consumer;

/**
 * An Rx consumer of any value: an error, a result or a subscription, as each implementer takes
 * it (LambdaObserver hands it the error and the subscription).
 */
public interface ErrorConsumer extends Consumer<Object> {
}
