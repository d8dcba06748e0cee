/*
 * Holds one permission name string as a constant under Manifest.permission.
 */
package lorvetor.nsugradetracker;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "lorvetor.nsugradetracker.permission.C2D_MESSAGE";
    }
}
