// Stand-in for the ad SDK's (obfuscated) ad error: a code and a message.
package com.tapdaq.sdk.l;

public class b_2 {
    private final int code;
    private final String message;

    public b_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
