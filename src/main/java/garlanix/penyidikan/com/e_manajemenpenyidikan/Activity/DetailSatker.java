/*
 * Shows one work unit passed in as a serialized SatKer under the "satker" extra. initView reads it
 * and immediately fills name, address, province and personnel counts. getContent then fetches
 * document totals from the dashboard API on a background thread, writes them back into the same
 * SatKer and pushes the derived strings and average to the views through a Handler on the UI
 * thread. initView must run before getContent, since the request URL uses satker's id and the
 * callback writes to the TextViews it binds.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.SatKer;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailSatker extends AppCompatActivity {

    private Toolbar toolbar;

    private TextView satker_nama, satker_alamat, satker_provinsi, count_total_personel, count_penyidik, count_penyidik_pembantu, count_staff, totaldok, rata2, count_serla, count_tahap2, count_p21, count_sp3;
    /**
     * Shared between the UI thread and the fetch thread: the worker writes document totals into it
     * and the posted Runnable reads them back.
     */
    private SatKer satker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_satker);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Func.changeStatusBarColor(this, R.color.bgColor);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();
        getContent();
        setClick();
    }

    private void getContent()
    {
        // Created on the UI thread during onCreate, so the Runnables posted to it run there, as
        // required for updating the TextViews.
        final Handler handler = new Handler();
        Thread t = new Thread()
        {
            public void run()
            {
                String url = "https://api.investigation.example/api/dashboard?code=androPencarianSatkerDokumen&Parameter[0].Key=id&Parameter[0].Value=" + satker.getId();
                GetJson json = new GetJson(url, DetailSatker.this, false, "", "");
                try
                {
                    JSONArray array = (JSONArray) json.GoGetJson();
                    // An empty or missing array, or a first element without total_dokmindik, ends
                    // the thread without touching the views, so the document counters keep their
                    // layout values.
                    if (array == null || array.length() <= 0) return;
                    JSONObject object = array.getJSONObject(0);
                    if (!object.has("total_dokmindik")) return;
                    // getInt throws JSONException if jml_sp3, jml_p21 or jml_tahap2 is absent;
                    // that lands in the catch below and skips every update.
                    int dokmindik = object.getInt("total_dokmindik"), sp3 = object.getInt("jml_sp3"), p21 = object.getInt("jml_p21"),
                    tahap = object.getInt("jml_tahap2");
                    satker.setTotalDokDokMindik(dokmindik);
                    satker.setTotalDokSP3(sp3);
                    satker.setTotalDokP21(p21);
                    satker.setTotalDokTahap(tahap);

                    // Built on the worker thread so the posted Runnable only captures final
                    // locals.
                    final String count = String.valueOf(satker.getTotalDokMindik());
                    // The serla total is not part of this response, so it shows whatever value the
                    // passed-in SatKer already carried.
                    final String countserla = String.valueOf(satker.getTotalDokSerla());
                    final String countsp3 = String.valueOf(satker.getTotalDokSP3());
                    final String countp21 = String.valueOf(satker.getTotalDokP21());
                    final String counttahap2 = String.valueOf(satker.getTotalDokTahap());

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //rata2

                            //check data
                            float average = 0f;
                            // Documents per investigator counts both investigators and assistants,
                            // e.g. 30 documents with 4 investigators and 2 assistants gives 30 / 6
                            // = 5.0. It stays 0 unless all three values are positive, which also
                            // keeps the divisor above zero.
                            if (satker.getJumlahPenyidikPembantu() > 0 && satker.getJumlahPenyidik() > 0 && satker.getTotalDokMindik() > 0)
                            {
                                average = (float) satker.getTotalDokMindik() / (satker.getJumlahPenyidik() + satker.getJumlahPenyidikPembantu());
                            }

                            count_serla.setText(countserla);
                            count_sp3.setText(countsp3);
                            count_p21.setText(countp21);
                            count_tahap2.setText(counttahap2);
                            totaldok.setText(count);
                            rata2.setText(String.valueOf(average));
                        }
                    });

                }
                catch (Exception e)
                {
                    e.printStackTrace();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }
        };

        t.start();
    }

    private void initView()
    {
        totaldok = findViewById(R.id.totaldok);
        satker_nama = findViewById(R.id.satker_nama);
        satker_alamat = findViewById(R.id.satker_alamat);
        satker_provinsi = findViewById(R.id.satker_provinsi);
        //TOTAL DOKUMEN
        count_sp3 = findViewById(R.id.count_sp3);
        count_serla = findViewById(R.id.count_serla);
        count_sp3 = findViewById(R.id.count_sp3);
        count_p21 = findViewById(R.id.count_p21);
        count_tahap2 = findViewById(R.id.count_tahap2);

        count_total_personel = findViewById(R.id.count_total_personel);
        count_penyidik = findViewById(R.id.count_penyidik);
        count_penyidik_pembantu = findViewById(R.id.count_penyidik_pembantu);
        count_staff = findViewById(R.id.count_staff);

        rata2 = findViewById(R.id.rata2dokPerPenyidik);
        //check intent
        if (getIntent() == null) finish();

        // Requires the caller to put a SatKer under "satker"; the getters below dereference it
        // directly.
        satker = (SatKer) getIntent().getSerializableExtra("satker");

        //data penyidik sama staff
        final String count_personel = String.valueOf(satker.getTotalPersonel()),
        count_penyidik_value = String.valueOf(satker.getJumlahPenyidik()),
        count_penyidik_pembantu_value = String.valueOf(satker.getJumlahPenyidikPembantu()),
        count_staff_value = String.valueOf(satker.getJumlahStaff());

        //show
        satker_nama.setText(satker.getName());
        // Address parts are joined with newlines and fixed "Kelurahan"/"Kecamatan" labels; a null
        // part prints as "null".
        satker_alamat.setText(String.format("%s\nKelurahan %s\nKecamatan %s\n%s", satker.getSatker_jln(), satker.getSatker_kelurahan(), satker.getSatker_kecamatan(), satker.getSatker_kota()));
        satker_provinsi.setText(satker.getSatker_provinsi());
        count_total_personel.setText(count_personel);
        count_penyidik.setText(count_penyidik_value);
        count_penyidik_pembantu.setText(count_penyidik_pembantu_value);
        count_staff.setText(count_staff_value);

    }

    private void setClick()
    {
        // The toolbar up arrow behaves the same as the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

}
