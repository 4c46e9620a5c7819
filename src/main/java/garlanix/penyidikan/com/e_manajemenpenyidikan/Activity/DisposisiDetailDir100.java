/*
 * Shows an incoming report passed in the intent and lets the signed-in officer forward it as a
 * disposition to a chosen recipient. onCreate sets up the toolbar, and initView fills the header
 * from the intent and the App's Police object, starts loading recipients into the spinner in the
 * background, and wires the buttons. Pressing send runs doValidate and then doSend. doSend locks
 * the form through onSending and posts the values built by getPostValue on a worker thread. On
 * success it returns RESULT_OK carrying the caller's "urutan" value.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import garlanix.penyidikan.com.e_manajemenpenyidikan.App;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasuk;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DisposisiDetailDir100 extends AppCompatActivity {

    private TextView no_lp, catatanAdmin, tglDisposisi, dari, namadir, pangkat;
    private Button kirim;
    private EditText perihal, catatan;
    private RadioButton penyidik, penyelidik;
    private Spinner kepada;
    /**
     * Read from the "lokasiID" extra, -1 when absent, and sent as both LokasiPolisiId and AsalId.
     */
    private int LokasiID = -1;
    private View batal;
    private LPMasuk disposisi;

    /**
     * Set only through onSending; while true, onBackPressed returns early, so neither the toolbar
     * arrow, batal nor the back key can leave during a post.
     */
    private boolean sending = false;
    /**
     * Passed in by the caller and echoed back unchanged in the result intent, so the caller can
     * tell which entry was handled.
     */
    private int urutan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disposisi_detail_dir100);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Func.changeStatusBarColor(this, R.color.bgColor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setTitle("Disposisi");
        getSupportActionBar().setTitle("Disposisi");

        initView();

    }

    private void initView(){
        if (getIntent() == null)
            finish();

        no_lp = findViewById(R.id.no_lp);
        catatanAdmin = findViewById(R.id.catatanAdmin);
        tglDisposisi = findViewById(R.id.tglDisposisi);
        kepada = findViewById(R.id.kepada);
        dari = findViewById(R.id.dari);
        namadir = findViewById(R.id.namadir);
        pangkat = findViewById(R.id.pangkat);
        perihal = findViewById(R.id.perihal);
        catatan = findViewById(R.id.catatan);
        kirim = findViewById(R.id.kirim);
        batal = findViewById(R.id.batal);
        penyelidik = findViewById(R.id.penyelidik);
        penyidik = findViewById(R.id.penyidik);

        // The "disposisi" extra must be present, since its fields are read on the next lines.
        disposisi = (LPMasuk) getIntent().getSerializableExtra("disposisi");
        urutan = getIntent().getIntExtra("urutan", -1);
        LokasiID = getIntent().getIntExtra("lokasiID", -1);

        no_lp.setText(disposisi.getNo_lp());
        catatanAdmin.setText(disposisi.getCatatanAdmin());
        // Shows today's date, formatted by Func, rather than a date taken from the report.
        tglDisposisi.setText(Func.getDateNow_dMyyyy());

        Police police = ((App)getApplication()).getPolice();
        dari.setText(police.getJabatan());
        namadir.setText(police.getNama());
        pangkat.setText(police.getPangkat());

        // Child 0 of the spinner is the view showing the current choice; it is restyled on every
        // selection so the chosen entry appears in white at the large text size.
        kepada.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selected = (String) adapterView.getItemAtPosition(i);
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.textWhite));
                ((TextView) adapterView.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bigText));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        getContentKepada();

        batal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        kirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!doValidate()) return;
                doSend();
            }
        });
    }

    /**
     * Loads the recipients allowed for the officer's role id on a background thread and builds
     * three parallel lists: labels, personnel ids and location ids. Objects lacking Nama or
     * Jabatan are skipped in all three lists together, so the lists stay aligned. For example,
     * three objects with one missing Jabatan give two entries, then three items once the
     * placeholder is added.
     */
    private void getContentKepada() {
        new Thread() {
            public void run() {

                int i;


                String url = "https://api.service.example/api/personel/GetKepada/?";
                url += "roleId=" + ((App) getApplication()).getPolice().getDetails().getRoleId();

                GetJson getJson = new GetJson(url, DisposisiDetailDir100.this, false, "", "");
                JSONArray content;

                try {

                    content = (JSONArray) getJson.GoGetJson();

                    // The spinner keeps no adapter in this case, so doValidate will refuse to
                    // send.
                    if (content == null || content.length() == 0) {
                        kepada.post(new Runnable() {
                            @Override
                            public void run() {
                                Func.Toast(DisposisiDetailDir100.this, R.string.load_kepada_failed, Toast.LENGTH_LONG).show();
                            }
                        });
                        return;
                    }

                    JSONObject object;
                    ArrayList<String> data = new ArrayList<>();
                    ArrayList<Integer> dataLokasiId = new ArrayList<>();
                    ArrayList<Integer> dataPersonelId = new ArrayList<>();


                    for (i = 0; i < content.length(); i++) {
                        object = content.getJSONObject(i);

                        if (object != null && object.has("Nama") && object.has("Jabatan")) {
                            String nama = object.getString("Nama");
                            String jabatan = object.getString("Jabatan");

                            // getInt throws when LokasiPolisiId or Id is missing. That lands in
                            // the catch below, which shows the generic error and sets no adapter.
                            dataLokasiId.add(object.getInt("LokasiPolisiId"));
                            dataPersonelId.add(object.getInt("Id"));
                            data.add(jabatan+ "\n" + nama);
                        }
                    }

                    // The placeholder goes at index 0 with -1 in both id lists, so spinner
                    // position n still matches index n in each list. doValidate rejects position
                    // 0.
                    if (data.size() > 0) {
                        data.add(0, "-- Pilih Tujuan --");
                        dataLokasiId.add(0, -1);
                        dataPersonelId.add(0, -1);


                        final ArrayAdapter adapter = new ArrayAdapter<>(DisposisiDetailDir100.this, R.layout.spinner_adapter2line, Func.converToArrayString(data));
                        // The adapter must be attached on the UI thread, so it is posted through
                        // the view.
                        kepada.post(new Runnable() {
                            @Override
                            public void run() {
                                kepada.setAdapter(adapter);
                            }
                        });
                        // tag1 holds the personel ids, tag2 the lokasi ids, indexed like the spinner items
                        kepada.setTag(R.string.tag1, dataPersonelId);
                        kepada.setTag(R.string.tag2, dataLokasiId);
                    }

                } catch (Exception e) {

                    // Reached on network or parse failures, including JSON that is not an array.
                    kepada.post(new Runnable() {
                        @Override
                        public void run() {
                            Func.Toast(DisposisiDetailDir100.this, R.string.kesalahan, Toast.LENGTH_LONG).show();
                        }
                    });

                }

            }
        }.start();
    }

    /**
     * The form is locked before the thread starts, so a second tap on kirim cannot start another
     * post.
     */
    private void doSend(){
        onSending(true);
        new Thread(){
            public void run(){

                String vUrl = "https://api.service.example/api/NotaDinasDisposisi/Post";
                GetJson dataFromDW = new GetJson(vUrl, DisposisiDetailDir100.this, true, "", "");
                dataFromDW = getPostValue(dataFromDW);

                JSONObject content;
                try {

                    content = (JSONObject) dataFromDW.GoGetJson();

                    // A reply without a "Data" key counts as a failed post, and the form is
                    // unlocked so the user can retry.
                    if (content == null || !content.has("Data"))
                    {
                        kirim.post(new Runnable() {
                            @Override
                            public void run() {
                                Func.Toast(DisposisiDetailDir100.this, R.string.disposisi_post_gagal, Toast.LENGTH_LONG).show();
                                onSending(false);
                            }
                        });
                        return;
                    }

                    // onSending(false) must run before onBackPressed, because onBackPressed does
                    // nothing while sending is true. setResult comes first so the result is set
                    // before the activity closes.
                    kirim.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.putExtra("urutan", urutan);
                            setResult(RESULT_OK, intent);
                            Func.Toast(DisposisiDetailDir100.this, R.string.disposisi_post_berhasil, Toast.LENGTH_LONG).show();
                            onSending(false);
                            onBackPressed();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    kirim.post(new Runnable() {
                        @Override
                        public void run() {
                            Func.Toast(DisposisiDetailDir100.this, R.string.kesalahan, Toast.LENGTH_LONG).show();
                            onSending(false);
                        }
                    });
                }



            }
        }.start();
    }

    /**
     * Enables or disables every input together. It also swaps the send button's label and hides
     * batal while a post is running.
     */
    private void onSending(boolean sending){
        this.sending = sending;
        kirim.setEnabled(!sending);
        batal.setEnabled(!sending);
        perihal.setEnabled(!sending);
        catatan.setEnabled(!sending);
        kepada.setEnabled(!sending);
        penyelidik.setEnabled(!sending);
        penyidik.setEnabled(!sending);
        if(sending)
        {
            batal.setVisibility(View.GONE);
            kirim.setText(R.string.mengirim);
        }
        else
        {
            batal.setVisibility(View.VISIBLE);
            kirim.setText(R.string.kirim);
        }
    }

    /**
     * Maps the spinner position onto the id lists stored as tags by getContentKepada. For example,
     * choosing position 2 sends the personnel and location ids of the second recipient kept.
     */
    private GetJson getPostValue(GetJson json){

        int tujuanLocation = kepada.getSelectedItemPosition();

        //POST Value
        json.addPostVarVal("__RequestVerificationToken", ((App)getApplication()).getPoliceToken());
        json.addPostVarVal("LpId", String.valueOf(disposisi.getId()));
        json.addPostVarVal("TipeDistribusiDokumenId", String.valueOf(2));
        json.addPostVarVal("PersonelId", String.valueOf(((ArrayList<Integer>)kepada.getTag(R.string.tag1)).get(tujuanLocation)));
        json.addPostVarVal("NoDokumen", disposisi.getNoDokumen());
        json.addPostVarVal("PrevNotaDinasDisposisiId", String.valueOf(disposisi.getNotaDinasDisposisiId()));
        json.addPostVarVal("LokasiPolisiId", String.valueOf(LokasiID));
        json.addPostVarVal("AsalId", String.valueOf(LokasiID));
        json.addPostVarVal("TempatDikeluarkan", "JAKARTA");
        // This field is URL-encoded with Func.encodeURL; the other text fields are added as they
        // are.
        json.addPostVarVal("KeteranganLPDikirim", Func.encodeURL(catatanAdmin.getText().toString().trim()));
        json.addPostVarVal("TujuanId", String.valueOf(((ArrayList<Integer>)kepada.getTag(R.string.tag2)).get(tujuanLocation)));

        // doValidate guarantees at least one of the two is checked, so a follow-up decision is
        // always added.
        if(penyidik.isChecked())
            json.addPostVarVal("PutusanTindakLanjutPimpinan", "SIDIK");

        if(penyelidik.isChecked())
            json.addPostVarVal("PutusanTindakLanjutPimpinan", "LIDIK");


        json.addPostVarVal("Perihal", perihal.getText().toString().trim());
        json.addPostVarVal("Catatan", catatan.getText().toString().trim());

        json.addPostVarVal("NamaPerwira", namadir.getText().toString().trim());
        json.addPostVarVal("PangkatPerwira", pangkat.getText().toString().trim());

        return json;
    }


    /**
     * Checks the decision, then the recipient, then the two texts. The first failure shows its own
     * toast and stops the send.
     */
    private boolean doValidate(){

        if(!penyelidik.isChecked() && !penyidik.isChecked()) {
            Func.Toast(DisposisiDetailDir100.this, R.string.LidikOrSidikIsi, Toast.LENGTH_LONG).show();
            return false;
        }

        // The adapter is null while recipients are still loading or after loading failed.
        if(kepada.getAdapter() == null || kepada.getSelectedItemPosition() == 0)  {
            Func.Toast(DisposisiDetailDir100.this, R.string.pilih_tujuan, Toast.LENGTH_LONG).show();
            return false;
        }
        // Both texts are trimmed before the emptiness check, as they are sent trimmed.
        if(perihal.getText().toString().trim().equals("") || catatan.getText().toString().trim().equals("")) {
            Func.Toast(DisposisiDetailDir100.this, R.string.edittext_kosong, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Ignored during a post, so the result and form state cannot be lost mid-request.
        if(sending) return;

        super.onBackPressed();

    }
}
