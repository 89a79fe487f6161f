/*
 * Holds seven static final int arrays of resource identifiers, each filled by its initializer when
 * the class loads. Only the references are final: the arrays stay mutable, so a write into one is
 * seen by every reader.
 */
package com.google.android.material;

public final class R$styleable {

    public static final int[] l = new int[]{2130968637};
    public static final int[] ll = new int[]{2130968640};
    public static final int[] IlI = new int[]{16842804, 2130968784, 2130968785};
    public static final int[] I = new int[]{2130968638, 2130968639, 2130968641, 2130968642};
    public static final int[] Il = new int[]{16843017, 16843264, 2130968821};
    public static final int[] lI = new int[]{16843191, 16843192, 16843193, 16843194, 2130968630, 2130968631, 2130968757, 2130968838, 2130968840, 2130968841, 2130968842, 2130968844, 2130968845, 2130969004, 2130969063, 2130969064};
    public static final int[] II = new int[]{16843039, 2130968782, 2130968951};
}
