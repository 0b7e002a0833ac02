package com.esports.service.main;

/**
 * Callback of the server tasks of this package: receives the server's reply text, in the form
 * "STATUS|message" (only "OK" is success), or an error text when the server could not be reached.
 */
public interface AsyncResponse {
    String processFinish(String output);
}
