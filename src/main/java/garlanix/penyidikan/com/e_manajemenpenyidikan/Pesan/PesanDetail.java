package garlanix.penyidikan.com.e_manajemenpenyidikan.Pesan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Pesan;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

/**
 * Read-only view of the Pesan passed in the "pesan" extra: its sender and its text.
 */
public class PesanDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pesan_detail);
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

        Pesan pesan = (Pesan) getIntent().getSerializableExtra("pesan");
        ((TextView) findViewById(R.id.nama)).setText(pesan.getFrom().getNama());
        ((TextView) findViewById(R.id.pangkat)).setText(pesan.getFrom().getPangkat());
        ((TextView) findViewById(R.id.jabatan)).setText(pesan.getFrom().getJabatan());
        ((TextView) findViewById(R.id.pesan)).setText(pesan.getMessage());
    }
}
