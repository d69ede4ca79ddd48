/*
 * Mutable holder for one on/off value, starting as off.
 */
package com.elvodex.provpnmstr;

public class ToggleState {
    private boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }
}
