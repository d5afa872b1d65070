/*
 * Carries a runtime-permission request as an event: a request code plus one or more permission
 * names, while PermissionsResult holds the code, the names and the grant results that come back
 * for them.
 */
package com.dranotix.mobile.android.library.ui.event;

public class PermissionsRequest
{
    public static final int REQUEST_CODE_LOCATION_PERMISSIONS = 100;
    public static final int REQUEST_CODE_LOCATION_FOR_NOTIFICATION_PERMISSION = 101;
    public static final int REQUEST_CODE_BACKGROUND_LOCATION_FOR_NOTIFICATION_PERMISSION = 102;

    public final String[] permissions;
    public final int requestCode;

    public PermissionsRequest(int requestCode, String... permissions)
    {
        // Rejects an empty varargs call, so every request names at least one permission.
        if (permissions.length == 0)
        {
            throw new IllegalArgumentException("At least one permission must be given.");
        }

        this.requestCode = requestCode;
        this.permissions = permissions;
    } // end constructor

    public static class PermissionsResult
    {
        public final String[] permissions;
        public final int requestCode;
        public final int[] grantResults;

        public PermissionsResult(int requestCode, String[] permissions, int[] grantResults)
        {
            this.requestCode = requestCode;
            // Copies both arrays, so later changes the caller makes to its own arrays do not alter
            // this result.
            this.permissions = permissions.clone();
            this.grantResults = grantResults.clone();
        } // end constructor
    } // end class: PermissionsResult
} // end class: PermissionsRequest
