package garlanix.penyidikan.com.e_manajemenpenyidikan.EditProfile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Util;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.PoliceDetail;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import org.json.JSONObject;

/**
 * Edits the profile of the officer passed as "police": loads the detail from the server, shows it
 * in Keanggotaan, and posts what Keanggotaan gives back.
 */
public class EditProfile extends AppCompatActivity {
    private Police police;
    private PoliceDetail policedetail = null;
    private Keanggotaan keanggotaan;
    private Button simpan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        Func.changeStatusBarColor(this, R.color.bgColor);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        police = (Police) getIntent().getSerializableExtra("police");
        keanggotaan = Keanggotaan.newInstance(1);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, keanggotaan).commit();
        simpan = findViewById(R.id.simpan);
        simpan.setEnabled(false);
        simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        load();
    }

    public PoliceDetail getPolicedetail() {
        return policedetail;
    }

    private void load() {
        new Thread() {
            @Override
            public void run() {
                try {
                    GetJson json = new GetJson(Func.URL_PERSONALID + police.getPersonelID(), EditProfile.this, false, "", "");
                    final PoliceDetail detail = Util.JSONObjectToDetailPolice((JSONObject) json.GoGetJson());
                    if (detail == null)
                        throw new Exception("no detail");
                    simpan.post(new Runnable() {
                        @Override
                        public void run() {
                            policedetail = detail;
                            // Without a view yet, Keanggotaan reads getPolicedetail() itself.
                            if (keanggotaan.getView() != null) {
                                keanggotaan.setPoliceDetail(detail);
                                keanggotaan.pns.setChecked(detail.getStatusKepegawaian().equalsIgnoreCase("PNS"));
                                keanggotaan.anggota.setChecked(!keanggotaan.pns.isChecked());
                            }
                            simpan.setEnabled(true);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    report(R.string.kesalahan, false);
                }
            }
        }.start();
    }

    private void save() {
        simpan.setEnabled(false);
        simpan.setText(R.string.menyimpan);
        final GetJson json = new GetJson(Func.URL_UPDATE_PROFILE, this, true, "", "");
        json.addPostVarVal("Id", String.valueOf(policedetail.getId()));
        json.addPostVarVal("PersonelID", String.valueOf(policedetail.getPersonelID()));
        json.addPostVarVal("Nrp", policedetail.getNrp());
        json.addPostVarVal("TahunLulusPolri", keanggotaan.getEditTextTahunLulus());
        json.addPostVarVal("PendidikanPolri", keanggotaan.getSpinnerPendidikanPolri());
        json.addPostVarVal("NomorSkep", Func.encodeURL(keanggotaan.getEditTextNoSKEP()));
        json.addPostVarVal("StatusSkep", keanggotaan.getSKEPStatus());
        json.addPostVarVal("StatusKepegawaian", keanggotaan.pns.isChecked() ? "PNS" : "ANGGOTA");
        keanggotaan.getPendidikans(json);
        keanggotaan.getJabatan(json);
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject result = (JSONObject) json.GoGetJson();
                    report(result != null && result.has("Data") ? R.string.profil_berhasil : R.string.profil_gagal,
                            result != null && result.has("Data"));
                } catch (Exception e) {
                    e.printStackTrace();
                    report(R.string.kesalahan, false);
                }
            }
        }.start();
    }

    /** On the UI thread: shows the outcome, and closes after a successful save. */
    private void report(final int message, final boolean saved) {
        simpan.post(new Runnable() {
            @Override
            public void run() {
                Func.Toast(EditProfile.this, message, Toast.LENGTH_LONG).show();
                simpan.setText(R.string.simpan);
                simpan.setEnabled(policedetail != null);
                if (saved)
                    finish();
            }
        });
    }
}
