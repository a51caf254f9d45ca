/*
 * Stand-in for the GeTui push SDK (not served; a push server cannot be had here). A command result: its action code says which kind it is.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
