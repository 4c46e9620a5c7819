/*
 * Full-screen date chooser that preloads an optional "tgl" extra in year-month-day form into a
 * DatePicker and, on confirm, returns the picked day, zero-based month and year as result extras.
 * setClick must run before setDate because it is what binds datePicker. Both the cancel button and
 * system back go through onBackPressed, which attaches result data only if a date was confirmed,
 * so cancelling leaves the caller with no result extras.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class CalenderPicker extends AppCompatActivity {
    private DatePicker datePicker;
    private View batal, pilih;
    /**
     * bulan and date start at -1 as a "nothing confirmed yet" marker that onBackPressed checks
     * through bulan; year has no such marker.
     */
    private int bulan = -1, year, date = -1;
    private String tgl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_picker);
        //no enter animation
        overridePendingTransition(0, 0);

        //check Device Versi
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            //lock to Portrait
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //check intent
        if (getIntent() == null) finish();

        Func.changeStatusBarColor(this, R.color.bgColor);
        slideUp();
        setClick();

        tgl = getIntent().getStringExtra("tgl");
        setDate();
    }

    /**
     * Splits tgl on "-" and strips a leading zero from month and day before converting, e.g.
     * "2019-03-07" becomes updateDate(2019, 2, 7) because DatePicker months are zero-based. Null,
     * blank or fewer than three parts leave the picker on its default date, and a non-numeric part
     * throws NumberFormatException from Integer.valueOf.
     */
    private void setDate()
    {
        if (tgl == null || tgl.trim().equals("")) return;
        //split
        String[] dt = tgl.trim().split("-");

        if (dt.length < 3) return;

        if (dt[1].startsWith("0")) dt[1] = dt[1].replace("0", "");

        if (dt.length > 2)
        {
            if (dt[2].startsWith("0")) dt[2] = dt[2].replace("0", "");
            datePicker.updateDate(Integer.valueOf(dt[0]), Integer.valueOf(dt[1])-1, Integer.valueOf(dt[2]));
        }
    }

    private void setClick()
    {
        datePicker = findViewById(R.id.datePicker);
        batal = findViewById(R.id.batal);
        pilih = findViewById(R.id.pilih);

        batal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        pilih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read only on confirm; getMonth is zero-based, so March is sent back as 2.
                bulan  = datePicker.getMonth();
                date = datePicker.getDayOfMonth();
                year = datePicker.getYear();
                onBackPressed();
            }
        });

    }

    private void slideUp()
    {
        Animation animasimasuk;
        animasimasuk = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideupmasuk_noalpha);
        animasimasuk.setStartOffset(200);

        View root = findViewById(R.id.root);

        root.startAnimation(animasimasuk);
        root.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        // Only a confirmed pick sets RESULT_OK, with extras "tgl" (day of month), "bulan"
        // (zero-based month) and "tahun" (year).
        if (bulan != -1) {
            Intent intent = new Intent();
            intent.putExtra("tgl", date);
            intent.putExtra("bulan", bulan);
            intent.putExtra("tahun", year);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
        //init hidden animation
        CalenderPicker.this.overridePendingTransition(0, R.anim.slidedownkaluar);
    }
}
