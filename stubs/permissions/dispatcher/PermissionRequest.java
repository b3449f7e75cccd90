package permissions.dispatcher;

/**
 * Stand-in for PermissionsDispatcher's PermissionRequest (not served by any registry): the choice
 * offered while a permission rationale is shown.
 */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
