/*
 * Turns JSON replies into model objects: Rank, DocMindiks, PersonalCase, Police, LapPolisiModel,
 * SatKer, LPMasukSatkerDirektorat, LPMasuk, LapInfoModel and PoliceDetail, plus one helper that
 * reformats date text. Every method is static and builds fresh objects from its arguments alone,
 * so no state is shared and calls need no particular order. The array methods walk their input and
 * pass each element to a single-object mapper, some of which live here (JSONObjectToCase,
 * JSONObjectToPolice1, JSONObjectToLapPolisi). What a failed read produces depends on where it
 * sits relative to the setter calls: a null result, a skipped element, or an object with some or
 * all fields unset.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Func;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.DocMindik;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.DocMindiks;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPListBerkas;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasuk;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasukSatkerDirektorat;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LapInfoModel;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LapPolisiModel;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.PendidikanReserse;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.PersonalCase;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.PoliceDetail;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Rank;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.RiwayatJabatan;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.SatKer;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {


    /**
     * Fills one Rank from a list of per-level entries and tags it with the given nrp and id. A
     * null or empty array gives null rather than an empty Rank. Each entry must carry lvl,
     * ranking, Nama and jmlpers. If one is missing, the read throws inside the loop and is caught
     * below, and the partly filled Rank is dropped in favour of null.
     */
    public static Rank JSONObjectRank(JSONArray array, String nrp, int id) {
        if (array == null) {
            return null;
        }
        if (array.length() == 0) {
            return null;
        }
        try {
            if (array != null && array.length() <= 0) {
                return null;
            }
            if (array.get(0) == null) {
                return null;
            }

            Rank r = new Rank();
            r.setNRP(nrp);
            r.setPersonalID(id);
            // Levels 1, 2 and 3 fill the Wilayah1 to Wilayah3 slots and level 99 fills Wilayah4;
            // any other lvl is read and then ignored. Nothing checks for duplicates, so a later
            // entry with the same lvl overwrites an earlier one. Example: [{lvl:2, ranking:"5",
            // Nama:"N", jmlpers:"40"}] sets Wilayah2Rank "5", Wilayah2Name "N" and
            // Wilayah2RankFrom "40", and leaves the other three slots as a new Rank holds them.
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                int lvl = object.getInt("lvl");
                String rank = object.getString("ranking");
                String nama = object.getString("Nama");
                String jmlPers = object.getString("jmlpers");
                if (lvl == 1) {
                    r.setWilayah1Rank(rank);
                    r.setWilayah1Name(nama);
                    r.setWilayah1RankFrom(jmlPers);
                }
                if (lvl == 2) {
                    r.setWilayah2Rank(rank);
                    r.setWilayah2Name(nama);
                    r.setWilayah2RankFrom(jmlPers);
                }
                if (lvl == 3) {
                    r.setWilayah3Rank(rank);
                    r.setWilayah3Name(nama);
                    r.setWilayah3RankFrom(jmlPers);
                }
                if (lvl == 99) {
                    r.setWilayah4Rank(rank);
                    r.setWilayah4Name(nama);
                    r.setWilayah4RankFrom(jmlPers);
                }
            }

            return r;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uses the same per-level mapping as the overload above, but reads the entries from the
     * object's dataRank array and takes the identifiers from its Nrp and PersonelId keys. A null
     * object, an empty object, a missing dataRank and an empty dataRank all give null.
     */
    public static Rank JSONObjectRank(JSONObject object) {
        if (object == null) {
            return null;
        }
        if (object.length() == 0) {
            return null;
        }
        try {
            // getJSONArray throws when dataRank is present but is not an array; that goes to the
            // catch below and also yields null.
            if (object.has("dataRank") && object.getJSONArray("dataRank") != null) {
                JSONArray array = object.getJSONArray("dataRank");
                if (array != null && array.length() <= 0) {
                    return null;
                }
                if (array.get(0) == null) {
                    return null;
                }

                Rank r = new Rank();
                // Nrp and PersonelId are read only after the array checks pass. An object lacking
                // either one still returns null through the catch, so a Rank is never returned
                // without both identifiers.
                r.setNRP(object.getString("Nrp"));
                r.setPersonalID(object.getInt("PersonelId"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    int lvl = obj.getInt("lvl");
                    String rank = obj.getString("ranking");
                    String nama = obj.getString("Nama");
                    String jmlPers = obj.getString("jmlpers");
                    if (lvl == 1) {
                        r.setWilayah1Rank(rank);
                        r.setWilayah1Name(nama);
                        r.setWilayah1RankFrom(jmlPers);
                    }
                    if (lvl == 2) {
                        r.setWilayah2Rank(rank);
                        r.setWilayah2Name(nama);
                        r.setWilayah2RankFrom(jmlPers);
                    }
                    if (lvl == 3) {
                        r.setWilayah3Rank(rank);
                        r.setWilayah3Name(nama);
                        r.setWilayah3RankFrom(jmlPers);
                    }
                    if (lvl == 99) {
                        r.setWilayah4Rank(rank);
                        r.setWilayah4Name(nama);
                        r.setWilayah4RankFrom(jmlPers);
                    }
                }
                return r;
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds one DocMindiks holding four parallel lists, in which index i of each list describes
     * the same form category: its DocMindik entries, the sum of their _count values, its fcId and
     * its FormCategory name. Null or empty input gives null, not an empty DocMindiks.
     */
    public static DocMindiks JSONArrayToDocMindiks(JSONArray dokumen) {
        if (dokumen == null) {
            return null;
        }
        if (dokumen.length() <= 0) {
            return null;
        }

        DocMindiks d = new DocMindiks();
        ArrayList<ArrayList<DocMindik>> formsID = new ArrayList<>();
        ArrayList<Integer> docsTotal = new ArrayList<>();
        ArrayList<Integer> docsID = new ArrayList<>();
        ArrayList<String> docsName = new ArrayList<>();

        for (int i = 0; i < dokumen.length(); i++) {
            try {
                // A fresh list is made for each category. fcId, FormCategory and Form_Id are
                // required, and a missing one throws here, so that category is dropped entirely
                // rather than recorded with no forms.
                ArrayList<DocMindik> dDocs = new ArrayList<>();
                JSONObject object = dokumen.getJSONObject(i);
                int id = object.getInt("fcId");
                String name = object.getString("FormCategory");

                JSONArray array1 = object.getJSONArray("Form_Id");
                int jumlah = 0;
                // An empty Form_Id array leaves the category with an empty entry list and a total
                // of 0.
                if (array1 != null && array1.length() > 0) {
                    for (int j = 0; j < array1.length(); j++) {
                        JSONObject object1 = array1.getJSONObject(j);
                        int FormID = object1.getInt("Form_Id");
                        String namaForms = object1.getString("Nama_Forms");
                        int _count = object1.getInt("_count");
                        int bobot = object1.getInt("Bobot");
                        int point = object1.getInt("point");

                        DocMindik dd = new DocMindik();
                        dd.setFormID(FormID);
                        dd.setNamaForms(namaForms);
                        dd.setCount(_count);
                        dd.setBobot(bobot);
                        dd.setPoint(point);

                        dDocs.add(dd);

                        // Running sum of _count across the category's forms: forms with _count 2
                        // and 3 give the category a total of 5. Bobot and point are stored on each
                        // form but take no part in this sum.
                        jumlah = jumlah + _count;
                    }
                }
                // All four adds come at the end of this try. A category whose parse throws is
                // therefore missing from every list at once, and the lists keep the same length
                // and alignment.
                docsTotal.add(jumlah);
                formsID.add(dDocs);
                docsID.add(id);
                docsName.add(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The lists are handed over as built, so each holds one element per category that parsed,
        // in input order.
        d.setFormsID(formsID);
        d.setDocumentsCount(docsTotal);
        d.setDocumentsID(docsID);
        d.setDocumentsName(docsName);

        return d;
    }

    /**
     * Maps one case object to a PersonalCase. Any exception gives null instead of a partly built
     * case, because the PersonalCase is created only after all six reads succeed. That includes a
     * missing key, a value of the wrong type and a null object.
     */
    public static PersonalCase JSONObjectToCase(JSONObject object) {
        try {
            int personelID = object.getInt("personelId");
            int caseID = object.getInt("CaseID");
            int _countBerkas = object.getInt("_countBerkas");
            String NomorLp = object.getString("NomorLp");
            String TanggalLpDibuat = object.getString("TanggalLpDibuat");
            int TahunLp = object.getInt("TahunLp");

            PersonalCase personalCase = new PersonalCase();
            personalCase.setPersonelID(personelID);
            personalCase.setCaseID(caseID);
            personalCase.setCountBerkas(_countBerkas);
            personalCase.setNomorLp(NomorLp);
            personalCase.setTanggalLpDibuat(TanggalLpDibuat);
            // TahunLp is read as an int and stored as its decimal text. A TahunLp that cannot be
            // read as an int fails the read above and never reaches this line.
            personalCase.setTahunLP(TahunLp + "");

            return personalCase;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Always returns a list, which is empty for null or empty input. Elements that
     * JSONObjectToCase rejects are left out. The try wraps the whole loop, so an element that is
     * not an object ends the walk there, and only the cases gathered before it are kept.
     */
    public static ArrayList<PersonalCase> JSONArrayToCases(JSONArray array) {
        ArrayList<PersonalCase> cases = new ArrayList<>();
        if (array != null && array.length() > 0) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    PersonalCase personalCase = JSONObjectToCase(array.getJSONObject(i));
                    if (personalCase != null) {
                        cases.add(personalCase);
                    }
                }
            } catch (Exception e) {

            }
        }
        return cases;
    }

    /**
     * Maps a personel_-prefixed record to a Police and never returns null. Every setter runs only
     * after all reads succeed, so a missing required key sends control to the catch and the
     * returned Police has none of these fields set. Token1, personel_lokasi_polisi_id (default
     * -1), personel_type and MBLToken are optional. The username and the device id each accept one
     * of two key spellings.
     */
    public static Police JSONObjectToPolice2(JSONObject oPolice) {
        Police police = new Police();

        try {
            int personelID = oPolice.getInt("personel_id");
            String satuanKerja = oPolice.getString("personel_satker");
            String nama = oPolice.getString("personel_nama");
            String pangkat = oPolice.getString("personel_pangkat");
            String pangkatSingkat = oPolice.getString("personel_pangkat_singkat");
            String nrp = oPolice.getString("personel_nrp");
            String token = "";
            if (oPolice.has("Token1")) {
                token = oPolice.getString("Token1");
            }
            String username = "";
            // When both spellings are present, the lower-case username key wins. If neither is
            // present, getString throws and every field of the record stays unset.
            if (oPolice.has("username")) {
                username = oPolice.getString("username");
            } else {
                username = oPolice.getString("UserName");
            }
            String jabatan = oPolice.getString("personel_jabatan");
            String agama = oPolice.getString("personel_agama");
            String deviceID = "";
            // device_id is preferred over personel_device_id. If neither exists, the same
            // all-or-nothing failure applies.
            if (oPolice.has("device_id")) {
                deviceID = oPolice.getString("device_id");
            } else {
                deviceID = oPolice.getString("personel_device_id");
            }


            String tglLahir = oPolice.getString("personel_tanggal_lahir");
            // A value wrapped as /Date(...)/ is cut down to the text inside before
            // Func.unixtimeMillisToDate converts it. For example, "/Date(86400000)/" loses
            // "/Date(", ")" and the remaining slash and becomes "86400000". Any hyphens and spaces
            // are also deleted, wherever they appear in the value.
            if (tglLahir != null && tglLahir.contains("Date")) {
                tglLahir = tglLahir.replace("/Date(", "");
                tglLahir = tglLahir.replace(")", "");
                tglLahir = tglLahir.replace("/", "");
                tglLahir = tglLahir.replace("-", "");
                tglLahir = tglLahir.replace(" ", "");

                tglLahir = Func.unixtimeMillisToDate(tglLahir);
            }
            // This test runs after the /Date branch, on either the text that branch produced or
            // the raw value. A value with a T separator keeps only the part before its first T,
            // and Func.dateYMDToDMMMY then reformats that part.
            if (tglLahir.contains("T")) {
                String[] date = tglLahir.split("T");
                tglLahir = Func.dateYMDToDMMMY(date[0]);
            }


            // Exactly "1" maps to PRIA; every other value, including empty text, maps to
            // PEREMPUAN.
            String kelamin = oPolice.getString("personel_kelamin").equalsIgnoreCase("1") ? "PRIA" : "PEREMPUAN";
            String nomorTelepon = oPolice.getString("personel_no_telp");
            String email = oPolice.getString("personel_email");
            String statusKepegawaian = oPolice.getString("personel_kepegawaian");
            String statusKepenyidikan = oPolice.getString("personel_status_kepenyidikan");
            String universitas = oPolice.getString("personel_tempat_pendidikan_reserse");
            String pendidikanPolri = oPolice.getString("personel_pendidikan_polri");
            String tahunLulusPolri = oPolice.getString("personel_tahun_lulus");
            boolean statusReserse = false;
            // tahunPendidikanReserse and tahunPendidikanSerse read the same key, as do universitas
            // and tempatPendidikanSerse. Each pair therefore carries identical text into its two
            // setters.
            String tahunPendidikanReserse = oPolice.getString("personel_tahun_pendidikan_reserse");
            String tahunPendidikanSerse = oPolice.getString("personel_tahun_pendidikan_reserse");
            String tempatPendidikanSerse = oPolice.getString("personel_tempat_pendidikan_reserse");
            String materiPendidikanReserse = oPolice.getString("personel_materi_serse");

            // The Police gets -1 as its lokasi id when personel_lokasi_polisi_id is absent, and ""
            // as its personal type and MBL token when those keys are absent.
            int lokasiID = -1;
            if (oPolice.has("personel_lokasi_polisi_id")) {
                lokasiID = oPolice.getInt("personel_lokasi_polisi_id");
            }
            String personalType = "";
            if (oPolice.has("personel_type")) {
                personalType = oPolice.getString("personel_type");
            }
            String mblToken = "";
            if (oPolice.has("MBLToken")) {
                mblToken = oPolice.getString("MBLToken");
            }

            // id and personelID receive the same value, here and in the other two Police mappers.
            police.setId(personelID);
            police.setToken(token);
            police.setMblToken(mblToken);
            police.setLokasiID(lokasiID);
            police.setPersonalType(personalType);
            police.setDeviceID(deviceID);
            police.setTglLahir(tglLahir);

            police.setPersonelID(personelID);
            police.setNama(nama.trim());
            police.setSatuanKerja(satuanKerja);
            police.setPangkat(pangkat);
            police.setNrp(nrp);
            police.setUserName(username);
            police.setJabatan(jabatan);
            police.setKelamin(kelamin);
            police.setAgama(agama);
            police.setNomorTelepon(nomorTelepon);
            police.setEmail(email);
            police.setStatusKepegawaian(statusKepegawaian);
            police.setStatusJabatanKepenyidikan(statusKepenyidikan);
            police.setUniversitas(universitas);
            police.setPendidikanPolri(pendidikanPolri);
            police.setTahunLulusPolri(tahunLulusPolri);
            police.setTahunPendidikanSerse(tahunPendidikanSerse);
            police.setTempatPendidikanSerse(tempatPendidikanSerse);
            police.setMateriPendidikanReserse(materiPendidikanReserse);
            // The reserse flag is derived from the personel_tahun_pendidikan_reserse text. Null,
            // text that is blank after trimming, or the literal text "null" (e.g. " null ") give
            // false. Anything else, such as "X", gives true.
            if (tahunPendidikanReserse == null || tahunPendidikanReserse.trim().equals("") || tahunPendidikanReserse.trim().equals("null")) {
                statusReserse = false;
            } else {
                statusReserse = true;
            }
            police.setStatusReserse(statusReserse);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return police;
    }
    /**
     * Maps a record with capitalised keys such as PersonelId, Nama and NamaPangkat to a Police. As
     * in the other Police mappers, all reads come before all setters: a single missing required
     * key means the returned Police has none of these fields set, and null is never returned. Only
     * StatusReserse and dataRank may be absent.
     */
    public static Police JSONObjectToPolice1(JSONObject oPolice) {
        Police police = new Police();

        try {
            int personelID = oPolice.getInt("PersonelId");
            String nama = oPolice.getString("Nama");
            String pangkat = oPolice.getString("NamaPangkat");
            String pangkatSingkat = oPolice.getString("SingkatanPangkat");
            String jabatan = oPolice.getString("Jabatan");



            String role = oPolice.getString("lokasiRole");
            String tglLahir = oPolice.getString("TanggalLahir");
            String nomorTelepon = oPolice.getString("NomorTelepon");

            String email = oPolice.getString("Email");
            String nrp = oPolice.getString("Nrp");
            String kelamin = oPolice.getString("JenisKelamin");
            String statusKepenyidikan = oPolice.getString("statusKepenyidikan");
            String agama = oPolice.getString("Agama");
            String gelar = oPolice.getString("Gelar");
            String universitas = oPolice.getString("Universitas");
            String diktuk = oPolice.getString("diktuk");
            String nomorSKEP = oPolice.getString("nomorSKEP");

            String statusReserse = "";
            if (oPolice.has("StatusReserse")) {
                statusReserse = oPolice.getString("StatusReserse");
            }
            String MINDIKTOTAL = oPolice.getString("mindiktotal");
            String JUMLAHPERKARA = oPolice.getString("jumlahPerkara");
            // dataRank is kept as the raw JSONArray, or null when absent, and is not converted to
            // a Rank here.
            JSONArray dataRank = null;
            if (oPolice.has("dataRank")) {
                dataRank = oPolice.getJSONArray("dataRank");
            }


            police.setId(personelID);
            police.setPersonelID(personelID);
            police.setNama(nama.trim());
            police.setDataRanksJSON(dataRank);
            police.setPangkat(pangkat);
            police.setNomerSKEP(nomorSKEP);
            police.setSingktnPangkat(pangkatSingkat);
            police.setLokasiRole(role);
            police.setTglLahir(tglLahir);
            police.setNrp(nrp);
            police.setJabatan(jabatan);
            police.setKelamin(kelamin);
            police.setAgama(agama);
            police.setNomorTelepon(nomorTelepon);
            police.setEmail(email);
            // statusKepenyidikan is stored through setStatusSertifikasiPenyidik, and diktuk goes
            // through setPendidikanPolri below.
            police.setStatusSertifikasiPenyidik(statusKepenyidikan);
            police.setGelar(gelar);

            police.setUniversitas(universitas);
            police.setPendidikanPolri(diktuk);

            // This flag comes from StatusReserse, not from a year field as in JSONObjectToPolice2.
            // An absent key (left as ""), blank text or "0" gives false; "1" or any other text
            // gives true.
            if (statusReserse == null || statusReserse.trim().equals("") || statusReserse.trim().equals("0")) {
                police.setStatusReserse(false);
            } else {
                police.setStatusReserse(true);
            }

            // mindiktotal and jumlahPerkara are required keys and are stored as text.
            police.setMindikTotal(MINDIKTOTAL);
            police.setJumlahPerkara(JUMLAHPERKARA);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return police;
    }

    /**
     * Maps a record keyed NamaPersonel, UserName, StatusKepegawaian and so on to a Police. All 22
     * keys are required. As elsewhere, a missing one means every field of the returned Police
     * stays unset, and null is never returned.
     */
    public static Police JSONObjectToPolice(JSONObject oPolice) {
        Police police = new Police();

        try {
            int personelID = oPolice.getInt("PersonelId");
            String nama = oPolice.getString("NamaPersonel");
            String pangkat = oPolice.getString("Pangkat");
            String nrp = oPolice.getString("Nrp");
            String username = oPolice.getString("UserName");
            String jabatan = oPolice.getString("Jabatan");
            String kelamin = oPolice.getString("JenisKelamin");
            String agama = oPolice.getString("Agama");
            String nomorTelepon = oPolice.getString("NomorTelepon");
            String email = oPolice.getString("Email");
            String statusKepegawaian = oPolice.getString("StatusKepegawaian");
            String statusSertifikasiPenyidik = oPolice.getString("StatusSertifikasiPenyidik");
            String statusJabatanKepenyidikan = oPolice.getString("StatusJabatanKepenyidikan");
            String gelar = oPolice.getString("Gelar");
            String universitas = oPolice.getString("Universitas");
            String pendidikanPolri = oPolice.getString("PendidikanPolri");
            String tahunLulusPolri = oPolice.getString("TahunLulusPolri");
            String statusReserseBelum = oPolice.getString("StatusReserseBelum");
            String statusReserseSudah = oPolice.getString("StatusReserseSudah");
            String tahunPendidikanSerse = oPolice.getString("TahunPendidikanSerse");
            String tempatPendidikanSerse = oPolice.getString("TempatPendidikanSerse");
            String materiPendidikanReserse = oPolice.getString("MateriPendidikanReserse");

            police.setId(personelID);
            police.setPersonelID(personelID);
            police.setNama(nama.trim());
            police.setPangkat(pangkat);
            police.setNrp(nrp);
            police.setUserName(username);
            police.setJabatan(jabatan);
            police.setKelamin(kelamin);
            police.setAgama(agama);
            police.setNomorTelepon(nomorTelepon);
            police.setEmail(email);
            police.setStatusKepegawaian(statusKepegawaian);
            police.setStatusSertifikasiPenyidik(statusSertifikasiPenyidik);
            police.setStatusJabatanKepenyidikan(statusJabatanKepenyidikan);
            police.setGelar(gelar);
            police.setUniversitas(universitas);
            police.setPendidikanPolri(pendidikanPolri);
            police.setTahunLulusPolri(tahunLulusPolri);
            police.setStatusReserse(statusReserseBelum.equals(""));
            police.setTahunPendidikanSerse(tahunPendidikanSerse);
            police.setTempatPendidikanSerse(tempatPendidikanSerse);
            police.setMateriPendidikanReserse(materiPendidikanReserse);

            // This test overrides the flag set from StatusReserseBelum just above, so
            // StatusReserseSudah alone decides the final value. Null, blank text or the text
            // "null" give false; anything else gives true.
            if (statusReserseSudah == null || statusReserseSudah.trim().equals("") || statusReserseSudah.trim().equals("null")) {
                police.setStatusReserse(false);
            } else {
                police.setStatusReserse(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return police;
    }

    /**
     * Each element goes through JSONObjectToPolice1, which never returns null. Every object
     * element therefore yields one Police, possibly with no fields set, and only an element that
     * is not an object is skipped. A null array throws NullPointerException at length().
     */
    public static ArrayList<Police> JSONArrayToPolices(JSONArray array) {
        ArrayList<Police> polices = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject oPolice = array.getJSONObject(i);
                Police police = JSONObjectToPolice1(oPolice);
                polices.add(police);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return polices;
    }

    /**
     * Maps one LP object to a LapPolisiModel. All scalar keys are required and their text is
     * trimmed. Their setters run only after every read, so a missing scalar gives a model with
     * none of them set. The anggotaSidik and listBerkas sections run afterwards: a failure inside
     * them keeps the scalars but drops that section and any section after it.
     */
    public static LapPolisiModel JSONObjectToLapPolisi(JSONObject oLapPolisi) {
        LapPolisiModel laporan_polisi = new LapPolisiModel();
        try {
            int id = oLapPolisi.getInt("LpId");
            String nomorLp = oLapPolisi.getString("NomorLp").trim();
            String modelLP = oLapPolisi.getString("ModelLP").trim();
            String tanggal = oLapPolisi.getString("Tanggal").trim();
            String jenisPerkara = oLapPolisi.getString("JENIS_PERKARA").trim();
            String undangUndang = oLapPolisi.getString("UNDANG_UNDANG").trim();
            String PASAL = oLapPolisi.getString("PASAL").trim();
            String description = oLapPolisi.getString("Description").trim();
            String lokasiPolisiNama = oLapPolisi.getString("LokasiPolisiNama").trim();
            String namaSatker = oLapPolisi.getString("namaSatker").trim();
            String daftarPelapor = oLapPolisi.getString("DAFTAR_PELAPOR").trim();
            String daftarKorban = oLapPolisi.getString("DAFTAR_KORBAN").trim();
            String daftarSaksi = oLapPolisi.getString("DAFTAR_SAKSI").trim();
            String daftarTerlapor = oLapPolisi.getString("DAFTAR_TERLAPOR").trim();
            String daftarTSK = oLapPolisi.getString("DAFTAR_TSK").trim();
            // LpId is read twice, so id and lpId always carry the same value.
            int lpId = oLapPolisi.getInt("LpId");
            int caseId = oLapPolisi.getInt("CaseId");
            String namaKatim = oLapPolisi.getString("namaKatim").trim();
            String pangkatKatim = oLapPolisi.getString("pangkatKatim").trim();
            String jabatanKatim = oLapPolisi.getString("jabatanKatim").trim();
            String kontakKatim = oLapPolisi.getString("kontakKatim").trim();
            String nrpKatim = oLapPolisi.getString("nrpKatim").trim();
            // hariKeLP and hariKeSprindik must be readable as ints; otherwise the whole scalar
            // section fails.
            int hariKeLP = oLapPolisi.getInt("hariKeLP");
            int hariKeSprindik = oLapPolisi.getInt("hariKeSprindik");
            String namaLokasiDisposisi = oLapPolisi.getString("namaLokasiDisposisi").trim();
            String statusTerakhir2 = null;
            if (oLapPolisi.has("statusTerakhir")) {
                statusTerakhir2 = oLapPolisi.getString("statusTerakhir").trim();
            }

            String statusTerakhir = null;
            if (oLapPolisi.has("StatusTerakhir")) {
                statusTerakhir = oLapPolisi.getString("StatusTerakhir").trim();
            }

            // "StatusTerakhir" takes precedence; "statusTerakhir" is the fallback
            if (statusTerakhir == null) {
                statusTerakhir = statusTerakhir2;
            }
            String tanggalKatim = oLapPolisi.getString("TanggalKatim").trim();
            // Each list arrives wrapped in tag markup, which these removals strip in order:
            // brackets, then the tag name, then slashes. "<NamaPelapor>X</NamaPelapor>" becomes
            // "NamaPelaporX/NamaPelapor", then "X/", then "X". Several tagged names run together
            // with no separator: two tags holding X and Y give "XY". Slashes and the tag word are
            // removed wherever they appear, including inside a name.
            daftarPelapor = daftarPelapor.replace("<", "");
            daftarPelapor = daftarPelapor.replace(">", "");
            daftarPelapor = daftarPelapor.replace("NamaPelapor", "");
            daftarPelapor = daftarPelapor.replace("/", "");

            daftarKorban = daftarKorban.replace("<", "");
            daftarKorban = daftarKorban.replace(">", "");
            daftarKorban = daftarKorban.replace("NamaKorban", "");
            daftarKorban = daftarKorban.replace("/", "");

            daftarSaksi = daftarSaksi.replace("<", "");
            daftarSaksi = daftarSaksi.replace(">", "");
            daftarSaksi = daftarSaksi.replace("NamaSaksi", "");
            daftarSaksi = daftarSaksi.replace("/", "");

            daftarTerlapor = daftarTerlapor.replace("<", "");
            daftarTerlapor = daftarTerlapor.replace(">", "");
            daftarTerlapor = daftarTerlapor.replace("NamaTerlapor", "");
            daftarTerlapor = daftarTerlapor.replace("/", "");

            daftarTSK = daftarTSK.replace("<", "");
            daftarTSK = daftarTSK.replace(">", "");

            // The TSK list may be tagged with either NamaTersangka or NamaTsk; both words are
            // removed before the slashes.
            daftarTSK = daftarTSK.replace("NamaTersangka", "");
            daftarTSK = daftarTSK.replace("NamaTsk", "");
            daftarTSK = daftarTSK.replace("/", "");

            laporan_polisi.setId(id);
            laporan_polisi.setNomorLp(nomorLp);
            laporan_polisi.setModelLP(modelLP);
            laporan_polisi.setTanggal(tanggal);
            laporan_polisi.setJENIS_PERKARA(jenisPerkara);
            laporan_polisi.setUNDANG_UNDANG(undangUndang);
            laporan_polisi.setPASAL(PASAL);
            laporan_polisi.setDescription(description);
            laporan_polisi.setLokasiPolisiNama(lokasiPolisiNama);
            laporan_polisi.setNamaSatker(namaSatker);
            laporan_polisi.setLpId(lpId);
            laporan_polisi.setCaseId(caseId);
            laporan_polisi.setNamaKatim(namaKatim);
            laporan_polisi.setPangkatKatim(pangkatKatim);
            laporan_polisi.setJabatanKatim(jabatanKatim);
            laporan_polisi.setKontakKatim(kontakKatim);
            laporan_polisi.setNrpKatim(nrpKatim);
            laporan_polisi.setHariKeLP(hariKeLP);
            laporan_polisi.setHariKeSprindik(hariKeSprindik);
            laporan_polisi.setNamaLokasiDisposisi(namaLokasiDisposisi);
            // A model whose source has neither status key keeps whatever statusTerakhir it was
            // created with.
            if (statusTerakhir != null) {
                laporan_polisi.setStatusTerakhir(statusTerakhir);
            }
            laporan_polisi.setTanggalKatim(tanggalKatim);
            laporan_polisi.setDaftarPelapor(daftarPelapor);
            laporan_polisi.setDaftarKorban(daftarKorban);
            laporan_polisi.setDaftarSaksi(daftarSaksi);
            laporan_polisi.setDaftarTerlapor(daftarTerlapor);
            laporan_polisi.setDaftarTSK(daftarTSK);

            // Each member object must hold CaseID, PersonelID, Nrp, Nama, Pangkat, Jabatan and
            // NomorTelepon, and only those seven fields are set on its Police; Nama is not trimmed
            // here. A missing key throws to the outer catch. setPolice is then never reached, the
            // members read so far are lost, and the listBerkas section is skipped.
            if (oLapPolisi.has("anggotaSidik")) {
                if (oLapPolisi.get("anggotaSidik") != null) {
                    Object o = oLapPolisi.get("anggotaSidik");
                    JSONArray anggotaSidik;
                    // the list may arrive either as a JSON array or as a string holding one
                    if (o instanceof String) {
                        anggotaSidik = new JSONArray(oLapPolisi.getString("anggotaSidik"));
                    } else {
                        anggotaSidik = oLapPolisi.getJSONArray("anggotaSidik");
                    }
                    if (anggotaSidik != null) {
                        ArrayList<Police> anggotaSidiks = new ArrayList<>();
                        for (int m = 0; m < anggotaSidik.length(); m++) {
                            JSONObject aso = anggotaSidik.getJSONObject(m);
                            if (aso != null) {
                                Police police = new Police();
                                int CaseID = aso.getInt("CaseID");
                                int PersonelID = aso.getInt("PersonelID");
                                String Nrp = aso.getString("Nrp");
                                String Nama = aso.getString("Nama");
                                String Pangkat = aso.getString("Pangkat");
                                String Jabatan = aso.getString("Jabatan");
                                String NomorTelepon = aso.getString("NomorTelepon");
                                police.setCaseID(CaseID);
                                police.setPersonelID(PersonelID);
                                police.setNrp(Nrp);
                                police.setNama(Nama);
                                police.setPangkat(Pangkat);
                                police.setJabatan(Jabatan);
                                police.setNomorTelepon(NomorTelepon);
                                anggotaSidiks.add(police);
                            }
                        }
                        laporan_polisi.setPolice(anggotaSidiks);
                    }
                }
            }

            if (oLapPolisi.has("listBerkas")) {
                if (oLapPolisi.get("listBerkas") != null) {
                    Object o = oLapPolisi.get("listBerkas");
                    JSONArray listBerkas;
                    // listBerkas gets the same handling as anggotaSidik: it may arrive as a real
                    // array or as text holding one.
                    if (o instanceof String) {
                        listBerkas = new JSONArray(oLapPolisi.getString("listBerkas"));
                    } else {
                        listBerkas = oLapPolisi.getJSONArray("listBerkas");
                    }
                    if (listBerkas != null) {
                        ArrayList<LPListBerkas> lpListBerkas = new ArrayList<>();
                        for (int k = 0; k < listBerkas.length(); k++) {
                            JSONObject lbo = listBerkas.getJSONObject(k);
                            if (lbo != null) {
                                LPListBerkas lb = new LPListBerkas();
                                // Case_Id, Forms_Id, Nama_Forms, ordertgl2 and ordertgl are
                                // required in every entry. A missing one throws out of the whole
                                // listBerkas section, so setListBerkas is never called.
                                int Case_Id = lbo.getInt("Case_Id");
                                int Forms_Id = lbo.getInt("Forms_Id");
                                String Nama_Forms = lbo.getString("Nama_Forms");
                                String ordertgl2 = lbo.getString("ordertgl2");
                                String ordertgl = lbo.getString("ordertgl");

                                lb.setCase_Id(Case_Id);
                                lb.setForms_Id(Forms_Id);
                                lb.setNama_Forms(Nama_Forms);
                                lb.setOrdertgl2(ordertgl2);
                                lb.setOrdertgl(ordertgl);

                                // only entries that carry detailBerkas are kept
                                if (lbo.has("detailBerkas")) {
                                    if (lbo.get("detailBerkas") != null) {
                                        // Unlike the outer lists, detailBerkas must be a real JSON
                                        // array; text holding one makes getJSONArray throw. An
                                        // empty array still keeps the entry, with no details. Each
                                        // detail needs No_Berkas, TanggalBerkas and
                                        // warningDateBerkas.
                                        JSONArray detailBerkas = lbo.getJSONArray("detailBerkas");
                                        for (int i = 0; i < detailBerkas.length(); i++) {
                                            LPListBerkas.detailBerkas d = lb.getNewDetailBerkas();
                                            JSONObject dbo = detailBerkas.getJSONObject(i);

                                            String No_Berkas = dbo.getString("No_Berkas");
                                            String TanggalBerkas = dbo.getString("TanggalBerkas");
                                            String warningDateBerkas = dbo.getString("warningDateBerkas");

                                            d.setNo_Berkas(No_Berkas);
                                            d.setTanggalBerkas(TanggalBerkas);
                                            d.setWarningDateBerkas(warningDateBerkas);

                                            lb.addDetails(d);
                                        }
                                        lpListBerkas.add(lb);
                                    }
                                }

                            }
                        }
                        // This call runs whenever listBerkas parsed, even if no entry qualified.
                        // The model then holds an empty list rather than keeping its earlier
                        // value.
                        laporan_polisi.setListBerkas(lpListBerkas);
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return laporan_polisi;
    }

    /**
     * Builds a SatKer from an object whose personel and profil values, and the optional dokumen
     * value, are themselves JSON array text; only the first element of each is read. Returns null
     * if satker_id, satker_nama, personel or profil is missing, or if personel or profil does not
     * parse as an array.
     */
    public static SatKer JSONObjectToSatker(JSONObject object) {

        try {
            int satker_id = object.getInt("satker_id");
            String satker_nama = object.getString("satker_nama");
            String personel = object.getString("personel");
            String profil = object.getString("profil");

            // Text that is not a JSON array, empty text included, throws here, and the method
            // returns null through the catch.
            JSONArray personels = new JSONArray(personel);
            int total_personel = 0;
            int jml_penyidik = 0;
            int jml_penyidik_pembantu = 0;
            int jml_staf = 0;
            // An empty array leaves all four counts at 0. Otherwise all four keys are required in
            // the first element.
            if (!(personel.trim().equals("") || personels == null || personels.length() <= 0)) {


                JSONObject obj = personels.getJSONObject(0);
                total_personel = obj.getInt("total_personel");
                jml_penyidik = obj.getInt("jml_penyidik");
                jml_penyidik_pembantu = obj.getInt("jml_penyidik_pembantu");
                jml_staf = obj.getInt("jml_staf");
            }

            JSONArray profils = new JSONArray(profil);

            String satker_jln = "";
            String satker_kelurahan = "";
            String satker_kecamatan = "";
            String satker_kota = "";
            String satker_provinsi = "";
            String satker_kode_pos = "";
            String satker_kejaksaan = "";
            String satker_pengadilan = "";
            // Every profile key is optional and defaults to "". Elements after the first are
            // ignored.
            if (!(profil.trim().equals("") || profils == null || profils.length() <= 0)) {
                JSONObject obj2 = profils.getJSONObject(0);
                if (obj2.has("satker_jln")) {
                    satker_jln = obj2.getString("satker_jln");
                }
                if (obj2.has("satker_kelurahan")) {
                    satker_kelurahan = obj2.getString("satker_kelurahan");
                }
                if (obj2.has("satker_kecamatan")) {
                    satker_kecamatan = obj2.getString("satker_kecamatan");
                }
                if (obj2.has("satker_provinsi")) {
                    satker_provinsi = obj2.getString("satker_provinsi");
                }
                if (obj2.has("satker_kota")) {
                    satker_kota = obj2.getString("satker_kota");
                }
                if (obj2.has("satker_kode_pos")) {
                    satker_kode_pos = obj2.getString("satker_kode_pos");
                }
                if (obj2.has("satker_kejaksaan")) {
                    satker_kejaksaan = obj2.getString("satker_kejaksaan");
                }
                if (obj2.has("satker_pengadilan")) {
                    satker_pengadilan = obj2.getString("satker_pengadilan");
                }
            }

            int total_dokmindik = 0;
            int jml_sp3 = 0;
            int jml_tahap2 = 0;
            int jml_p21 = 0;
            // The document counts have their own try, so a bad or missing dokumen never turns the
            // SatKer into null. Counters are assigned one at a time, so a failure partway keeps
            // those already read. For example, if jml_sp3 cannot be read as an int,
            // total_dokmindik keeps its value while jml_sp3, jml_p21 and jml_tahap2 stay 0.
            if (object.has("dokumen")) {
                String dokumen = object.getString("dokumen");
                if (dokumen != null && dokumen.length() > 0) {
                    try {
                        JSONArray dokumens = new JSONArray(dokumen);
                        if (!(dokumen.trim().equals("") || dokumens == null || dokumens.length() <= 0)) {
                            JSONObject obj3 = dokumens.getJSONObject(0);
                            if (obj3.has("total_dokmindik")) {
                                total_dokmindik = obj3.getInt("total_dokmindik");
                            }
                            if (obj3.has("jml_sp3")) {
                                jml_sp3 = obj3.getInt("jml_sp3");
                            }
                            if (obj3.has("jml_p21")) {
                                jml_p21 = obj3.getInt("jml_p21");
                            }
                            if (obj3.has("jml_tahap2")) {
                                jml_tahap2 = obj3.getInt("jml_tahap2");
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
            SatKer satker = new SatKer();

            // Counts that were not found stay 0 and address fields that were not found stay "", so
            // every SatKer returned here has all of these setters applied.
            satker.setId(satker_id);
            satker.setName(satker_nama);
            satker.setTotalPersonil(total_personel);
            satker.setJumlahPenyidik(jml_penyidik);
            satker.setJumlahPenyidikPembantu(jml_penyidik_pembantu);
            satker.setJumlahStaff(jml_staf);

            satker.setSatker_jln(satker_jln);
            satker.setSatker_kelurahan(satker_kelurahan);
            satker.setSatker_kecamatan(satker_kecamatan);
            satker.setSatker_provinsi(satker_provinsi);
            satker.setSatker_kota(satker_kota);
            satker.setSatker_kode_pos(satker_kode_pos);
            satker.setSatker_kejaksaan(satker_kejaksaan);
            satker.setSatker_pengadilan(satker_pengadilan);

            satker.setTotalDokDokMindik(total_dokmindik);
            satker.setTotalDokSP3(jml_sp3);
            satker.setTotalDokP21(jml_p21);
            satker.setTotalDokTahap(jml_tahap2);

            return satker;
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds one LPMasukSatkerDirektorat per element. Every key is optional: a missing id becomes
     * -1 and missing text becomes "". An element is kept only when its CaseId is at least 1, so a
     * record without CaseId (left at -1) is dropped.
     */
    public static ArrayList<LPMasukSatkerDirektorat> JSONArrayDocDisposisiSatkerDirektorat(JSONArray listData) {
        ArrayList<LPMasukSatkerDirektorat> lpMasuk = new ArrayList<>();

        for (int i = 0; i < listData.length(); i++) {
            LPMasukSatkerDirektorat lp = new LPMasukSatkerDirektorat();
            try {
                JSONObject object = listData.getJSONObject(i);
                int CaseId = -1;
                if (object.has("CaseId")) {
                    CaseId = object.getInt("CaseId");
                }
                int LpId = -1;
                if (object.has("LpId")) {
                    LpId = object.getInt("LpId");
                }
                String ModelLp = "";
                if (object.has("ModelLp")) {
                    ModelLp = object.getString("ModelLp");
                }
                String NoLp = "";
                if (object.has("NoLp")) {
                    NoLp = object.getString("NoLp");
                }
                String TanggalLp = "";
                if (object.has("TanggalLp")) {
                    TanggalLp = object.getString("TanggalLp");
                }
                String Nama_Forms = "";
                if (object.has("Nama_Forms")) {
                    Nama_Forms = object.getString("Nama_Forms");
                }
                int List_Berkas_Id = -1;
                if (object.has("List_Berkas_Id")) {
                    List_Berkas_Id = object.getInt("List_Berkas_Id");
                }
                int Id_Key = -1;
                if (object.has("Id_Key")) {
                    Id_Key = object.getInt("Id_Key");
                }
                int Forms_Id = -1;
                if (object.has("Forms_Id")) {
                    Forms_Id = object.getInt("Forms_Id");
                }
                String FormCode = "";
                if (object.has("FormCode")) {
                    FormCode = object.getString("FormCode");
                }
                String DibuatOleh = "";
                if (object.has("DibuatOleh")) {
                    DibuatOleh = object.getString("DibuatOleh");
                }
                String Jabatan = "";
                if (object.has("Jabatan")) {
                    Jabatan = object.getString("Jabatan");
                }
                String TanggalDibuat = "";
                if (object.has("TanggalDibuat")) {
                    TanggalDibuat = object.getString("TanggalDibuat");
                }
                String NamaPersonel = "";
                if (object.has("NamaPersonel")) {
                    NamaPersonel = object.getString("NamaPersonel");
                }
                String CreatedDate = "";
                if (object.has("CreatedDate")) {
                    CreatedDate = object.getString("CreatedDate");
                }
                lp.setCaseId(CaseId);
                lp.setLpId(LpId);
                lp.setNoLp(NoLp);
                lp.setModelLp(ModelLp);
                lp.setTanggalLp(TanggalLp);
                lp.setNama_Forms(Nama_Forms);
                lp.setList_Berkas_Id(List_Berkas_Id);
                lp.setId_Key(Id_Key);
                lp.setForms_Id(Forms_Id);
                lp.setFormCode(FormCode);
                // The DibuatOleh text is stored through setDibuatOlehNRP.
                lp.setDibuatOlehNRP(DibuatOleh);
                lp.setJabatan(Jabatan);
                lp.setTanggalDibuat(TanggalDibuat);
                lp.setTanggalLp(TanggalLp);
                lp.setNamaPersonel(NamaPersonel);
                lp.setCreatedDate(CreatedDate);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A failed read skips every setter, as does an element that is not an object. Such an
            // element's CaseId is whatever a new LPMasukSatkerDirektorat holds, and that value
            // decides whether it is kept.
            if (lp.getCaseId() >= 1) {
                lpMasuk.add(lp);
            }
        }

        return lpMasuk;
    }

    /**
     * Builds LPMasuk entries from rows that may come in two shapes. Several fields therefore
     * accept two keys, and the key read second wins when both exist. Most keys are optional, but
     * JenisKejahatanLp, NamaPerwira, PangkatPerwira, CaseId and the block of keys read near the
     * end are required.
     */
    public static ArrayList<LPMasuk> JSONArrayToLPMasuk(JSONArray listData) {
        ArrayList<LPMasuk> lpMasuk = new ArrayList<>();

        for (int i = 0; i < listData.length(); i++) {
            LPMasuk lp = new LPMasuk();
            try {

                JSONObject object = listData.getJSONObject(i);

                int NotaDinasDisposisiId = -1;
                if (object.has("NotaDinasDisposisiId")) {
                    NotaDinasDisposisiId = object.getInt("NotaDinasDisposisiId");
                }
                int PrevNotaDinasDisposisiId = -1;
                if (object.has("PrevNotaDinasDisposisiId")) {
                    PrevNotaDinasDisposisiId = object.getInt("PrevNotaDinasDisposisiId");
                }
                int TipeDistribusiDokumenId = -1;
                if (object.has("TipeDistribusiDokumenId")) {
                    TipeDistribusiDokumenId = object.getInt("TipeDistribusiDokumenId");
                }
                int LpId = -1;
                if (object.has("LpId")) {
                    LpId = object.getInt("LpId");
                }
                // Id, when present, overrides LpId. The resulting value becomes the entry id,
                // which decides at the end whether the entry is kept.
                if (object.has("Id")) {
                    LpId = object.getInt("Id");
                }
                String NomorLp = "";
                if (object.has("Nolp")) {
                    NomorLp = object.getString("Nolp");
                }
                // NomorLp overrides Nolp when both are present.
                if (object.has("NomorLp")) {
                    NomorLp = object.getString("NomorLp");
                }
                String TipeDokumen = "";
                if (object.has("TipeDokumen")) {
                    TipeDokumen = object.getString("TipeDokumen");
                }
                // ModelLp overrides TipeDokumen as the source of the LP type set below.
                if (object.has("ModelLp")) {
                    TipeDokumen = object.getString("ModelLp");
                }
                String Catatan = "";
                if (object.has("Catatan")) {
                    if (object.getString("Catatan") != null) {
                        Catatan = object.getString("Catatan");
                    }
                }
                String KeteranganDisposisi = "";
                if (object.has("KeteranganDisposisi")) {
                    // isNull keeps a JSON null KeteranganDisposisi as "", so the fallback to
                    // Catatan below still applies.
                    if (!object.isNull("KeteranganDisposisi")) {
                        KeteranganDisposisi = object.getString("KeteranganDisposisi");
                    }
                }
                String Perihal = "";
                if (object.has("Perihal")) {
                    if (object.getString("Perihal") != null) {
                        Perihal = object.getString("Perihal");
                    }

                }
                // JenisKejahatanLp is required. If it is missing, the read throws before any
                // setter runs, and the entry's id is whatever a new LPMasuk holds.
                String JenisKejahatanLp = object.getString("JenisKejahatanLp");

                String Tanggal = "";
                if (object.has("Tanggal")) {
                    if (object.getString("Tanggal") != null) {
                        Tanggal = object.getString("Tanggal");
                    }
                }
                // TanggalLpDibuat overrides Tanggal, and TanggalKirim below overrides
                // TanggalTerima in the same way.
                if (object.has("TanggalLpDibuat")) {
                    if (object.getString("TanggalLpDibuat") != null) {
                        Tanggal = object.getString("TanggalLpDibuat");
                    }
                }

                String TanggalTerima = "";
                if (object.has("TanggalTerima")) {
                    if (object.getString("TanggalTerima") != null) {
                        TanggalTerima = object.getString("TanggalTerima");
                    }
                }
                if (object.has("TanggalKirim")) {
                    if (object.getString("TanggalKirim") != null) {
                        TanggalTerima = object.getString("TanggalKirim");
                    }
                }

                int AsalId = -1;
                if (object.has("AsalId")) {
                    AsalId = object.getInt("AsalId");
                }

                String TempatDikeluarkan = "";
                if (object.has("TempatDikeluarkan")) {
                    TempatDikeluarkan = object.getString("TempatDikeluarkan");
                }

                String LokasiPolisiId = "";
                if (object.has("LokasiPolisiId")) {
                    LokasiPolisiId = object.getString("LokasiPolisiId");
                }

                String NoDokumen = "";
                if (object.has("NoDokumen")) {
                    NoDokumen = object.getString("NoDokumen");
                }

                int PersonelId = -1;
                if (object.has("PersonelId")) {
                    PersonelId = object.getInt("PersonelId");
                }

                lp.setId(LpId);
                lp.setNo_lp(NomorLp);
                lp.setNoDokumen(NoDokumen);
                lp.setNotaDinasDisposisiId(NotaDinasDisposisiId);
                lp.setDistribusiDokumenId(TipeDistribusiDokumenId);
                lp.setPrevNotaDinasDisposisiId(PrevNotaDinasDisposisiId);
                lp.setPersonelId(PersonelId);
                lp.setLokasiPolisiId(LokasiPolisiId);
                lp.setAsalId(AsalId);
                lp.setTempatDikeluarkan(TempatDikeluarkan);
                lp.setCatatan(Catatan);
                lp.setJenis(JenisKejahatanLp);
                lp.setTglLp(Tanggal);
                lp.setTglTerimaLp(TanggalTerima);
                // The type comes from TipeDokumen. "NOTA DINAS" gives "B" and any other text gives
                // "A"; then a one-character value replaces that result as it is. So "B" stays "B",
                // "NOTA DINAS" becomes "B", "LP" becomes "A", and "" becomes "A".
                lp.setTypeLP(TipeDokumen.equals("NOTA DINAS") ? "B" : "A");
                lp.setTypeLP(TipeDokumen.length() == 1 ? TipeDokumen : lp.getTypeLP());
                // CatatanAdmin is KeteranganDisposisi when that has non-blank text; otherwise it
                // is Catatan, which itself defaults to "".
                if (!KeteranganDisposisi.trim().equals("")) {
                    lp.setCatatanAdmin(KeteranganDisposisi);
                } else {
                    lp.setCatatanAdmin(Catatan);
                }
                lp.setPerihal(Perihal);

                // Both keys are required. If either is missing, the entry keeps the fields set
                // above but gets no NamaDirektur or PangkatDirektur.
                String NamaPerwira = object.getString("NamaPerwira");
                String PangkatPerwira = object.getString("PangkatPerwira");

                lp.setNamaDirektur(NamaPerwira);
                lp.setPangkatDirektur(PangkatPerwira);

                String NoRplp = "";
                if (object.has("NoRplp")) {
                    NoRplp = object.getString("NoRplp");
                }
                int CaseId = object.getInt("CaseId");
                int TujuanId = -1;
                if (object.has("TujuanId")) {
                    TujuanId = object.getInt("TujuanId");
                }
                int State = -1;
                if (object.has("State")) {
                    State = object.getInt("State");
                }

                String LokasiAsal = "";
                if (object.has("LokasiAsal")) {
                    LokasiAsal = object.getString("LokasiAsal");
                }
                String LokasiTujuan = "";
                if (object.has("LokasiTujuan")) {
                    LokasiTujuan = object.getString("LokasiTujuan");
                }

                String CukupBukti = "";
                if (object.has("CukupBukti")) {
                    CukupBukti = object.getString("CukupBukti");
                }

                String UnsurTindakPidanaTerpenuhi = "";
                if (object.has("UnsurTindakPidanaTerpenuhi")) {
                    UnsurTindakPidanaTerpenuhi = object.getString("UnsurTindakPidanaTerpenuhi");
                }
                String ModelLp = "";
                if (object.has("ModelLp")) {
                    ModelLp = object.getString("ModelLp");
                }

                String Keterangan = "";
                if (object.has("Keterangan")) {
                    Keterangan = object.getString("Keterangan");
                }

                String TangkapTanganId = "";
                if (object.has("TangkapTanganId")) {
                    TangkapTanganId = object.getString("TangkapTanganId");
                }

                String Tanggallp = "";
                if (object.has("Tanggallp")) {
                    Tanggallp = object.getString("Tanggallp");
                }


                // These reads, like the CaseId read above, still need their keys present. A
                // missing one throws to the catch, but only after every setter above has run.
                String Stage = object.getString("Stage");
                String Jabatan = object.getString("Jabatan");
                String Saran = object.getString("Saran");
                String CatatanSaranKirimLP = object.getString("CatatanSaranKirimLP");
                String TanggalKirimLP = object.getString("TanggalKirimLP");
                String JenisKejahatanLpTampung = object.getString("JenisKejahatanLpTampung");
                String StatusKasus = object.getString("StatusKasus");
                String LidikSidik = object.getString("LidikSidik");
                String PutusanTindakLanjutPimpinan = object.getString("PutusanTindakLanjutPimpinan");
                String IsDeleted = object.getString("IsDeleted");
                String IsActive = object.getString("IsActive");
                String CreatedBy = object.getString("CreatedBy");
                String CreatedDate = object.getString("CreatedDate");
                String CreatedLocation = object.getString("CreatedLocation");
                String UpdatedLocation = object.getString("UpdatedLocation");
                String TandaTanganText = object.getString("TandaTanganText");
                String MengetahuiText = object.getString("MengetahuiText");
                String LokasiIdDibuat = object.getString("LokasiIdDibuat");
                String statusTandatangan = object.getString("statusTandatangan");


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An entry is kept only when its id is at least 1. setId runs before the required
            // reads near the end, so a failure there does not drop an entry that already has a
            // valid id.
            if (lp.getId() >= 1) {
                lpMasuk.add(lp);
            }
        }

        return lpMasuk;
    }

    /**
     * Builds one LapPolisiModel per element. JSONObjectToLapPolisi never returns null, so each
     * object element is added, possibly with unset fields, and only an element that is not an
     * object is skipped.
     */
    public static ArrayList<LapPolisiModel> JSONArrayToLP(JSONArray listData) {
        ArrayList<LapPolisiModel> laporan_polisies = new ArrayList<>();
        for (int i = 0; i < listData.length(); i++) {

            try {
                JSONObject oLapPolisi = listData.getJSONObject(i);
                LapPolisiModel laporan_polisi = JSONObjectToLapPolisi(oLapPolisi);
                laporan_polisies.add(laporan_polisi);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return laporan_polisies;
    }

    /**
     * Builds one LapInfoModel per element. All seven keys are required, and the add is the last
     * step in the try, so an element missing any of them is skipped whole. satker is stored
     * through setDi and nomor_surat through setNo.
     */
    public static ArrayList<LapInfoModel> JSONArrayToLI(JSONArray listData) {
        ArrayList<LapInfoModel> laporan_informasies = new ArrayList<>();
        for (int i = 0; i < listData.length(); i++) {
            try {

                LapInfoModel laporan_informasi = new LapInfoModel();
                JSONObject oLapInfo = listData.getJSONObject(i);
                int id = oLapInfo.getInt("Id");
                String satker = oLapInfo.getString("satker");
                String pembuat = oLapInfo.getString("pembuat");
                String nomor_surat = oLapInfo.getString("nomor_surat");
                String tanggal_surat = oLapInfo.getString("tanggal_surat");
                String dugaan_kejahatan = oLapInfo.getString("dugaan_kejahatan");
                String status = oLapInfo.getString("status");
                laporan_informasi.setId(id);
                laporan_informasi.setStatus(status);
                laporan_informasi.setNo(nomor_surat);
                laporan_informasi.setDi(satker);
                laporan_informasi.setTanggal(tanggal_surat);
                laporan_informasi.setDugaanKejahatan(dugaan_kejahatan);
                laporan_informasi.setPembuat(pembuat);
                laporan_informasies.add(laporan_informasi);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return laporan_informasies;
    }

    /**
     * Reformats year-month-day text as a two-digit day, the short month name in the default
     * locale, and a four-digit year. A trailing T00:00:00 is removed first. On a parse failure the
     * stack trace is printed and null is returned. A null argument throws NullPointerException at
     * replace, which is outside the try.
     */
    public static String dateyyymmddtoddmmyyy(String date) {
        date = date.replace("T00:00:00", "");

        SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat datez = new SimpleDateFormat("dd MMM yyyy");
        String inActiveDate = "";
        try {
            inActiveDate = datez.format(dates.parse(date));
        } catch (Exception ex) {
            ex.printStackTrace();
            inActiveDate = null;
        }
        return inActiveDate;
    }

    /**
     * Builds a PoliceDetail by letting Gson map PersonelAnggota, then adds the RiwayatJabatan
     * list, the PendidikanReserse list and the photo fields when present. Null input gives null,
     * and so does a missing or non-object PersonelAnggota, through the catch. Once policeDetail is
     * assigned, a later JSONException still returns the detail with whatever was added before the
     * failure.
     */
    public static PoliceDetail JSONObjectToDetailPolice(JSONObject object) {
        if (object == null) {
            return null;
        }

        PoliceDetail policeDetail = null;
        Gson gson = new Gson();
        try {
            JSONObject PersonelAnggota = object.getJSONObject("PersonelAnggota");
            policeDetail = gson.fromJson(PersonelAnggota.toString(), PoliceDetail.class);

            if (policeDetail != null) {
                //RiwayatJabatan
                if (object.has("RiwayatJabatan")) {
                    // getJSONArray throws if RiwayatJabatan is present but is not an array. Every
                    // later step, the photo fields included, is then skipped.
                    JSONArray RiwayatJabatan = object.getJSONArray("RiwayatJabatan");

                    ArrayList<RiwayatJabatan> riwayatJabatans = new ArrayList<>();
                    if (RiwayatJabatan != null && RiwayatJabatan.length() > 0) {
                        for (int i = 0; i < RiwayatJabatan.length(); i++) {
                            JSONObject object1 = RiwayatJabatan.getJSONObject(i);
                            RiwayatJabatan riwayatJabatan = gson.fromJson(object1.toString(), RiwayatJabatan.class);
                            if (riwayatJabatan != null) {
                                riwayatJabatans.add(riwayatJabatan);
                            }
                        }
                        // The list is set only when at least one entry mapped, so an empty array
                        // leaves this field as it was after the Gson mapping.
                        if (riwayatJabatans != null && riwayatJabatans.size() > 0) {
                            policeDetail.setRiwayatJabatans(riwayatJabatans);
                        }
                    }
                }


                //PendidikanReserse
                if (object.has("PendidikanReserse")) {
                    JSONArray PendidikanReserse = object.getJSONArray("PendidikanReserse");
                    ArrayList<PendidikanReserse> pendidikanReserses = new ArrayList<>();
                    if (PendidikanReserse != null && PendidikanReserse.length() > 0) {
                        for (int i = 0; i < PendidikanReserse.length(); i++) {
                            JSONObject object1 = PendidikanReserse.getJSONObject(i);
                            PendidikanReserse pendidikanReserse = gson.fromJson(object1.toString(), PendidikanReserse.class);
                            if (pendidikanReserse != null) {
                                pendidikanReserses.add(pendidikanReserse);
                            }
                        }
                        if (pendidikanReserses != null && pendidikanReserses.size() > 0) {
                            policeDetail.setPendidikanReserses(pendidikanReserses);
                        }
                    }
                }

                //FotoAnggota
                if (object.has("FotoAnggota")) {
                    // FotoAnggota must be an object when present. Otherwise the throw ends the
                    // method, and the detail is returned as built so far.
                    JSONObject oFotoAnggota = object.getJSONObject("FotoAnggota");
                    if (oFotoAnggota.has("FotoBase64")) {
                        // The FotoBase64 text may carry a PNG data-URI prefix, which is removed so
                        // that bare Base64 reaches setBase64Pic. Text without the prefix is stored
                        // unchanged.
                        String value = "data:image/png;base64,";
                        String resultBase64 = oFotoAnggota.getString("FotoBase64");
                        resultBase64 = resultBase64.replace(value, "");
                        policeDetail.setBase64Pic(resultBase64);
                    }

                    // Id, Modul, IdData, Status, CreatedDate, CreatedBy and CreatedLocation are
                    // required, and all the photo setters below wait for them. A missing key keeps
                    // the Base64 picture already set but leaves every other photo field unset.
                    // Only Jenisfoto is optional.
                    int Id = oFotoAnggota.getInt("Id");
                    String Modul = oFotoAnggota.getString("Modul");
                    String Jenisfoto = "";

                    if (oFotoAnggota.has("Jenisfoto")) {
                        Jenisfoto = oFotoAnggota.getString("Jenisfoto");
                    }
                    int IdData = oFotoAnggota.getInt("IdData");
                    String Status = oFotoAnggota.getString("Status");
                    String CreatedDate = oFotoAnggota.getString("CreatedDate");
                    String CreatedBy = oFotoAnggota.getString("CreatedBy");
                    String CreatedLocation = oFotoAnggota.getString("CreatedLocation");

                    policeDetail.setIdPhoto(Id);
                    policeDetail.setModulPhoto(Modul);
                    policeDetail.setJenisPhoto(Jenisfoto);
                    policeDetail.setIdDataPhoto(IdData);
                    policeDetail.setStatusPhoto(Status);
                    policeDetail.setCreatedDatePhoto(CreatedDate);
                    policeDetail.setCreatedByPhoto(CreatedBy);
                    policeDetail.setCreatedLocationPhoto(CreatedLocation);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return policeDetail;
    }
}
