/*
 * Shows a LapInfoModel passed as the "laporan" intent extra in six text views, with a toolbar
 * whose up arrow goes back.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Util;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LapInfoModel;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class LapInfoDetail extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView no, tgl, perkara, satker, status, pembuat;
    private LapInfoModel LI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lap_info_detail);

        if (getIntent() == null) {
            finish();
        }
        if (!getIntent().hasExtra("laporan")) {
            finish();
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Func.changeStatusBarColor(this, R.color.bgColor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setClick needs the toolbar assigned above, since it attaches the navigation listener to
        // it.
        setClick();
        LI = (LapInfoModel) getIntent().getSerializableExtra("laporan");
        // initView must run before isiView, which writes into the text views it looks up.
        initView();
        isiView();
    }

    private void isiView() {
        no.setText(LI.getNo());
        // The stored date string is reformatted by Util before it is displayed.
        tgl.setText(Util.dateyyymmddtoddmmyyy(LI.getTanggal()));
        perkara.setText(LI.getDugaanKejahatan());
        satker.setText(LI.getDi());
        status.setText(LI.getStatus());
        pembuat.setText(LI.getPembuat());
    }

    private void initView() {
        no = findViewById(R.id.no);
        tgl = findViewById(R.id.tgl);
        perkara = findViewById(R.id.perkara);
        satker = findViewById(R.id.satker);
        status = findViewById(R.id.status);
        pembuat = findViewById(R.id.pembuat);
    }

    private void setClick() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
