/*
 * Lets a director write a disposition for one incoming police report received as an LPMasuk in the
 * "disposisi" extra and post it to the disposition endpoint. initView binds the views, picks the
 * caption from the logged-in officer's work-unit name and wires the buttons. doSend validates the
 * input, switches the screen into a sending state and runs the request on a worker thread, posting
 * every outcome back to the UI through kirim.post. On success it returns the caller's "urutan"
 * with RESULT_OK and closes, so the caller can tell which list entry was handled. The sending flag
 * links onSending and onBackPressed so the screen cannot be left mid-request.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import garlanix.penyidikan.com.e_manajemenpenyidikan.App;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasuk;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class DisposisiDetailDir extends AppCompatActivity {

    //declare variable
    private int lpID, urutan;
    /**
     * Report received from the caller; its id is copied into lpID, and urutan holds the
     * caller-supplied position echoed back on success (-1 when absent).
     */
    private LPMasuk disposisi;

    /**
     * True from the moment a request starts until its outcome is handled; onBackPressed ignores
     * back presses while it is set.
     */
    private boolean sending = false;

    //global view component
    private TextView no_lp, catatan;
    private EditText disp;
    private View batal;
    private Button kirim;
    private TextView disposisi_caption;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, 0);
        setContentView(R.layout.activity_disposisi_detail_dir);

        //check Device Versi
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            //lock to Portrait
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // change statusBar color
        Func.changeStatusBarColor(this, R.color.bgColor);

        //check the parameter
        if (getIntent() == null) finish();

        initView();
    }

    private void initView()
    {
        no_lp = findViewById(R.id.no_lp);
        disp = findViewById(R.id.disposisi);
        catatan = findViewById(R.id.catatan);
        batal = findViewById(R.id.batal);
        kirim = findViewById(R.id.kirim);
        disposisi_caption = findViewById(R.id.disposisi_caption);
        //check the parameter
        if (getIntent() == null) finish();
        urutan = getIntent().getIntExtra("urutan", -1);

        disposisi = (LPMasuk) getIntent().getSerializableExtra("disposisi");
        if (disposisi == null) finish();

        // The caption checks run in this order and each overwrites the previous one, so a unit
        // name matching several keywords shows the last match (narkoba over krimsus over krimum).
        // With no match the layout's default caption stays, and only the three listed casings of
        // each keyword are recognised.
        Police police = ((App)getApplication()).getPolice();
        if (police.getSatuanKerja().contains("Krimum") || police.getSatuanKerja().contains("krimum") || police.getSatuanKerja().contains("KRIMUM")) disposisi_caption.setText(getResources().getString(R.string.disposisi_dirreskrimum));

        if (police.getSatuanKerja().contains("Krimsus") || police.getSatuanKerja().contains("krimsus") || police.getSatuanKerja().contains("KRIMSUS")) disposisi_caption.setText(getResources().getString(R.string.disposisi_dirreskrimsus));

        if (police.getSatuanKerja().contains("Narkoba") || police.getSatuanKerja().contains("narkoba") || police.getSatuanKerja().contains("NARKOBA")) disposisi_caption.setText(getResources().getString(R.string.disposisi_dirresnarkoba));

        //set variable
        lpID = disposisi.getId();

        //show
        no_lp.setText(disposisi.getNo_lp());
        catatan.setText(disposisi.getCatatan());



        //set click
        batal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        kirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSend();
            }
        });
    }

    private void doSend()
    {
        // Whitespace-only input counts as empty and is rejected before any thread starts.
        if (disp.getText().toString().trim().equals("")) {
            Func.Toast(this, R.string.edittext_kosong, Toast.LENGTH_LONG).show();
            return;
        }

        onSending(true);

        //do send
        Thread t = new Thread() {
            @Override
            public void run() {
                // get json
                GetJson json = new GetJson("https://api.investigation.example/api/Laporanpolisi/DisposisiPimpinan/Post", DisposisiDetailDir.this, true, "", "");
                // The id, the report's existing note and the trimmed disposition text are sent as
                // form values; only the last comes from the user.
                json.addPostVarVal("Id", String.valueOf(lpID));
                json.addPostVarVal("Keterangan", disposisi.getCatatan());
                json.addPostVarVal("KeteranganDisposisi", disp.getText().toString().trim());

                try {
                    // The parsed return value is not used; success is judged from the raw body
                    // instead.
                    String command = (String) json.GoGetJson();

                    // Any body other than exactly {} wrapped in double quotes, including a null
                    // body, counts as rejected and re-enables the form so the user can retry.
                    if (json.getRaw() == null || !json.getRaw().equals("\"{}\"")) {
                        kirim.post(new Runnable() {
                            @Override
                            public void run() {
                                //post rejected
                                Func.Toast(DisposisiDetailDir.this, R.string.disposisi_post_gagal, Toast.LENGTH_LONG).show();
                                onSending(false);
                            }
                        });
                        return;
                    }

                    kirim.post(new Runnable() {
                        @Override
                        public void run() {
                            // The result is set before onSending(false) clears the flag, and
                            // onBackPressed comes after it, because back is ignored while sending
                            // is true.
                            Intent intent = new Intent();
                            intent.putExtra("urutan", urutan);
                            setResult(RESULT_OK, intent);

                            Func.Toast(DisposisiDetailDir.this, R.string.disposisi_post_berhasil, Toast.LENGTH_LONG).show();
                            onSending(false);
                            onBackPressed();
                        }
                    });

                } catch (Exception e) {
                    // Network and parsing exceptions end up here, show a generic error and restore
                    // the form.
                    e.printStackTrace();

                    kirim.post(new Runnable() {
                        @Override
                        public void run() {
                            //request failed
                            Func.Toast(DisposisiDetailDir.this, R.string.kesalahan, Toast.LENGTH_LONG).show();
                            onSending(false);
                        }
                    });
                }
            }
        };
        t.start();
    }

    /**
     * While true, it disables the input and both buttons, hides cancel and relabels send; false
     * restores all of them. It touches views, so it must run on the UI thread, which is why the
     * worker reaches it only through kirim.post.
     */
    private void onSending(boolean send)
    {
        sending = send;

        kirim.setEnabled(!send);
        batal.setEnabled(!send);
        disp.setEnabled(!send);

        if (send)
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

    @Override
    public void onBackPressed() {
        // Ignoring back while sending keeps the activity alive for the posted callbacks and the
        // result they set.
        if (sending) return;
        super.onBackPressed();
        //animasi
        DisposisiDetailDir.this.overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * Builds {"Data":[{"Id":...},{"Keterangan":...},{"KeteranganDisposisi":...}]} from the same
     * three values doSend posts, each in its own object; any exception yields null.
     */
    public String getEntitiesJSON()
    {
        JSONArray jsonArray = new JSONArray();
        try
        {
            JSONObject idObj = new JSONObject();
            idObj.put("Id", String.valueOf(lpID));
            jsonArray.put(idObj);

            JSONObject ketObj = new JSONObject();
            ketObj.put("Keterangan", disposisi.getCatatan());
            jsonArray.put(ketObj);

            JSONObject dispObj = new JSONObject();
            dispObj.put("KeteranganDisposisi", disp.getText().toString().trim());
            jsonArray.put(dispObj);

            JSONObject object = new JSONObject();
            object.put("Data",jsonArray);

            return object.toString();
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
