/*
 * Shows a read-only view of a report's number and its admin note, both taken from the "disposisi"
 * intent extra. It fades in when opened and fades out when closed by the ok button or the back
 * key.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasuk;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class DisposisiDetailDir100Catatan extends AppCompatActivity {

    private TextView no_lp, catatan;
    private EditText disp;
    private View ok;

    private LPMasuk disposisi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, 0);
        setContentView(R.layout.activity_disposisi_detail_dir100_cat);


        // Below Android O the screen is locked to portrait; from O on, the orientation is left to
        // the system.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //noinspection ResourceType
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Func.changeStatusBarColor(this, R.color.bgColor);

        initView();

    }

    private void initView(){
        no_lp = findViewById(R.id.no_lp);
        catatan = findViewById(R.id.catatan);
        ok = findViewById(R.id.ok);

        if (getIntent() == null)
            finish();

        // The extra must be present, since both text fields are filled from it next.
        disposisi = (LPMasuk) getIntent().getSerializableExtra("disposisi");

        no_lp.setText(disposisi.getNo_lp());
        catatan.setText(disposisi.getCatatanAdmin());

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The fade-out is requested after super so it applies to this closing transition.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.fade_out);
    }
}
