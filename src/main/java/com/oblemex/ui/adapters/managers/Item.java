/*
 * Base for manager grid entries; the package-private constructor confines subclasses to this
 * package.
 */
package com.oblemex.ui.adapters.managers;

public abstract class Item {
    public static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;
    private String itemTitle;

    Item() {
    }

    public abstract int getTypeItem();
}
