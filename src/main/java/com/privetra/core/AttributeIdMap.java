/*
 * A fixed int-to-int lookup, filled once when the class loads. Its fifty pairs map keys 0 and 10
 * through 58 onto the values 1 through 50, and each value is used once.
 */
package com.privetra.core;

import android.util.SparseIntArray;

public abstract class AttributeIdMap {
   /**
    * SparseIntArray.get(key) returns 0 for an absent key, and no stored value is 0, so a 0 result
    * means the key is missing; for example get(34) gives 8 and get(5) gives 0.
    */
   public static final SparseIntArray keyToValue = new SparseIntArray();

   static {
      // append is fastest when keys arrive in rising order; where they do not, such as 43 before
      // 42, it falls back to a sorted insert, so this order does not change the lookups.
      keyToValue.append(34, 8);
      keyToValue.append(35, 9);
      keyToValue.append(37, 10);
      keyToValue.append(38, 11);
      keyToValue.append(43, 12);
      keyToValue.append(42, 13);
      keyToValue.append(16, 14);
      keyToValue.append(15, 15);
      keyToValue.append(13, 16);
      keyToValue.append(17, 2);
      keyToValue.append(19, 3);
      keyToValue.append(18, 4);
      keyToValue.append(51, 49);
      keyToValue.append(52, 50);
      keyToValue.append(23, 5);
      keyToValue.append(24, 6);
      keyToValue.append(25, 7);
      keyToValue.append(0, 1);
      keyToValue.append(39, 17);
      keyToValue.append(40, 18);
      keyToValue.append(22, 19);
      keyToValue.append(21, 20);
      keyToValue.append(55, 21);
      keyToValue.append(58, 22);
      keyToValue.append(56, 23);
      keyToValue.append(53, 24);
      keyToValue.append(57, 25);
      keyToValue.append(54, 26);
      keyToValue.append(30, 29);
      keyToValue.append(44, 30);
      keyToValue.append(20, 44);
      keyToValue.append(32, 45);
      keyToValue.append(46, 46);
      keyToValue.append(31, 47);
      keyToValue.append(45, 48);
      keyToValue.append(11, 27);
      keyToValue.append(10, 28);
      keyToValue.append(47, 31);
      keyToValue.append(26, 32);
      keyToValue.append(49, 33);
      keyToValue.append(48, 34);
      keyToValue.append(50, 35);
      keyToValue.append(28, 36);
      keyToValue.append(27, 37);
      keyToValue.append(29, 38);
      keyToValue.append(33, 39);
      keyToValue.append(41, 40);
      keyToValue.append(36, 41);
      keyToValue.append(14, 42);
      keyToValue.append(12, 43);
   }
}
