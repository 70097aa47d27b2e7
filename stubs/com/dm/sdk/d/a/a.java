/*
 * Stand-in for the DuoMeng ad SDK's error (the SDK is not rebuilt here): a() the code, b() the
 * message.
 */
package com.dm.sdk.d.a;

public class a {

    private final int code;
    private final String message;

    public a(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
