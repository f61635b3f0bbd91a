/*
 * Null-tolerant emptiness and size checks for collections and arrays, where null counts as empty
 * with size 0, plus an element copy into an array the caller supplies.
 */
package com.garveto.baitingsdk.util;

import java.util.Collection;

public class CollectionHelp {
    public CollectionHelp() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Object[] c) {
        return c == null || c.length == 0;
    }

    public static int getSize(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int getSize(Object[] c) {
        return c == null ? 0 : c.length;
    }

    /**
     * Fills newT from index 0 up to newT.length, so original must be at least that long or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static <T> T[] copyOf(T[] original,T[] newT) {
        for (int i = 0; i < newT.length; i++) {
            newT[i] = original[i];
        }

        return newT;
    }
}
