// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): only the members this app
// calls, shrunk names included.
package com.tbruyelle.rxpermissions2;

/** The answer for one permission. */
public class Permission {

    public final String name;
    public final boolean granted;
    /** The same as granted (the shrunk name the app also reads it by). */
    public final boolean Plc;
    /** Denied, and Android would show a rationale (the user did not tick "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.Plc = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
