/*
 * Wraps one Managers record as a grid entry of type TYPE_ITEM, with a position that stays 0 until
 * setPosition is called.
 */
package com.oblemex.ui.adapters.managers;

import com.oblemex.models.pojo.Managers;

import java.io.Serializable;

/**
 * Serializable, so the Managers field must be too; the adapter already hands Managers to
 * putSerializable.
 */
public class ChildItem extends Item implements Serializable {

    private int position;
    private Managers managers;
    private String playerImage;

    public ChildItem(Managers managers) {

        this.managers = managers;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Managers getManagerObject() {
        return managers;
    }

    public void setManagerObject(Managers managers) {
        this.managers = managers;
    }


    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }


}
