package com.dinamicmeritummenu.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item of the drawer menu.
 */
public class MenuItem implements Serializable {

    private final String id;
    private final String title;
    private final String icon;
    private final ArrayList<MenuItem> items;

    MenuItem(String id, String title, String icon, ArrayList<MenuItem> items) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.items = items;
    }

    /**
     * @return the id the app opens the item's page by
     */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * @return the address of the item's icon ("" when it has none)
     */
    public String getIcon() {
        return icon;
    }

    /**
     * @return the items of the item's sub-menu (empty when it has none)
     */
    public ArrayList<MenuItem> getItems() {
        return items;
    }
}
