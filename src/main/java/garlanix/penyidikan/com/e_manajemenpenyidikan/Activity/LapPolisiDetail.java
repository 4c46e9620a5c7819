/*
 * Shows one police report on screen: its number, date, case type and law, unit, named parties, day
 * counters, HTML description, officers and documents, plus a gauge whose needle position comes
 * from the report's latest status. The report arrives either as a serialized "lapPol" extra, which
 * is shown at once, or as a report number in a "noLp" extra. For a number, goGetLaps fetches on a
 * worker thread, parses with getResultLPJSONHTTP, and posts back to the UI thread to set lapPol
 * and then call initView and animateSpeedo. Both of those return early while lapPol is null, so
 * they must run only after lapPol is set. A non-blank "noLp" takes the fetch path even when
 * "lapPol" is also given.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Util;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPListBerkas;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LapPolisiModel;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import com.github.anastr.speedviewlib.SpeedView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.sufficientlysecure.htmltextview.HtmlAssetsImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class LapPolisiDetail extends AppCompatActivity {

    private TextView no, tgl, perkara,perkaraUU, countLP, countSPR, satker, status;
    private Toolbar toolbar;
    private LapPolisiModel lapPol;
    /**
     * Starts as an empty string rather than null, so the trim checks in onCreate work when no
     * "noLp" extra is passed.
     */
    private String noLp="";
    private HtmlTextView description;
    private TextView nama_pelapor, nama_terlapor, nama_korban, nama_saksi,nama_tersangka;
    private SpeedView speedView;
    /**
     * Containers that receive one inflated row per officer and per document; rows are appended to
     * whatever they already hold.
     */
    private ViewGroup petugases, berkases;
    /**
     * Fetched lazily in initView and shared by the officer and document loops.
     */
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lap_polisi_detail);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Func.changeStatusBarColor(this, R.color.bgColor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if(getIntent()!=null&&getIntent().hasExtra("lapPol")) lapPol = (LapPolisiModel) getIntent().getSerializableExtra("lapPol");
        if(getIntent()!=null&&getIntent().hasExtra("noLp")) {
            noLp = getIntent().getStringExtra("noLp");
            // A blank number counts as no number; otherwise content is hidden behind the loader
            // until the fetch settles.
            if(!noLp.trim().equals("")) {
                findViewById(R.id.scrollView).setVisibility(View.GONE);
                findViewById(R.id.loader).setVisibility(View.VISIBLE);
            }
        }

        // Closes the screen when neither a report object nor a usable number was supplied.
        if(lapPol== null&&noLp.trim().equals("")) finish();

        speedView = findViewById(R.id.speedView);
        // The needle starts at zero so the delayed speedTo in animateSpeedo animates upward from
        // 0.
        speedView.setSpeedAt(0);


        if(noLp != null&&!noLp.trim().equals(""))
            goGetLaps();
        else {
            initView();
            animateSpeedo();
        }
        // The back navigation is wired on both paths, including while the fetch is still loading.
        setClick();


    }
    /**
     * Expects the first array element to carry a "data" field holding a JSON array encoded as a
     * string; data of 3 characters or fewer after trimming (such as "[]") counts as no result. Any
     * parse error is swallowed, so the caller gets an empty list, never null, and treats it the
     * same as no match.
     */
    private ArrayList<LapPolisiModel> getResultLPJSONHTTP(JSONArray jsonArray) {
        ArrayList<LapPolisiModel> finalListArray = new ArrayList<>();

        if(jsonArray!=null&&jsonArray.length()>0) {
            try {
                if(jsonArray.getJSONObject(0).has("data")
                        && jsonArray.getJSONObject(0).getString("data").trim().length()>3)
                {
                    String data = jsonArray.getJSONObject(0).getString("data");
                    finalListArray = Util.JSONArrayToLP(new JSONArray(data));
                }
            } catch (Exception e) {

            }
        }
        return finalListArray;
    }
    private void goGetLaps() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                String url = "https://api.backend.example/api/dashboardETL?code=SEARCH2&Parameter[0].Key=prm&Parameter[0].Value=##VAL0REPLACE##" +
                        "&Parameter[1].Key=page&Parameter[1].Value=##PAGES##" +
                        "&Parameter[2].Key=limit&Parameter[2].Value=10";
                // Fills the template: the value parameter becomes "|q0=" followed by the encoded
                // report number, and the page is "0", with the limit fixed at 10 in the template.
                url = url
                        .replace("##KEY0REPLACE##","noLp")
                        .replace("##VAL0REPLACE##","|q0="+Func.encodeURL(noLp))
                        .replace("##PAGES##","0");



                    GetJson getJson = new GetJson(url, LapPolisiDetail.this, false, "","");
                    Object  response;
                try {
                    response = getJson.GoGetJson();
                    // If the response is not a JSONArray, the cast throws and the catch below
                    // shows the empty state.
                    final ArrayList<LapPolisiModel> listArray = getResultLPJSONHTTP((JSONArray) response);
                    if (listArray != null&& listArray.size()>0) {
                        // View changes are posted through scrollView so they run on the UI thread;
                        // only the first match is shown.
                        findViewById(R.id.scrollView).post(new Runnable() {
                            @Override
                            public void run() {
                                lapPol = listArray.get(0);
                                if(lapPol !=null) {

                                    findViewById(R.id.loader).setVisibility(View.GONE);
                                    findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
                                    initView();
                                    animateSpeedo();
                                }else  {
                                    findViewById(R.id.empty).setVisibility(View.VISIBLE);
                                    findViewById(R.id.loader).setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        // No match leaves scrollView hidden and swaps the loader for the empty
                        // view.
                        findViewById(R.id.scrollView).post(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.loader).setVisibility(View.GONE);
                                findViewById(R.id.empty).setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Network or parse failures end in the same empty state as no match.
                    findViewById(R.id.scrollView).post(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.loader).setVisibility(View.GONE);
                            findViewById(R.id.empty).setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        };
        thread.start();
    }

    private void initView() {
        if(lapPol==null) return;

        no = findViewById(R.id.no);
        tgl = findViewById(R.id.tgl);
        perkara = findViewById(R.id.perkara);
        perkaraUU = findViewById(R.id.perkaraUU);

        satker = findViewById(R.id.satker);
        status = findViewById(R.id.status);

        nama_pelapor = findViewById(R.id.nama_pelapor);
        nama_terlapor = findViewById(R.id.nama_terlapor);
        nama_korban = findViewById(R.id.nama_korban);
        nama_saksi = findViewById(R.id.nama_saksi);
        nama_tersangka = findViewById(R.id.nama_tersangka);

        description = findViewById(R.id.description);

        no.setText(lapPol.getNomorLp());
        tgl.setText(lapPol.getTanggal());
        perkara.setText(lapPol.getJENIS_PERKARA());
        perkaraUU.setText(lapPol.getUNDANG_UNDANG());

        countLP = findViewById(R.id.countLP);
        countSPR = findViewById(R.id.countSPR);

        satker.setText(lapPol.getNamaSatker());
        // Party lists can begin with a comma; that comma is dropped and the rest trimmed, so ",A,
        // B" shows as "A, B". Text without a leading comma is shown untouched.
        nama_pelapor.setText(lapPol.getDaftarPelapor().startsWith(",")?lapPol.getDaftarPelapor().substring(1).trim():lapPol.getDaftarPelapor());
        nama_korban.setText(lapPol.getDaftarKorban().startsWith(",")?lapPol.getDaftarKorban().substring(1).trim():lapPol.getDaftarKorban());
        nama_terlapor.setText(lapPol.getDaftarTerlapor().startsWith(",")?lapPol.getDaftarTerlapor().substring(1).trim():lapPol.getDaftarTerlapor());
        nama_saksi.setText(lapPol.getDaftarSaksi().startsWith(",")?lapPol.getDaftarSaksi().substring(1).trim():lapPol.getDaftarSaksi());
        nama_tersangka.setText(lapPol.getDaftarTSK().startsWith(",")?lapPol.getDaftarTSK().substring(1).trim():lapPol.getDaftarTSK());

        // Appending "" turns the day counts into text before they are set.
        countLP.setText(lapPol.getHariKeLP()+"");
        countSPR.setText(lapPol.getHariKeSprindik()+"");

        // The description is rendered as HTML, with images resolved through HtmlAssetsImageGetter.
        description.setHtml(lapPol.getDescription(), new HtmlAssetsImageGetter(description));

        status.setText("STATUS " + lapPol.getStatusTerakhir());

        petugases = findViewById(R.id.petugases);
        berkases = findViewById(R.id.dokumens);

        if (lapPol==null) return;
        // OFFICERS
        if(lapPol.getPolice()!=null) {
            // Lazy fetch of the inflater, also repeated before the document loop so either loop
            // can run first.
            if (inflater==null) inflater = getLayoutInflater();

            ArrayList<Police> listPetugas = lapPol.getPolice();
            int count=0;
            for(final Police petugas : listPetugas) {

                // Rows are inflated without a parent and attached to petugases at the end of each
                // iteration.
                View view = inflater.inflate(R.layout.include_petugas_laporan, null);
                TextView petugas_nyidik = view.findViewById(R.id.petugas_nyidik);

                final View phone = view.findViewById(R.id.phone);

                // Pre-increment numbers officers from 1.
                petugas_nyidik.setText(++count + " " + petugas.getNama());

                // The number is kept in the view's tag so the click listener reads it; numbers of
                // 2 characters or fewer after trimming leave the button without a listener and
                // dimmed to half opacity.
                phone.setTag(petugas.getNomorTelepon());
                if(phone.getTag()!=null && ((String)phone.getTag()).trim().length()>2) {
                    phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phone.getTag()));

                            // CALL_PHONE is checked at click time; without it a toast is shown and
                            // no call starts, and the permission is not requested here.
                            if (ActivityCompat.checkSelfPermission(LapPolisiDetail.this, Manifest.permission.CALL_PHONE) !=  PackageManager.PERMISSION_GRANTED) {
                                Func.Toast(LapPolisiDetail.this, "Phone Permission Denied", Toast.LENGTH_LONG).show();
                                return;
                            }
                            startActivity(intent);
                        }
                    });
                } else
                    phone.setAlpha(0.5f);

                petugases.addView(view);
            }

        }

        // DOCUMENTS
        if(lapPol.getListBerkas()!=null) {
            // Same lazy inflater fetch as for officers.
            if (inflater==null) inflater = getLayoutInflater();

            ArrayList<LPListBerkas> listBerkas = lapPol.getListBerkas();
            int count=0;
            for(final LPListBerkas berkas : listBerkas) {

                View view = inflater.inflate(R.layout.include_dokumen_laporan, null);
                TextView namaForm = view.findViewById(R.id.nama_form);
                TextView dokumenNomer = view.findViewById(R.id.dokumen_nomer);
                TextView dokumenTanggal = view.findViewById(R.id.dokumen_tanggal);
                View lidikAttachment = view.findViewById(R.id.lidik_attachment);

                // Every group header after the first shows its top line, separating document
                // groups.
                if(count>0) view.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
                // The header row shows the running number and form name, with the form id kept as
                // its tag; its number, date and attachment views are hidden.
                namaForm.setText(++count + " " + berkas.getNama_Forms());
                namaForm.setTag(berkas.getForms_Id());
                namaForm.setVisibility(View.VISIBLE);
                dokumenNomer.setVisibility(View.GONE);
                dokumenTanggal.setVisibility(View.GONE);
                lidikAttachment.setVisibility(View.GONE);

                berkases.addView(view);
                // Each detail of the form follows its header as its own row, showing document
                // number and date with the name hidden, so the container holds header, details,
                // next header, and so on.
                for(int i=0;i<berkas.getDetails().size();i++) {
                    // Elements of getDetails are cast to detailBerkas; an element of another type
                    // would throw here.
                    LPListBerkas.detailBerkas det = (LPListBerkas.detailBerkas) berkas.getDetails().get(i);
                    View view2 = inflater.inflate(R.layout.include_dokumen_laporan, null);
                    TextView nama_form = view2.findViewById(R.id.nama_form);
                    TextView dokumen_nomer = view2.findViewById(R.id.dokumen_nomer);
                    TextView dokumen_tanggal = view2.findViewById(R.id.dokumen_tanggal);
                    nama_form.setVisibility(View.GONE);
                    dokumen_nomer.setText(det.getNo_Berkas());
                    dokumen_tanggal.setText(det.getTanggalBerkas());
                    berkases.addView(view2);
                }
            }

        }



    }



    private void setClick() {
        // The toolbar's up arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void animateSpeedo() {
        if(lapPol==null) return;

        speedView.setWithTremble(false);
        // A maximum of 27 matches the highest value the status chain below can produce.
        speedView.setMaxSpeed(27);

        final int finalSpeedTo;
        // Each statN tests one more status name case-insensitively and otherwise keeps the
        // previous value, so the last matching test wins. Stages step by 3 from LP at 3 to P21 at
        // 24, then 25, 26 and 27 for the final groups; an unknown status stays at 0. For example,
        // "tahap1" fails every test until stat5, giving 18, and no later test matches, so the
        // needle stops at 18 of 27.
        int stat0 = lapPol.getStatusTerakhir().equalsIgnoreCase("LP")?3:0;
        int stat1 = lapPol.getStatusTerakhir().equalsIgnoreCase("LIDIK") || lapPol.getStatusTerakhir().equalsIgnoreCase("PENYELIDIKAN") ?6:stat0;
        int stat2 = lapPol.getStatusTerakhir().equalsIgnoreCase("SIDIK") || lapPol.getStatusTerakhir().equalsIgnoreCase("PENYIDIKAN")?9:stat1;
        int stat3 = lapPol.getStatusTerakhir().equalsIgnoreCase("BERKAS") ?12:stat2;
        int stat4 = lapPol.getStatusTerakhir().equalsIgnoreCase("RESUME")?15:stat3;
        int stat5 = lapPol.getStatusTerakhir().equalsIgnoreCase("TAHAP 1") || lapPol.getStatusTerakhir().equalsIgnoreCase("TAHAP1")?18:stat4;
        int stat6 = lapPol.getStatusTerakhir().equalsIgnoreCase("P19")?21:stat5;
        int stat7 = lapPol.getStatusTerakhir().equalsIgnoreCase("P21")?24:stat6;
        int stat8 = lapPol.getStatusTerakhir().equalsIgnoreCase("SELRA1") || lapPol.getStatusTerakhir().equalsIgnoreCase("SP3")?25:stat7;
        int stat9 = lapPol.getStatusTerakhir().equalsIgnoreCase("SELRA2") || lapPol.getStatusTerakhir().equalsIgnoreCase("TAHAP 2")?26:stat8;
                    finalSpeedTo = lapPol.getStatusTerakhir().equalsIgnoreCase("SELRA3") || lapPol.getStatusTerakhir().equalsIgnoreCase("DILIMPAHKAN")?27:stat9;


        // The 700 ms delay lets the screen appear before the needle moves.
        speedView.postDelayed(new Runnable() {
            @Override
            public void run() {
                speedView.speedTo(finalSpeedTo);
            }
        },700);


    }


}
