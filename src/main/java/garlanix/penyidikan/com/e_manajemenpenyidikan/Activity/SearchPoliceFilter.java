/*
 * Collects a name or an NRP filter and returns it to the caller as an activity result. initView
 * binds both fields and the two buttons, pre-fills the fields from the launching intent, and then
 * adds focus listeners that enable or disable each field depending on the other. reset clears both
 * fields and returns empty extras, while cari returns the trimmed texts. Both buttons use
 * RESULT_OK and a slide-down exit through onBackPressed.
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

public class SearchPoliceFilter extends AppCompatActivity {

  private View reset, cari;

  private EditText
      nama, nrp;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.search_police_filter);
    overridePendingTransition(0, 0);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    Func.changeStatusBarColor(this, R.color.bgColor);

    slideUp();
    initView();


  }

  private void initView() {
    nama = findViewById(R.id.nama);
    // The view id is upper-case NRP, while the extra key is lower-case nrp.
    nrp = findViewById(R.id.NRP);
    reset = findViewById(R.id.reset);
    cari = findViewById(R.id.cari);
    // Sends empty nama and nrp with RESULT_OK, so the result reads as cleared filters rather than
    // a cancel.
    reset.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        nama.setText("");
        nrp.setText("");

        Intent intent = new Intent();
        intent.putExtra("nama",nama.getText().toString().trim());
        intent.putExtra("nrp",nrp.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
      }
    });
    cari.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("nama",nama.getText().toString().trim());
        intent.putExtra("nrp",nrp.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
      }
    });
    // Restores both values; if both arrive filled, each field is disabled as soon as it gains
    // focus.
    if(getIntent() != null){

      nama.setText(getIntent().getStringExtra("nama"));
      nrp.setText(getIntent().getStringExtra("nrp"));

    }

    // nama and nrp are mutually exclusive: a field is disabled on focus when the other one is filled
    nrp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The text is trimmed before the check, so a nama holding only spaces does not block nrp.
        // Losing focus always re-enables nrp, so the check runs again the next time it gains
        // focus.
        if(hasFocus){
          if(!nama.getText().toString().trim().equals(""))
            nrp.setEnabled(false);
          else
            nrp.setEnabled(true);
        }else{
          nrp.setEnabled(true);
        }
      }
    });

        nama.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
            // Mirrors the nrp check: nama is disabled on focus while nrp holds non-blank text, and
            // re-enabled when focus leaves.
            if(hasFocus){
              if(!nrp.getText().toString().trim().equals(""))
                nama.setEnabled(false);
              else
                nama.setEnabled(true);
            }else{
              nama.setEnabled(true);
            }
          }
        });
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
   * super finishes the activity, and the override then swaps in the slide-down exit.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(0, R.anim.slidedownkaluar);
  }

}
