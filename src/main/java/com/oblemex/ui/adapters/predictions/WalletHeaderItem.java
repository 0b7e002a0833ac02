package com.oblemex.ui.adapters.predictions;

/**
 * This class is used as wallet item
 */
public class WalletHeaderItem extends Item {

    /**
     * Returns TYPE_WALLET, which is 10, outside the 0 to 3 range of the other types.
     */
    @Override
    public int getTypeItem() {
        return Item.TYPE_WALLET;
    }

}
