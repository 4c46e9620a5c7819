// Stand-in for the app's unreachable backend: answers the app's requests from data.json, kept in memory.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.*;

public class StubServer implements HttpHandler {
    private static final Charset U = StandardCharsets.UTF_8;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern PKEY = Pattern.compile("(?i)parameter\\[(\\d+)\\]\\.key");
    private static final String[] HIDE = ("Password UserName Tipe device RiwayatJabatan PendidikanReserse").split(" ");
    private static final String[] P2 = ("personel_nama Nama personel_pangkat PangkatPanjang personel_pangkat_singkat Pangkat personel_nrp Nrp username UserName "
            + "personel_jabatan Jabatan personel_agama Agama device_id device personel_tanggal_lahir TanggalLahir personel_kelamin "
            + "JenisKelamin personel_no_telp NomorTelepon personel_email Email personel_kepegawaian StatusKepegawaian "
            + "personel_status_kepenyidikan StatusPenyidik personel_tempat_pendidikan_reserse TempatPendidikanSerse "
            + "personel_pendidikan_polri PendidikanPolri personel_tahun_lulus TahunLulusPolri personel_tahun_pendidikan_reserse "
            + "TahunPendidikanSerse personel_materi_serse MateriSerse personel_type Tipe").split(" ");
    private static final String[] P1 = ("Nama Nama NamaPangkat PangkatPanjang SingkatanPangkat Pangkat Jabatan Jabatan NomorTelepon NomorTelepon Email Email Nrp "
            + "Nrp statusKepenyidikan StatusPenyidik Agama Agama Gelar Gelar Universitas Universitas diktuk PendidikanPolri nomorSKEP "
            + "NomorSkep").split(" ");
    private static final String[] PROFIL = ("satker_jln jln satker_kelurahan kel satker_kecamatan kec satker_kota kota satker_provinsi prov satker_kode_pos pos "
            + "satker_kejaksaan kejaksaan satker_pengadilan pengadilan").split(" ");
    // Each answer waits this long, as over a network. A screen that asks in onCreate attaches its views
    // a few milliseconds later, and a View.post from another thread at that very moment can be lost.
    private static final int LATENCY_MS = 30;
    private static final String[] LI = ("satker pembuat nomor_surat tanggal_surat dugaan_kejahatan status").split(" ");

    private final JsonObject db;
    private final ServerSocket front;
    private final HttpServer http;
    private final Set<String> tokens = new HashSet<>();

    private StubServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(System.getProperty("stubserver.data", "stubs/server/data.json")), U)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        }
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this);
        http.start();
        daemon(() -> {
            while (!front.isClosed())
                try {
                    Socket c = front.accept();
                    daemon(() -> relay(c));
                } catch (IOException e) {}
        });
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return front.getLocalPort(); }

    public void stop() {
        try { front.close(); } catch (IOException e) {}
        http.stop(0);
    }

    public static void main(String[] args) {
        System.out.println("stub server on http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).port());
    }

    /** Test hook: a new report waiting at lokasiId (the DIREKTUR and FLOW_100% lists count it); returns its LpId. */
    public synchronized int addWaitingReport(int lokasiId) {
        JsonObject r = list("reports").get(0).deepCopy();
        int id = 1 + max("reports", "id"), lok = find("units", "id", lokasiId) != null ? lokasiId : n(r, "unit");
        for (String k : "ndId prev nodok asal ket putusan kirim".split(" ")) r.remove(k);
        for (String k : "pelapor korban saksi terlapor tsk sidik docs".split(" ")) r.add(k, new JsonArray());
        r.getAsJsonArray("pelapor").add("Masyarakat");
        db.getAsJsonArray("reports").add(put(r, "id", id, "case", 1 + max("reports", "case"), "no", "LP/" + id + "/" + LocalDate.now().getYear() + "/PMJ",
                "tgl", today(), "uraian", "Laporan baru.", "wait", lokasiId, "unit", lok));
        return id;
    }

    /** Test hook: a document without a number, on a report of the unit. */
    public synchronized void addUnnumberedDocument(int unit) {
        int id = 0;
        for (JsonObject[] d : docs()) id = Math.max(id, n(d[1], "id"));
        where("reports", r -> n(r, "unit") == unit).get(0).getAsJsonArray("docs")
                .add(o("id", id + 1, "form", 1, "no", "", "tgl", "", "by", 304, "dibuat", today()));
    }

    /** Test hook: the version code ceknewVersionApp.php reports as the latest. */
    public synchronized void setLatestVersion(int versionCode) { db.addProperty("latestVersion", versionCode); }

    // The JDK server refuses request lines that java.net.URI rejects (the app sends a raw '|'), so a front
    // socket percent-encodes such characters and hands each connection to it for a single request.
    private void relay(Socket c) {
        try (Socket cc = c; Socket s = new Socket("127.0.0.1", http.getAddress().getPort())) {
            Thread.sleep(LATENCY_MS);
            InputStream in = cc.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b, k = 0; k < 4 && (b = in.read()) >= 0; k = b == '\r' || b == '\n' ? k + 1 : 0) head.write(b);
            String[] lines = head.toString("ISO-8859-1").split("\r\n");
            String l0 = lines[0];
            int a = l0.indexOf(' '), z = l0.lastIndexOf(' ');
            StringBuilder h = new StringBuilder(l0.substring(0, a + 1));
            for (int i = a + 1; i < z; i++) {
                char ch = l0.charAt(i);
                boolean pct = ch == '%' && i + 2 < z && Character.digit(l0.charAt(i + 1), 16) >= 0 && Character.digit(l0.charAt(i + 2), 16) >= 0;
                h.append(ch > ' ' && ch < 127 && "\"<>\\^`{|}#%".indexOf(ch) < 0 || pct ? String.valueOf(ch) : String.format("%%%02X", (int) ch));
            }
            h.append(l0.substring(z)).append("\r\n");
            for (int i = 1; i < lines.length; i++)
                if (!lines[i].isEmpty() && !lines[i].toLowerCase().startsWith("connection:")) h.append(lines[i]).append("\r\n");
            OutputStream so = s.getOutputStream();
            so.write(h.append("Connection: close\r\n\r\n").toString().getBytes("ISO-8859-1"));
            daemon(() -> pump(in, so));
            pump(s.getInputStream(), c.getOutputStream());
        } catch (Exception e) {}
    }

    private static void pump(InputStream i, OutputStream o) {
        byte[] b = new byte[8192];
        try {
            for (int k; (k = i.read(b)) > 0; o.flush()) o.write(b, 0, k);
        } catch (IOException e) {}
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    public synchronized void handle(HttpExchange x) throws IOException {
        try {
            String p = x.getRequestURI().getRawPath().toLowerCase().replaceAll("/+$", "");
            Map<String, String> q = query(x.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            pump(x.getRequestBody(), body);
            Map<String, String> f = form(new String(body.toByteArray(), U));
            JsonObject r;
            switch (p.startsWith("/api/") ? p.substring(4) : p) {
                case "":
                    String t = token();
                    tokens.add(t);
                    x.getResponseHeaders().add("Set-Cookie", "__RequestVerificationToken=" + token() + "; path=/; HttpOnly");
                    send(x, 200, "text/html; charset=utf-8", ("<html><body><form action=\"/Account/Login?ReturnUrl=%2F\" method=\"post\">"
                            + "<input name=\"__RequestVerificationToken\" type=\"hidden\" value=\"" + t + "\"/></form></body></html>").getBytes(U));
                    break;
                case "/account/mblloginctx": case "/account/login": login(x, f, p.endsWith("/login")); break;
                case "/dashboard": case "/dashboardetl": dashboard(x, q); break;
                case "/laporanpolisi/infonotifbylokasipolisi":
                    int lok = n(g(q, "LokasiId"), 0), w = waiting(lok).size(), m = unnumbered(lok).size();
                    json(x, 200, o("InfoLPMasuk", w > 0 ? "Ada " + w + " LP masuk belum didisposisi" : "",
                            "TotalReqIsiNomor", m > 0 ? "Ada " + m + " permintaan isi nomor berkas" : ""));
                    break;
                case "/laporanpolisi/getalllpbelumisidisposisi": case "/notadinasdisposisi/dsrget":
                    List<JsonObject> l = new ArrayList<>();
                    for (JsonObject e : waiting(n(g(q, "id"), 0))) l.add(masuk(e));
                    dsr(x, q, l);
                    break;
                case "/isinomor/dsrgetisinomorberkaslpgetbysatkerid": dsr(x, q, unnumbered(n(g(q, "satkerId"), 0))); break;
                case "/personel/getkepada":
                    JsonArray a = new JsonArray();
                    JsonElement ids = db.getAsJsonObject("kepada").get(g(q, "roleId"));
                    for (JsonElement e : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
                        JsonObject u = off(e.getAsInt());
                        a.add(o("Id", n(u, "PersonelID"), "Nama", s(u, "Nama"), "Jabatan", s(u, "Jabatan"), "LokasiPolisiId", n(u, "LokasiPolisiId")));
                    }
                    json(x, 200, a);
                    break;
                case "/personeleditprofile/getbypersonelid":
                    r = off(n(g(q, "Id"), 0));
                    json(x, r == null ? 404 : 200, r == null ? o("Errors", "Personel tidak ditemukan") : detail(r));
                    break;
                case "/personeleditprofile/updateprofile": updateProfile(x, f); break;
                case "/laporanpolisi/disposisipimpinan/post":
                    r = find("reports", "id", n(g(f, "Id"), 0));
                    String k = g(f, "KeteranganDisposisi").trim();
                    if (r == null || n(r, "wait") <= 0) json(x, 400, o("Errors", "LP tidak ditemukan atau sudah didisposisi"));
                    else if (k.isEmpty()) json(x, 400, o("Errors", "Keterangan disposisi harus diisi"));
                    else {
                        put(r, "ket", k, "keterangan", g(f, "Keterangan"), "wait", 0);
                        json(x, 200, "\"{}\"");
                    }
                    break;
                case "/notadinasdisposisi/post": notaDinas(x, f); break;
                case "/report/laporanpolisireport": pdf(x, q); break;
                case "/isinomor/checkvalidatenumber":
                    String e = numberError(g(q, "noberkas").trim(), n(g(q, "FormId"), 0), -1);
                    json(x, 200, e == null ? o("IsValid", true) : o("IsValid", false, "Message", e));
                    break;
                case "/isinomor/updatenomorberkaslp": updateNomor(x, f); break;
                case "/ceknewversionapp.php":
                    int v = n(db, "latestVersion");
                    json(x, 200, v > n(g(q, "v"), 0) ? o("versionCode", v) : "[]");
                    break;
                default:
                    json(x, 404, o("Errors", "Tidak ditemukan"));
            }
        } catch (Exception e) {
            try { json(x, 500, o("Errors", String.valueOf(e))); } catch (Exception e2) {}
        } finally {
            x.close();
        }
    }

    private void login(HttpExchange x, Map<String, String> f, boolean web) throws IOException {
        List<JsonObject> l = where("officers", e -> s(e, "UserName").equalsIgnoreCase(g(f, "Username").trim()) && s(e, "Password").equals(g(f, "Password")));
        JsonObject u = l.isEmpty() ? null : l.get(0);
        if (web && !tokens.contains(g(f, "__RequestVerificationToken"))) json(x, 400, o("StatLogin", false, "StrMessage", "Token verifikasi tidak valid"));
        else if (u == null) json(x, 200, o("StatLogin", false, "StrMessage", "Username atau password salah"));
        else {
            if (!g(f, "DeviceId").isEmpty()) u.addProperty("device", g(f, "DeviceId"));
            x.getResponseHeaders().add("Set-Cookie", ".AspNet.ApplicationCookie=" + token() + "; path=/; HttpOnly");
            json(x, 200, put(police2(u), "StatLogin", true));
        }
    }

    private void dashboard(HttpExchange x, Map<String, String> q) throws IOException {
        JsonArray r = new JsonArray(), d = new JsonArray();
        int page = n(g(q, "page"), 0), limit = n(g(q, "limit"), 10), id = n(g(q, "personelId"), 0);
        switch (g(q, "code").toLowerCase()) {
            case "search2":
                Map<String, String> t = new HashMap<>();
                for (String part : g(q, "prm").split("\\|"))
                    if (part.indexOf('=') > 0) t.put(part.substring(0, part.indexOf('=')).trim(), part.substring(part.indexOf('=') + 1).trim());
                String q0 = g(t, "q0").equalsIgnoreCase("LP") ? "" : g(t, "q0");
                for (JsonObject e : page(where("reports", e -> has(s(e, "no"), q0) && has(names(e, "pelapor"), g(t, "q1")) && has(names(e, "terlapor"), g(t, "q2"))
                        && has(names(e, "korban"), g(t, "q3")) && has(names(e, "saksi"), g(t, "q4")) && has(names(e, "tsk"), g(t, "q5"))), page, limit)) d.add(lp(e));
                r.add(o("data", GSON.toJson(d)));
                break;
            case "getandroidlaporaninformasi":
                r = arr(page(where("li", e -> {
                    boolean ok = true;
                    for (int i = 0; i < LI.length; i++) ok &= has(s(e, LI[i]), g(q, "q" + (i + 1)));
                    return ok;
                }), page, limit));
                break;
            case "searchpersonel":
                String nrp = g(q, "nrp").trim(), term = nrp.isEmpty() ? g(q, "nama").trim() : nrp;
                String key = !nrp.isEmpty() || term.matches("\\d+") ? "Nrp" : "Nama";
                for (JsonObject e : page(where("officers", e -> has(s(e, key), term)), page, limit)) d.add(police1(e));
                r.add(o("data", GSON.toJson(d)));
                break;
            case "searchpersonelcases":
                for (JsonObject e : cases(id))
                    r.add(o("personelId", id, "CaseID", n(e, "case"), "_countBerkas", e.getAsJsonArray("docs").size(), "NomorLp", s(e, "no"),
                            "TanggalLpDibuat", s(e, "tgl"), "TahunLp", n(s(e, "tgl").substring(0, 4), 0)));
                break;
            case "getmindikanggota":
                Map<Integer, JsonObject> cats = new LinkedHashMap<>();
                for (JsonObject fm : list("forms")) {
                    int c = n(fm, "cat"), k = 0, b = n(fm, "bobot");
                    if (!cats.containsKey(c)) d.add(put(cats, c, o("fcId", c, "FormCategory", s(fm, "kat"), "Form_Id", new JsonArray())));
                    for (JsonObject[] doc : docs()) if (n(doc[1], "by") == id && n(doc[1], "form") == n(fm, "id")) k++;
                    cats.get(c).getAsJsonArray("Form_Id").add(o("Form_Id", n(fm, "id"), "Nama_Forms", s(fm, "nama"), "_count", k, "Bobot", b, "point", k * b));
                }
                r.add(o("mindikAnggota", GSON.toJson(d)));
                break;
            case "androuser":
                for (JsonObject e : list("officers"))
                    if (s(e, "UserName").equalsIgnoreCase(g(q, "username").trim()))
                        r.add(o("personel_lokasi_polisi_id", n(e, "LokasiPolisiId"), "personel_type", s(e, "Tipe")));
                break;
            case "androimpersonate":
                String u = dec(g(q, "username")).trim();
                for (JsonObject e : list("officers"))
                    if (r.size() == 0 && (s(e, "Nrp").equals(u) || s(e, "UserName").equalsIgnoreCase(u) || s(e, "Nama").equalsIgnoreCase(u)))
                        r.add(put(police2(e), "status_login", "BERHASIL LOGIN"));
                if (r.size() == 0) r.add(o("status_login", "Personel dengan NRP/username/nama tersebut tidak ditemukan"));
                break;
            case "andropencariansatker":
                for (JsonObject e : page(where("units", e -> has(s(e, "nama"), g(q, "nama").trim())), page, limit)) {
                    int sid = n(e, "id"), tot = 0, pyd = 0, pb = 0;
                    for (JsonObject o : list("officers"))
                        if (n(o, "LokasiPolisiId") == sid) {
                            tot++;
                            pyd += s(o, "StatusPenyidik").equalsIgnoreCase("PENYIDIK") ? 1 : 0;
                            pb += s(o, "StatusPenyidik").equalsIgnoreCase("PENYIDIK PEMBANTU") ? 1 : 0;
                        }
                    JsonObject pers = o("total_personel", tot, "jml_penyidik", pyd, "jml_penyidik_pembantu", pb, "jml_staf", tot - pyd - pb);
                    r.add(o("satker_id", sid, "satker_nama", s(e, "nama"), "personel", "[" + GSON.toJson(pers) + "]",
                            "profil", "[" + GSON.toJson(map(e, PROFIL)) + "]", "dokumen", "[" + GSON.toJson(dokumen(sid)) + "]"));
                }
                break;
            case "andropencariansatkerdokumen":
                if (find("units", "id", n(g(q, "id"), 0)) != null) r.add(dokumen(n(g(q, "id"), 0)));
                break;
            default:
                json(x, 404, o("Errors", "Kode tidak dikenal"));
                return;
        }
        json(x, 200, r);
    }

    // The page is counted from 0.
    private void dsr(HttpExchange x, Map<String, String> q, List<JsonObject> l) throws IOException {
        if (g(q, "sort").toLowerCase().endsWith("-desc")) Collections.reverse(l);
        json(x, 200, o("Data", arr(page(l, n(g(q, "page"), 0), n(g(q, "pageSize"), 10))), "Total", l.size()));
    }

    private void notaDinas(HttpExchange x, Map<String, String> f) throws IOException {
        JsonObject r = find("reports", "id", n(g(f, "LpId"), 0));
        int to = n(g(f, "TujuanId"), 0), nd = 1 + max("reports", "ndId");
        String pt = g(f, "PutusanTindakLanjutPimpinan").toUpperCase();
        if (r == null || n(r, "wait") <= 0) json(x, 400, o("Errors", "LP tidak ditemukan atau tidak menunggu disposisi"));
        else if (to <= 0) json(x, 400, o("Errors", "Tujuan harus dipilih"));
        else if (!pt.matches("SIDIK|LIDIK")) json(x, 400, o("Errors", "Putusan tindak lanjut harus SIDIK atau LIDIK"));
        else {
            put(r, "prev", n(r, "ndId"), "ndId", nd, "nodok", "ND/" + nd + "/" + LocalDate.now().getYear(), "asal", n(r, "wait"), "wait", to,
                    "putusan", pt, "perihal", g(f, "Perihal"), "catatan", g(f, "Catatan"), "ket", g(f, "KeteranganLPDikirim"), "kirim", today());
            json(x, 200, o("Data", o("Id", nd, "LpId", n(r, "id"), "TujuanId", to, "PersonelId", n(g(f, "PersonelId"), 0), "PutusanTindakLanjutPimpinan", pt)));
        }
    }

    private void updateNomor(HttpExchange x, Map<String, String> f) throws IOException {
        int id = n(g(f, "List_Berkas_Id"), n(g(f, "Id_Key"), 0)), cs = n(g(f, "CaseId"), 0);
        JsonObject d = null;
        for (JsonObject[] e : docs()) if (n(e[1], "id") == id && (cs <= 0 || n(e[0], "case") == cs)) d = e[1];
        String no = g(f, "NoBerkas").trim(), tgl = g(f, "TanggalBerkas").trim();
        String err = d == null ? "Berkas tidak ditemukan" : numberError(no, n(d, "form"), id);
        if (err == null && !tgl.matches("\\d{4}-\\d{2}-\\d{2}.*")) err = "Tanggal berkas tidak valid";
        if (err != null) json(x, 400, o("Errors", err));
        else json(x, 200, o("Data", o("List_Berkas_Id", id, "CaseId", cs, "NoBerkas", no, "TanggalBerkas", s(put(d, "no", no, "tgl", tgl.substring(0, 10)), "tgl"))));
    }

    private String numberError(String no, int form, int except) {
        if (no.isEmpty()) return "Nomor berkas harus diisi";
        for (JsonObject[] d : docs())
            if (n(d[1], "form") == form && n(d[1], "id") != except && s(d[1], "no").equalsIgnoreCase(no)) return "Nomor berkas " + no + " sudah digunakan";
        return null;
    }

    // Officer fields keep their stored JSON type; posted PendidikanReserse[i].* / RiwayatJabatan[i].* rows replace
    // that list (Id -2 marks a new row).
    private void updateProfile(HttpExchange x, Map<String, String> f) throws IOException {
        String pid = g(f, "PersonelID");
        JsonObject u = off(n(pid.isEmpty() ? g(f, "Id") : pid, 0));
        if (u == null) {
            json(x, 400, o("Errors", "Personel tidak ditemukan"));
            return;
        }
        Map<String, TreeMap<Integer, JsonObject>> rows = new TreeMap<>();
        for (Map.Entry<String, String> e : f.entrySet()) {
            String k = e.getKey(), v = e.getValue(), key = k;
            int b = k.indexOf('['), c = k.indexOf("].");
            if (b > 0 && c > b) {
                String l = k.substring(0, b), fld = k.substring(c + 2);
                l = l.equalsIgnoreCase("RiwayatJabatan") ? "RiwayatJabatan" : l.equalsIgnoreCase("PendidikanReserse") ? "PendidikanReserse" : null;
                if (l == null) continue;
                if (!rows.containsKey(l)) rows.put(l, new TreeMap<>());
                int i = n(k.substring(b + 1, c), 0);
                JsonObject row = rows.get(l).containsKey(i) ? rows.get(l).get(i) : put(rows.get(l), i, o("IsActive", true));
                if (fld.equalsIgnoreCase("Id")) row.addProperty("Id", n(v, 0));
                else if (!fld.equalsIgnoreCase("PersonelId")) row.addProperty(fld, v);
                continue;
            }
            boolean skip = k.equalsIgnoreCase("PersonelID") || k.equalsIgnoreCase("Id") || k.startsWith("__");
            for (String h : HIDE) skip |= k.equalsIgnoreCase(h);
            for (String k2 : u.keySet()) if (k2.equalsIgnoreCase(k)) key = k2;
            JsonPrimitive old = u.get(key) != null && u.get(key).isJsonPrimitive() ? u.getAsJsonPrimitive(key) : null;
            if (skip) continue;
            if (old != null && old.isBoolean() || u.get(key) == null && v.matches("true|false")) u.addProperty(key, Boolean.parseBoolean(v.trim()));
            else if (old == null || !old.isNumber()) u.addProperty(key, v);
            else if (v.trim().matches("-?\\d+")) u.addProperty(key, Integer.parseInt(v.trim()));
        }
        for (Map.Entry<String, TreeMap<Integer, JsonObject>> e : rows.entrySet()) {
            int max = 0;
            for (JsonObject o : list("officers"))
                for (JsonElement r : o.has(e.getKey()) ? o.getAsJsonArray(e.getKey()) : new JsonArray()) max = Math.max(max, n(r.getAsJsonObject(), "Id"));
            JsonArray a = new JsonArray();
            for (JsonObject r : e.getValue().values()) a.add(put(r, "Id", n(r, "Id") > 0 ? n(r, "Id") : ++max, "PersonelId", n(u, "PersonelID")));
            u.add(e.getKey(), a);
        }
        json(x, 200, o("Data", detail(u)));
    }

    private void pdf(HttpExchange x, Map<String, String> q) throws IOException {
        JsonObject r = find("reports", "id", n(g(q, "id"), 0));
        if (r == null) {
            json(x, 404, o("Errors", "LP tidak ditemukan"));
            return;
        }
        String[] lines = {"LAPORAN POLISI MODEL " + (g(q, "ModelLp").isEmpty() ? s(r, "model") : g(q, "ModelLp")), "Nomor: " + s(r, "no"),
                "Tanggal: " + dmy(s(r, "tgl")), "Jenis Perkara: " + s(r, "jenis"), "Pasal: " + s(r, "uu") + " " + s(r, "pasal"), "Kesatuan: " + unitName(n(r, "unit"))};
        StringBuilder c = new StringBuilder("BT /F1 12 Tf 50 800 Td 18 TL");
        for (String l : lines) c.append(" (").append(l.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        c.append(" ET");
        String[] obj = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length " + c.length() + " >>\nstream\n" + c + "\nendstream"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < obj.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(obj[i]).append("\nendobj\n");
        }
        int at = b.length();
        b.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(at).append("\n%%EOF\n");
        send(x, 200, "application/pdf", b.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private JsonObject police2(JsonObject u) {
        return put(map(u, P2), "personel_id", n(u, "PersonelID"), "personel_satker", unitName(n(u, "LokasiPolisiId")),
                "personel_lokasi_polisi_id", n(u, "LokasiPolisiId"), "Token1", token(), "MBLToken", token());
    }

    // dataRank: place by number of documents made, within the unit (lvl 1) and overall (lvl 99).
    private JsonObject police1(JsonObject u) {
        int id = n(u, "PersonelID"), lok = n(u, "LokasiPolisiId"), mine = made(id), r1 = 1, n1 = 0, r9 = 1, n9 = 0;
        for (JsonObject e : list("officers")) {
            int more = made(n(e, "PersonelID")) > mine ? 1 : 0, same = n(e, "LokasiPolisiId") == lok ? 1 : 0;
            n9++;
            r9 += more;
            n1 += same;
            r1 += more * same;
        }
        JsonArray rank = new JsonArray();
        rank.add(o("lvl", 1, "ranking", "" + r1, "Nama", unitName(lok), "jmlpers", "" + n1));
        rank.add(o("lvl", 99, "ranking", "" + r9, "Nama", "NASIONAL", "jmlpers", "" + n9));
        return put(map(u, P1), "PersonelId", id, "lokasiRole", unitName(lok), "TanggalLahir", dmy(s(u, "TanggalLahir")),
                "JenisKelamin", s(u, "JenisKelamin").equals("1") ? "Pria" : "Perempuan", "StatusReserse", s(u, "TahunPendidikanSerse").isEmpty() ? "0" : "1",
                "mindiktotal", "" + mine, "jumlahPerkara", "" + cases(id).size(), "dataRank", rank);
    }

    private JsonObject detail(JsonObject u) {
        JsonObject a = u.deepCopy();
        for (String k : HIDE) a.remove(k);
        return o("PersonelAnggota", put(a, "Id", n(u, "PersonelID"), "NamaLokasiPolisi", unitName(n(u, "LokasiPolisiId")), "Satker", unitName(n(u, "LokasiPolisiId"))),
                "RiwayatJabatan", u.has("RiwayatJabatan") ? u.get("RiwayatJabatan") : new JsonArray(),
                "PendidikanReserse", u.has("PendidikanReserse") ? u.get("PendidikanReserse") : new JsonArray());
    }

    private JsonObject lp(JsonObject r) {
        int cs = n(r, "case"), sprindik = 0;
        JsonArray sidik = r.getAsJsonArray("sidik"), ag = new JsonArray(), lb = new JsonArray();
        JsonObject k = sidik.size() > 0 ? off(sidik.get(0).getAsInt()) : null;
        for (JsonElement e : sidik) {
            JsonObject u = off(e.getAsInt());
            if (u != null) ag.add(put(map(u, new String[]{"Nrp", "Nrp", "Nama", "Nama", "Pangkat", "Pangkat", "Jabatan", "Jabatan", "NomorTelepon", "NomorTelepon"}),
                    "CaseID", cs, "PersonelID", n(u, "PersonelID")));
        }
        Map<Integer, JsonObject> groups = new HashMap<>();
        for (JsonElement e : r.getAsJsonArray("docs")) {
            JsonObject d = e.getAsJsonObject(), fm = find("forms", "id", n(d, "form"));
            if (s(fm, "code").equals("SPRINDIK") && !s(d, "tgl").isEmpty()) sprindik = days(s(d, "tgl"));
            if (!groups.containsKey(n(d, "form")))
                lb.add(put(groups, n(d, "form"), o("Case_Id", cs, "Forms_Id", n(d, "form"), "Nama_Forms", s(fm, "nama"), "ordertgl2", s(d, "dibuat"),
                        "ordertgl", dmy(s(d, "dibuat")), "detailBerkas", new JsonArray())));
            groups.get(n(d, "form")).getAsJsonArray("detailBerkas").add(o("No_Berkas", s(d, "no"), "TanggalBerkas", s(d, "tgl"), "warningDateBerkas", ""));
        }
        String unit = unitName(n(r, "unit"));
        return o("LpId", n(r, "id"), "NomorLp", s(r, "no"), "ModelLP", s(r, "model"), "Tanggal", dmy(s(r, "tgl")), "JENIS_PERKARA", s(r, "jenis"),
                "UNDANG_UNDANG", s(r, "uu"), "PASAL", s(r, "pasal"), "Description", "<p>" + s(r, "uraian") + "</p>", "LokasiPolisiNama", unit,
                "namaSatker", unit, "DAFTAR_PELAPOR", tags(r, "pelapor", "NamaPelapor"), "DAFTAR_KORBAN", tags(r, "korban", "NamaKorban"),
                "DAFTAR_SAKSI", tags(r, "saksi", "NamaSaksi"), "DAFTAR_TERLAPOR", tags(r, "terlapor", "NamaTerlapor"),
                "DAFTAR_TSK", tags(r, "tsk", "NamaTersangka"), "CaseId", cs, "namaKatim", s(k, "Nama"), "pangkatKatim", s(k, "Pangkat"),
                "jabatanKatim", s(k, "Jabatan"), "kontakKatim", s(k, "NomorTelepon"), "nrpKatim", s(k, "Nrp"), "hariKeLP", days(s(r, "tgl")),
                "hariKeSprindik", sprindik, "namaLokasiDisposisi", unitName(n(r, "wait") > 0 ? n(r, "wait") : n(r, "unit")),
                "StatusTerakhir", s(r, "status"), "TanggalKatim", dmy(s(r, "tgl")), "anggotaSidik", ag, "listBerkas", lb);
    }

    private JsonObject masuk(JsonObject r) {
        int w = n(r, "wait"), asal = r.has("asal") ? n(r, "asal") : n(r, "unit");
        List<JsonObject> l = where("officers", e -> n(e, "LokasiPolisiId") == w && !s(e, "Tipe").isEmpty());
        JsonObject pw = l.isEmpty() ? null : l.get(0);
        JsonObject o = o("Id", n(r, "id"), "LpId", n(r, "id"), "NomorLp", s(r, "no"), "ModelLp", s(r, "model"), "NotaDinasDisposisiId", n(r, "ndId"),
                "PrevNotaDinasDisposisiId", n(r, "prev"), "TipeDistribusiDokumenId", 2, "Catatan", s(r, "catatan"), "KeteranganDisposisi", s(r, "ket"),
                "Perihal", s(r, "perihal"), "JenisKejahatanLp", s(r, "jenis"), "TanggalLpDibuat", s(r, "tgl"),
                "TanggalKirim", r.has("kirim") ? s(r, "kirim") : s(r, "tgl"), "AsalId", asal, "TempatDikeluarkan", "JAKARTA", "LokasiPolisiId", w,
                "NoDokumen", s(r, "nodok"), "PersonelId", n(pw, "PersonelID"), "NamaPerwira", s(pw, "Nama"), "PangkatPerwira", s(pw, "Pangkat"),
                "CaseId", n(r, "case"), "TujuanId", w, "State", 1, "LokasiAsal", unitName(asal), "LokasiTujuan", unitName(w), "Tanggallp", s(r, "tgl"),
                "JenisKejahatanLpTampung", s(r, "jenis"), "StatusKasus", s(r, "status"), "LidikSidik", s(r, "putusan"),
                "PutusanTindakLanjutPimpinan", s(r, "putusan"), "IsDeleted", "false", "IsActive", "true", "CreatedDate", s(r, "tgl"), "LokasiIdDibuat", n(r, "unit"));
        for (String k : ("NoRplp CukupBukti UnsurTindakPidanaTerpenuhi Keterangan TangkapTanganId Stage Jabatan Saran CatatanSaranKirimLP TanggalKirimLP"
                + " CreatedBy CreatedLocation UpdatedLocation TandaTanganText MengetahuiText statusTandatangan").split(" ")) o.addProperty(k, "");
        return o;
    }

    private List<JsonObject> waiting(int lok) { return where("reports", r -> lok > 0 && n(r, "wait") == lok); }

    private List<JsonObject> unnumbered(int unit) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject[] e : docs()) {
            JsonObject r = e[0], d = e[1], fm = find("forms", "id", n(d, "form")), u = off(n(d, "by"));
            if (unit > 0 && n(r, "unit") == unit && s(d, "no").isEmpty())
                l.add(o("CaseId", n(r, "case"), "LpId", n(r, "id"), "ModelLp", s(r, "model"), "NoLp", s(r, "no"), "TanggalLp", s(r, "tgl"),
                        "Nama_Forms", s(fm, "nama"), "List_Berkas_Id", n(d, "id"), "Id_Key", n(d, "id"), "Forms_Id", n(d, "form"), "FormCode", s(fm, "code"),
                        "DibuatOleh", s(u, "Nrp"), "Jabatan", s(u, "Jabatan"), "TanggalDibuat", s(d, "dibuat"), "NamaPersonel", s(u, "Nama"), "CreatedDate", s(d, "dibuat")));
        }
        return l;
    }

    private JsonObject dokumen(int unit) {
        int[] c = new int[4];
        for (JsonObject[] e : docs())
            if (n(e[0], "unit") == unit) {
                int k = Arrays.asList("", "SP3", "P21", "TAHAP2").indexOf(s(find("forms", "id", n(e[1], "form")), "code"));
                c[0]++;
                if (k > 0) c[k]++;
            }
        return o("total_dokmindik", c[0], "jml_sp3", c[1], "jml_p21", c[2], "jml_tahap2", c[3]);
    }

    private List<JsonObject[]> docs() {
        List<JsonObject[]> l = new ArrayList<>();
        for (JsonObject r : list("reports")) for (JsonElement d : r.getAsJsonArray("docs")) l.add(new JsonObject[]{r, d.getAsJsonObject()});
        return l;
    }

    private int made(int id) {
        int k = 0;
        for (JsonObject[] d : docs()) k += n(d[1], "by") == id ? 1 : 0;
        return k;
    }

    private List<JsonObject> cases(int id) {
        return where("reports", r -> r.getAsJsonArray("sidik").contains(new JsonPrimitive(id)));
    }

    private List<JsonObject> where(String k, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : list(k)) if (p.test(e)) l.add(e);
        return l;
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject e : l) a.add(e);
        return a;
    }

    private List<JsonObject> list(String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    private int max(String k, String f) {
        int m = 0;
        for (JsonObject e : list(k)) m = Math.max(m, n(e, f));
        return m;
    }

    private JsonObject find(String k, String f, int id) {
        List<JsonObject> l = where(k, e -> n(e, f) == id);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject off(int id) { return find("officers", "PersonelID", id); }

    private String unitName(int id) { return s(find("units", "id", id), "nama"); }

    private static String names(JsonObject r, String k) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : r.getAsJsonArray(k)) b.append(e.getAsString()).append('\n');
        return b.toString();
    }

    private static String tags(JsonObject r, String k, String tag) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : r.getAsJsonArray(k)) b.append(b.length() > 0 ? ", " : "").append('<').append(tag).append('>').append(e.getAsString()).append("</").append(tag).append('>');
        return b.toString();
    }

    private static JsonObject map(JsonObject u, String[] keys) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < keys.length; i += 2) r.addProperty(keys[i], s(u, keys[i + 1]));
        return r;
    }

    private static <T> List<T> page(List<T> l, int page, int limit) {
        int size = Math.max(limit, 1), from = Math.max(page, 0) * size;
        return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + size));
    }

    private static boolean has(String hay, String term) { return hay.toLowerCase().contains(term.toLowerCase()); }

    private static int days(String iso) {
        try {
            return (int) ChronoUnit.DAYS.between(LocalDate.parse(iso.substring(0, 10)), LocalDate.now());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String dmy(String iso) { return iso.length() < 10 ? iso : iso.substring(8, 10) + "-" + iso.substring(5, 7) + "-" + iso.substring(0, 4); }

    private static String today() { return LocalDate.now() + "T00:00:00"; }

    private static String token() { return UUID.randomUUID().toString().replace("-", ""); }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int n(JsonObject o, String k) { return n(s(o, k), 0); }

    private static int n(String v, int d) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return d;
        }
    }

    private static <K> JsonObject put(Map<K, JsonObject> m, K k, JsonObject v) {
        m.put(k, v);
        return v;
    }

    private static JsonObject put(JsonObject r, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            r.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return r;
    }

    private static JsonObject o(Object... kv) { return put(new JsonObject(), kv); }

    private static String g(Map<String, String> m, String k) {
        for (Map.Entry<String, String> e : m.entrySet()) if (e.getKey().equalsIgnoreCase(k)) return e.getValue();
        return "";
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : s == null ? new String[0] : s.split("&"))
            if (!kv.isEmpty()) m.put(dec(kv.split("=", 2)[0]), kv.contains("=") ? dec(kv.split("=", 2)[1]) : "");
        return m;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = form(raw), r = new LinkedHashMap<>(m);
        for (Map.Entry<String, String> e : m.entrySet()) {
            Matcher k = PKEY.matcher(e.getKey());
            if (k.matches()) r.put(e.getValue(), g(m, "parameter[" + k.group(1) + "].value"));
        }
        return r;
    }

    private static void json(HttpExchange x, int code, Object v) throws IOException {
        send(x, code, "application/json; charset=utf-8", (v instanceof String ? (String) v : GSON.toJson((JsonElement) v)).getBytes(U));
    }

    private static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("Connection", "close");
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
    }
}
