/*
 * Callback through which a permission request reports whether access was granted and which
 * permissions were denied.
 */
package com.elmelin.prayerassistant;

import java.util.List;

interface PermissionCallback {
    public void onPermissionResult(boolean granted, List<String> deniedPermissions);
}
