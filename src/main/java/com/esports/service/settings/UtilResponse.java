package com.esports.service.settings;

/**
 * Answer of a NoInternetDialog: checkFinish(true) when the user asks to try again.
 */
public interface UtilResponse {
    boolean checkFinish(boolean status);
}
