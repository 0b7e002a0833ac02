package com.dinamicmeritummenu.pojo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The drawer menu the server defines: its items in order, each with the id the app opens a page
 * by, a title, an icon and the items of its sub-menu.
 */
public class WraperParser implements Serializable {

    private final ArrayList<MenuItem> menuItems;

    /**
     * Reads the menu from the server's list of items, each {"id", "title", "icon", "items":
     * [sub-items of the same form]}; "icon" and "items" may be left out.
     *
     * @param menu the items
     * @throws JSONException when an item lacks its id or title
     */
    public WraperParser(JSONArray menu) throws JSONException {
        menuItems = readItems(menu);
    }

    private static ArrayList<MenuItem> readItems(JSONArray array) throws JSONException {
        ArrayList<MenuItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            JSONArray children = json.optJSONArray("items");
            items.add(new MenuItem(json.getString("id"), json.getString("title"), json.optString("icon"),
                    children == null ? new ArrayList<MenuItem>() : readItems(children)));
        }
        return items;
    }

    /**
     * @return the top-level items, in drawer order
     */
    public ArrayList<MenuItem> getMenuItems() {
        return menuItems;
    }
}
