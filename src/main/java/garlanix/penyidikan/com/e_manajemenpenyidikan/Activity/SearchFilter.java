/*
 * Lets the user edit a set of search filters and hands them back to the caller as an activity
 * result. onCreate sets the layout, locks portrait below Android O, starts the entry slide and
 * then calls initView. initView binds four text fields and two radio buttons, pre-fills them from
 * the launching intent and wires two buttons. Both buttons build a result intent from the trimmed
 * field texts, set RESULT_OK and close through onBackPressed, which plays the slide-down exit.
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
import android.widget.RadioButton;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class SearchFilter extends AppCompatActivity {

    /**
     * Kept as plain Views because only their click listeners are used.
     */
    private View reset, cari;

    private EditText
            satker, status_kepegawaian, gelar, pendidikan_polri;

    /**
     * cari adds the status_penyidikan extra only when one of these two is checked.
     */
    private RadioButton sudah, belum;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_filter);
        // Zero for both animations suppresses the window transition, so slideUp supplies the entry
        // movement.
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
        status_kepegawaian = findViewById(R.id.status_kepegawaian);
        gelar = findViewById(R.id.gelar);
        pendidikan_polri = findViewById(R.id.pendidikan_polri);
        sudah = findViewById(R.id.sudah);
        belum = findViewById(R.id.belum);




        reset = findViewById(R.id.reset);
        cari = findViewById(R.id.cari);
        // Clears every input and then reads the fields back, so each text extra goes out empty and
        // no status_penyidikan extra is added; RESULT_OK makes the result read as cleared filters
        // rather than a cancel.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                satker.setText("");
                status_kepegawaian.setText("");
                gelar.setText("");
                pendidikan_polri.setText("");
                sudah.setChecked(false);
                belum.setChecked(false);

                Intent intent = new Intent();
                intent.putExtra("satker",satker.getText().toString().trim());
                intent.putExtra("status_kepegawaian",status_kepegawaian.getText().toString().trim());
                intent.putExtra("gelar",gelar.getText().toString().trim());
                intent.putExtra("pendidikan_polri",pendidikan_polri.getText().toString().trim());
                // setResult has to come before onBackPressed, because onBackPressed finishes the
                // activity and delivers this result.
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            }
        });
        cari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("satker",satker.getText().toString().trim());
                intent.putExtra("status_kepegawaian",status_kepegawaian.getText().toString().trim());
                intent.putExtra("gelar",gelar.getText().toString().trim());
                intent.putExtra("pendidikan_polri",pendidikan_polri.getText().toString().trim());
                // With neither button checked the extra is left out, so its absence means no
                // choice was made; sudah checked gives true and belum checked gives false.
                if(sudah.isChecked() || belum.isChecked()){
                    if(sudah.isChecked()){
                        intent.putExtra("status_penyidikan",true);
                    }else {
                        intent.putExtra("status_penyidikan",false);
                    }
                }
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            }
        });
        // Restores the filters passed in by the launcher so an earlier search can be refined; when
        // the sertifikasi extra is present, true checks sudah and false checks belum, and when it
        // is absent both stay unchecked.
        if(getIntent() != null){

            satker.setText(getIntent().getStringExtra("satker"));
            status_kepegawaian.setText(getIntent().getStringExtra("status_kepegawaian"));
            gelar.setText(getIntent().getStringExtra("gelar"));
            pendidikan_polri.setText(getIntent().getStringExtra("pendidikan_polri"));
            if(getIntent().hasExtra("sertifikasi")){
                if(getIntent().getBooleanExtra("sertifikasi", false)){
                    sudah.setChecked(true);
                }else{
                    belum.setChecked(true);
                }
            }

        }
    }




    /**
     * Starts the entry animation on root after a 200 ms offset, then sets root visible so the
     * layout shows as it slides in.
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
     * super finishes the activity, and the override then replaces the exit transition with the
     * slide-down animation; both buttons and the back key leave this way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slidedownkaluar);
    }

}
