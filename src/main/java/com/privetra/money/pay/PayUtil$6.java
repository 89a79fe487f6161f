/*
 * Map preset at construction with type set to cancelpurchase.
 */
package com.privetra.money.pay;

import java.util.HashMap;

class PayUtil$6 extends HashMap {
    public PayUtil$6() {
        super();
        put("type", "cancelpurchase");
    }
}
