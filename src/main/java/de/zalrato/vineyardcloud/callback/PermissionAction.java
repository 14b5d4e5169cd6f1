/*
 * Callback that receives the result of a permission request as one of the three integer states
 * below.
 */
package de.zalrato.vineyardcloud.callback;

public interface PermissionAction {

    int PERMISSION_STATE_GRANTED = 1;
    int PERMISSION_STATE_DENIED = 2;
    int PERMISSION_STATE_DENIED_PERMANENTLY = 3;



    void execute(int requestedPermissionState);
}
