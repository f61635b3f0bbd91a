/*
 * Contract for items exposed as a numeric id paired with a display name.
 */
package com.garveto.baitingsdk.o;

public interface ValueKey {
    long getID();
    String getName();
}
