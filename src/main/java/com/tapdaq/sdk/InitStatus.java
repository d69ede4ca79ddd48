/*
 * Lists the initialisation states and maps each one to a readable label; describe throws on null,
 * because switching on a null enum fails.
 */
package com.tapdaq.sdk;

public enum InitStatus
{
    DISABLED, WAITING, SUCCESS, FAILED;

    public static String describe(InitStatus status)
    {
        switch(status){
            case DISABLED: return "Disabled";
            case WAITING: return "Waiting";
            case SUCCESS: return "Initialised";
            case FAILED: return "Failed to initialise";
            default: return "Unknown";
        }
    }
}
