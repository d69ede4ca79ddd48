/*
 * A three-valued flag stored as 0, 1 or 2, printed as lowercase words.
 */
package com.tapdaq.sdk;

public enum TriState
{
    FALSE(0), TRUE(1), UNKNOWN(2);

    private int value;

    private TriState(int value) {
        this.value = value;
    }

    /**
     * Every integer other than 0 or 1, such as -1 or 5, gives UNKNOWN.
     */
    public static TriState fromValue(int val) {
        switch (val) {
            case 0: return FALSE;
            case 1: return TRUE;
        }

        return UNKNOWN;
    }

    @Override
    public String toString() {
        switch (value) {
            case 0: return "false";
            case 1: return "true";
            default: return "unknown";
        }
    }
}
