package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import java.io.Serializable;

/**
 * An officer assigned to an information report (LapInfoModel's petugases).
 */
public class Petugas implements Serializable {
}
