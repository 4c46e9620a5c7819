package garlanix.penyidikan.com.e_manajemenpenyidikan.View;

/**
 * Type of FragmentLapPolisi's (unused) recycler helper field.
 */
public interface recycleListener {
}
