package com.esports.service.settings;

/**
 * Answer of a NoDataDialog: checkData(true) when the user asks to load the data again.
 */
public interface DataDialogResponse {
    boolean checkData(boolean status);
}
