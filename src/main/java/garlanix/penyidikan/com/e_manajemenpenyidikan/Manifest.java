/*
 * Holds the app's C2D_MESSAGE permission name as a constant that code can refer to.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "garlanix.penyidikan.com.e_manajemenpenyidikan.permission.C2D_MESSAGE";
    }
}
