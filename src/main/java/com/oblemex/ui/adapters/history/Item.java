/*
 * Base of history list entries: type 1 marks headers, type 2 children.
 */
package com.oblemex.ui.adapters.history;

public abstract class Item {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FIRST_CHILD = 2;

    public abstract int getTypeItem();

}
