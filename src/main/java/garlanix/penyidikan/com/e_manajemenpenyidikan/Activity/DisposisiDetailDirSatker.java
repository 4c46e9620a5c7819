package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasukSatkerDirektorat;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import org.json.JSONObject;

/**
 * Fills in the number and date of the report document passed as "disposisi". The number is checked
 * with the server first; on success "urutan" is returned so the caller can drop the row.
 */
public class DisposisiDetailDirSatker extends AppCompatActivity {
    private int urutan;
    private LPMasukSatkerDirektorat disposisi;
    private boolean sending = false;

    private EditText nomor, tanggal;
    private View batal;
    private Button kirim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, 0);
        setContentView(R.layout.activity_disposisi_detail_dir_satker);
        Func.changeStatusBarColor(this, R.color.bgColor);

        urutan = getIntent().getIntExtra("urutan", -1);
        disposisi = (LPMasukSatkerDirektorat) getIntent().getSerializableExtra("disposisi");

        nomor = findViewById(R.id.nomor);
        tanggal = findViewById(R.id.tanggal);
        batal = findViewById(R.id.batal);
        kirim = findViewById(R.id.kirim);
        ((TextView) findViewById(R.id.no_lp)).setText(disposisi.getNoLp());
        ((TextView) findViewById(R.id.nama_form)).setText(disposisi.getNama_Forms());
        tanggal.setText(Func.getDateNow(true));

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

    private void doSend() {
        if (nomor.getText().toString().trim().equals("") || tanggal.getText().toString().trim().equals("")) {
            Func.Toast(this, R.string.edittext_kosong, Toast.LENGTH_LONG).show();
            return;
        }
        onSending(true);
        final String noBerkas = Func.encodeURL(nomor.getText().toString().trim());
        final String tglBerkas = tanggal.getText().toString().trim();
        new Thread() {
            @Override
            public void run() {
                try {
                    GetJson check = new GetJson(Func.URL_CHECK_NUMBER_SATKERDIR.replace("##NOBERKAS##", noBerkas)
                            .replace("##CASEID##", String.valueOf(disposisi.getCaseId()))
                            .replace("##FORMID##", String.valueOf(disposisi.getForms_Id())), DisposisiDetailDirSatker.this, false, "", "");
                    JSONObject valid = (JSONObject) check.GoGetJson();
                    if (!valid.getBoolean("IsValid")) {
                        done(false, valid.has("Message") ? valid.getString("Message") : getString(R.string.nomor_sudah_dipakai));
                        return;
                    }

                    GetJson json = new GetJson(Func.URL_POST_SATKERDIR, DisposisiDetailDirSatker.this, true, "", "");
                    json.addPostVarVal("Id_Key", String.valueOf(disposisi.getId_Key()));
                    json.addPostVarVal("List_Berkas_Id", String.valueOf(disposisi.getList_Berkas_Id()));
                    json.addPostVarVal("CaseId", String.valueOf(disposisi.getCaseId()));
                    json.addPostVarVal("FormId", String.valueOf(disposisi.getForms_Id()));
                    json.addPostVarVal("NoBerkas", noBerkas);
                    json.addPostVarVal("TanggalBerkas", tglBerkas);
                    JSONObject result = (JSONObject) json.GoGetJson();
                    done(result != null && result.has("Data"), getString(result != null && result.has("Data") ? R.string.nomor_berhasil : R.string.nomor_gagal));
                } catch (Exception e) {
                    e.printStackTrace();
                    done(false, getString(R.string.kesalahan));
                }
            }
        }.start();
    }

    /** On the UI thread: shows the message, and on success returns "urutan" and closes. */
    private void done(final boolean success, final String message) {
        kirim.post(new Runnable() {
            @Override
            public void run() {
                Func.Toast(DisposisiDetailDirSatker.this, message, Toast.LENGTH_LONG).show();
                onSending(false);
                if (success) {
                    setResult(RESULT_OK, new Intent().putExtra("urutan", urutan));
                    onBackPressed();
                }
            }
        });
    }

    private void onSending(boolean send) {
        sending = send;
        kirim.setEnabled(!send);
        nomor.setEnabled(!send);
        tanggal.setEnabled(!send);
        batal.setVisibility(send ? View.GONE : View.VISIBLE);
        kirim.setText(send ? R.string.mengirim : R.string.kirim);
    }

    @Override
    public void onBackPressed() {
        if (sending) return;
        super.onBackPressed();
        overridePendingTransition(0, R.anim.fade_out);
    }
}
