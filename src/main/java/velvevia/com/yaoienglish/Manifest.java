/*
 * Holds the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package velvevia.com.yaoienglish;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="velvevia.com.yaoienglish.permission.C2D_MESSAGE";
    }
}
