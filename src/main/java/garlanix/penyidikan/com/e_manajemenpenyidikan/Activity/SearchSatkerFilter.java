/*
 * Collects a single filter, the satker name, and returns it to the caller as an activity result.
 * initView binds the field, pre-fills it from the launching intent's nama_satker extra and wires
 * two buttons: reset empties the field and cari keeps its text. Both return the trimmed text under
 * nama_satker with RESULT_OK and close through onBackPressed with a slide-down exit.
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

public class SearchSatkerFilter extends AppCompatActivity {

  private View reset, cari;

  private EditText
          nama_satker;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_satker_filter);
    // Zero for both animations suppresses the window transition, so the entry movement comes from
    // slideUp.
    overridePendingTransition(0, 0);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    Func.changeStatusBarColor(this, R.color.bgColor);

    slideUp();
    initView();


  }

  private void initView() {
    nama_satker = findViewById(R.id.nama_satker);


    reset = findViewById(R.id.reset);
    cari = findViewById(R.id.cari);
    // Returns an empty nama_satker with RESULT_OK instead of cancelling, so the caller receives a
    // cleared filter.
    reset.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        nama_satker.setText("");

        Intent intent = new Intent();
        intent.putExtra("nama_satker",nama_satker.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
      }
    });
    // Trims the text so surrounding spaces are not sent as part of the name.
    cari.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("nama_satker",nama_satker.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
      }
    });
    if(getIntent() != null){
      nama_satker.setText(getIntent().getStringExtra("nama_satker"));
    }
  }

  /**
   * The 200 ms start offset delays the slide-in, and root is then set visible so it shows as the
   * animation runs.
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
   * super finishes the activity, and the override then sets the slide-down exit.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(0, R.anim.slidedownkaluar);
  }

}
