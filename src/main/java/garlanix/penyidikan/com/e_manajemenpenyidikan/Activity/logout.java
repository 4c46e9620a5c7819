/*
 * Shows a panel that slides up to confirm signing out. Yes, No, Back and a tap reaching the root's
 * parent all run slideDown, and only Yes passes true. When the exit animation ends, a confirmed
 * logout clears the Func.OBJECT_USER and Func.OBJECT_USER_IMPERSONATE entries, resets
 * DisposisiCount and ImpersonateDisposisiCount to 0, starts login in a fresh task and calls
 * Func.stopService. In every case the panel is hidden and the activity finishes.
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

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class logout extends AppCompatActivity{
    private View log_out_no;
    private View log_out_yes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        // Disables the window transition so only the panel animation is seen.
        overridePendingTransition(0, 0);
        // Portrait is locked only on versions below Android O (API 26).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Func.changeStatusBarColor(this,R.color.bgColor);
        slideUp();

        log_out_yes = findViewById(R.id.logout_yes);
        log_out_no = findViewById(R.id.logout_no);

        log_out_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideDown(false);
            }
        });

        log_out_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideDown(true);
            }
        });

        // The listener sits on the root's parent, so taps that reach the area around the panel
        // dismiss it without logging out.
        View parent = (View) findViewById(R.id.root).getParent();
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideDown(false);
            }
        });

    }

    private void slideUp() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideupmasuk_noalpha);
        // Waits 200 ms after the animation starts before sliding the panel in.
        animation.setStartOffset(200);

        View v = findViewById(R.id.root);
        v.startAnimation(animation);
        v.setVisibility(View.VISIBLE);
    }

    private void slideDown(final boolean logout){
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidedownkaluar);

        final View v = findViewById(R.id.root);
        v.startAnimation(animation);

        // The listener is attached after startAnimation is called. All cleanup and finish() run
        // only in onAnimationEnd, so leaving waits for the slide-down to complete.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (logout){
                    Func.saveObjectToFile(Func.OBJECT_USER,logout.this,null);
                    Func.saveObjectToFile(Func.OBJECT_USER_IMPERSONATE,logout.this,null);
                    Func.saveObjectToFile("DisposisiCount",logout.this,0);
                    Func.saveObjectToFile("ImpersonateDisposisiCount",logout.this,0);
                    Intent intent = new Intent(logout.this, login.class);
                    // NEW_TASK combined with CLEAR_TASK drops the existing back stack, so login
                    // becomes the only screen and Back cannot return to the signed-in screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    Func.stopService(logout.this);
                }
                v.setVisibility(View.GONE);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        slideDown(false);
    }
}
