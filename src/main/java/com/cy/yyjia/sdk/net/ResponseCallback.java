package com.cy.yyjia.sdk.net;

/**
 * The answer to one request, delivered on the main thread.
 */
public interface ResponseCallback {

    /** The server's answer body. */
    void onSuccess(String response);

    /** The server could not be reached or answered with an HTTP error. */
    void onFailure(String error);
}
