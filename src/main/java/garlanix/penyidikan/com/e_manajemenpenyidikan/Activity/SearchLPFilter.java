/*
 * Collects text filters and returns them to the caller as an activity result. initView binds seven
 * text fields, pre-fills six of them from the launching intent and wires reset and cari. Both
 * buttons put six trimmed texts into a result under nolp, pelapor, korban, saksi, terlapor and
 * tersangka, set RESULT_OK and close through onBackPressed, which plays the slide-down exit. Some
 * intent keys differ from the view ids: no_lp travels as nolp, and pelapor is bound to the
 * pelapor_korban view.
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

public class SearchLPFilter extends AppCompatActivity {

    private View reset, cari;

    private EditText
            pelapor, no_lp, korban, saksi,terlapor,tersangka,dugaan;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_lp_filter);
        // Zero for both animations suppresses the window transition, so the entry movement comes
        // from slideUp.
        overridePendingTransition(0, 0);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Func.changeStatusBarColor(this, R.color.bgColor);

        slideUp();
        initView();


    }

    private void initView() {
        // Bound to the pelapor_korban view but read and written under the pelapor key.
        pelapor = findViewById(R.id.pelapor_korban);
        no_lp = findViewById(R.id.no_lp);
        korban = findViewById(R.id.korban);
        saksi = findViewById(R.id.saksi);
        terlapor = findViewById(R.id.terlapor);
        dugaan = findViewById(R.id.dugaan);
        tersangka = findViewById(R.id.tersangka);




        reset = findViewById(R.id.reset);
        cari = findViewById(R.id.cari);
        // Clears the six returned fields and sends them back empty with RESULT_OK, so the result
        // reads as cleared filters rather than a cancel.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pelapor.setText("");
                no_lp.setText("");
                korban.setText("");
                saksi.setText("");
                terlapor.setText("");
                tersangka.setText("");

                Intent intent = new Intent();
                intent.putExtra("nolp",no_lp.getText().toString().trim());
                intent.putExtra("pelapor",pelapor.getText().toString().trim());
                intent.putExtra("korban",korban.getText().toString().trim());
                intent.putExtra("saksi",saksi.getText().toString().trim());
                intent.putExtra("terlapor",terlapor.getText().toString().trim());
                intent.putExtra("tersangka",tersangka.getText().toString().trim());
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            }
        });
        // Sends the six current texts trimmed, under the same keys that reset uses.
        cari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("nolp",no_lp.getText().toString().trim());
                intent.putExtra("pelapor",pelapor.getText().toString().trim());
                intent.putExtra("korban",korban.getText().toString().trim());
                intent.putExtra("saksi",saksi.getText().toString().trim());
                intent.putExtra("terlapor",terlapor.getText().toString().trim());
                intent.putExtra("tersangka",tersangka.getText().toString().trim());
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            }
        });
        // Reads the same keys the buttons write, including nolp for no_lp, so values returned
        // earlier can be passed back in to pre-fill the form.
        if(getIntent() != null){

            no_lp.setText(getIntent().getStringExtra("nolp"));
            pelapor.setText(getIntent().getStringExtra("pelapor"));
            korban.setText(getIntent().getStringExtra("korban"));
            saksi.setText(getIntent().getStringExtra("saksi"));
            terlapor.setText(getIntent().getStringExtra("terlapor"));
            tersangka.setText(getIntent().getStringExtra("tersangka"));


        }
    }

    /**
     * Plays the slide-in on root after a 200 ms offset, then sets root visible.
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
     * super finishes the activity, and the override then swaps in the slide-down exit used by both
     * buttons and the back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slidedownkaluar);
    }

}
