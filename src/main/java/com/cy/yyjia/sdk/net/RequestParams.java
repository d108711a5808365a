/*
 * Joins name=value pairs with '&', each side percent-encoded by Uri.encode, in put order; build
 * returns the text so far, which is empty before any put.
 */
package com.cy.yyjia.sdk.net;

import android.net.Uri;

/**
 * A form body (application/x-www-form-urlencoded), built field by field.
 */
public class RequestParams {
    private final StringBuilder body = new StringBuilder();

    public void put(String name, String value) {
        if (body.length() > 0) {
            body.append('&');
        }
        body.append(Uri.encode(name)).append('=').append(Uri.encode(value));
    }

    public String build() {
        return body.toString();
    }
}
