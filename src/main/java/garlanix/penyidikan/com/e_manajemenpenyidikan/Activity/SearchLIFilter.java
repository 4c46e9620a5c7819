/*
 * Collects filter values from five text fields and returns them to the caller as an activity
 * result. initView binds the fields, pre-fills them from the launching intent and wires reset and
 * cari. Both buttons return RESULT_OK with the trimmed texts under satker, pembuat, nomor, tanggal
 * and dugaan, then close with a slide-down exit. The tanggal field is set through CalenderPicker:
 * tapping it starts the picker for a result, and onActivityResult writes the picked date back as
 * year-month-day text.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.Locale;

public class SearchLIFilter extends AppCompatActivity {

    /**
     * Request code that onActivityResult checks to tell the picker's answer apart from any other
     * result sent to this activity.
     */
    private static final int REQ_TANGGAL = 950;
    private View reset, cari;

    private EditText
            satker, pembuat, nomor, tanggal, dugaan;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_li_filter);
        overridePendingTransition(0, 0);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Func.changeStatusBarColor(this, R.color.bgColor);

        slideUp();
        initView();


    }

    private void initView() {
        satker = findViewById(R.id.satker);
        pembuat = findViewById(R.id.pembuat);
        nomor = findViewById(R.id.nomor);
        tanggal = findViewById(R.id.tanggal);
        dugaan = findViewById(R.id.dugaan);
        // The date is picked, not typed: the picker gets the field's text and returns the date.
        tanggal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchLIFilter.this, CalenderPicker.class);
                // The current text goes to the picker under tgl, so the picker opens with whatever
                // the field holds, empty or not.
                intent.putExtra("tgl", tanggal.getText().toString());
                startActivityForResult(intent, REQ_TANGGAL);
            }
        });



        reset = findViewById(R.id.reset);
        cari = findViewById(R.id.cari);
        // Empties all five fields and sends them back as empty extras with RESULT_OK, so the
        // result reads as cleared filters rather than a cancel.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                satker.setText("");
                pembuat.setText("");
                nomor.setText("");
                tanggal.setText("");
                dugaan.setText("");

                Intent intent = new Intent();
                intent.putExtra("satker",satker.getText().toString().trim());
                intent.putExtra("pembuat",pembuat.getText().toString().trim());
                intent.putExtra("nomor",nomor.getText().toString().trim());
                intent.putExtra("tanggal",tanggal.getText().toString().trim());
                intent.putExtra("dugaan",dugaan.getText().toString().trim());
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            }
        });
        // Sends the current texts trimmed, so leading or trailing spaces typed into a field do not
        // reach the caller.
        cari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("satker",satker.getText().toString().trim());
                intent.putExtra("pembuat",pembuat.getText().toString().trim());
                intent.putExtra("nomor",nomor.getText().toString().trim());
                intent.putExtra("tanggal",tanggal.getText().toString().trim());
                intent.putExtra("dugaan",dugaan.getText().toString().trim());
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            }
        });
        // Restores earlier values under the same five keys the buttons write; tanggal comes back
        // as plain text, exactly as it was passed.
        if(getIntent() != null){

            satker.setText(getIntent().getStringExtra("satker"));
            nomor.setText(getIntent().getStringExtra("nomor"));
            pembuat.setText(getIntent().getStringExtra("pembuat"));
            tanggal.setText(getIntent().getStringExtra("tanggal"));
            dugaan.setText(getIntent().getStringExtra("dugaan"));



        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer to REQ_TANGGAL changes the field, so a cancelled pick keeps the old
        // text. The bulan extra is raised by one and every part is zero-padded: tahun 7, bulan 0
        // and tgl 5 become 0007-01-05. Locale.US keeps the digits ASCII whatever the device
        // language.
        if (requestCode == REQ_TANGGAL && resultCode == Activity.RESULT_OK)
            tanggal.setText(String.format(Locale.US, "%04d-%02d-%02d", data.getIntExtra("tahun", 0),
                    data.getIntExtra("bulan", 0) + 1, data.getIntExtra("tgl", 0)));
    }

    /**
     * Plays the slide-in on root after a 200 ms offset, then sets root visible so it shows while
     * moving.
     */
    private void slideUp() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideupmasuk_noalpha);
        animation.setStartOffset(200);
        View root = findViewById(R.id.root);
        root.startAnimation(animation);
        root.setVisibility(View.VISIBLE);
    }

    private void slideDown() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidedownkaluar);
        View root = findViewById(R.id.root);
        root.startAnimation(animation);
    }

    /**
     * super finishes the activity, and the override then sets the slide-down exit for the buttons
     * and the back key alike.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slidedownkaluar);
    }

}
