/*
 * Exposes the app's custom permission name as a string constant that code can reference.
 */
package id.solroro.android;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "id.solroro.android.permission.C2D_MESSAGE";

        public permission() {
        }
    }
}
