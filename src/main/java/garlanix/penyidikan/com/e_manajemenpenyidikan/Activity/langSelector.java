/*
 * Shows a language choice that slides down into view and returns the chosen language to the caller
 * as a result. The only option wired in initView is the uk view. Its click returns the view's tag
 * as the lang extra with RESULT_OK and closes through onBackPressed, which swaps in an upward exit
 * animation.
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

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class langSelector extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang_selector);
        // Zero for both animations suppresses the window transition, so the downward entry comes
        // from slideDown.
        overridePendingTransition(0, 0);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Func.changeStatusBarColor(this, R.color.bgColor);

        slideDown();
        initView();

    }

    /**
     * Here slideDown is the entry animation: root slides down into place after a 200 ms offset and
     * is set visible.
     */
    private void slideDown() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidedownmasuk);
        animation.setStartOffset(200);
        View root = findViewById(R.id.root);
        root.startAnimation(animation);
        root.setVisibility(View.VISIBLE);
    }

    private void initView() {
        View uk = findViewById(R.id.uk);
        uk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                // The value comes from the clicked view's tag cast to String, so that tag has to
                // be a String or the cast throws ClassCastException.
                result.putExtra("lang",(String) v.getTag());
                setResult(Activity.RESULT_OK,result);
                onBackPressed();
            }
        });
        Func.setClickState(uk);
    }

    /**
     * Finishes with an upward exit animation, the reverse of the downward entry.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slideupkeluar_noalpha);
    }
}
