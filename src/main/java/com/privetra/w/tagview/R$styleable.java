/*
 * Holds one public array of resource attribute identifiers for this package, kept in a fixed
 * order.
 */
package com.privetra.w.tagview;

public final class R$styleable {
    /**
     * There are thirty-three entries in two ascending runs. Lookups into this array go by
     * position, so inserting or removing an entry shifts every later index.
     */
    public static final int[] attributes = {
                    2130968732, 2130968733
                    , 2130968734, 2130968735
                    , 2130968736, 2130968737
                    , 2130968738, 2130968739
                    , 2130969102, 2130969103
                    , 2130969104, 2130969105
                    , 2130969106, 2130969107
                    , 2130969108, 2130969109
                    , 2130969110, 2130969111
                    , 2130969112, 2130969113
                    , 2130969114, 2130969115
                    , 2130969116, 2130969117
                    , 2130969118, 2130969119
                    , 2130969120, 2130969121
                    , 2130969122, 2130969123
                    , 2130969124, 2130969125
                    , 2130969126
    };
}
