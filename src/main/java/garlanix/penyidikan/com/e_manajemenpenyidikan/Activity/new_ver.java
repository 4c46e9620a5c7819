/*
 * Shows a panel that slides up to announce a newer version. Its yes button opens the store listing
 * for the app's package through Func.goPlayStore. The activity stays open after that tap, and Back
 * is overridden to do nothing, so the prompt cannot be dismissed from this screen.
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

public class new_ver extends AppCompatActivity{

    private View yes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ver);
        overridePendingTransition(0, 0);
        // As in logout, portrait is locked only on versions below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Func.changeStatusBarColor(this,R.color.bgColor);
        slideUp();

        yes = findViewById(R.id.yes);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is written as a literal, and this tap does not finish the
                // activity, so the prompt is still showing on return.
                Func.goPlayStore(new_ver.this,"garlanix.penyidikan.com.e_manajemenpenyidikan");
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

    /**
     * Follows the same exit sequence as logout.slideDown: plays the slide-down, and when it ends
     * and logout is true, clears the saved user entries and counters and restarts at login; it
     * always hides the panel and finishes.
     */
    private void slideDown(final boolean logout){
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidedownkaluar);

        final View v = findViewById(R.id.root);
        v.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (logout){
                    Func.saveObjectToFile(Func.OBJECT_USER,new_ver.this,null);
                    Func.saveObjectToFile(Func.OBJECT_USER_IMPERSONATE,new_ver.this,null);
                    Func.saveObjectToFile("DisposisiCount",new_ver.this,0);
                    Func.saveObjectToFile("ImpersonateDisposisiCount",new_ver.this,0);
                    Intent intent = new Intent(new_ver.this, login.class);
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so login is left
                    // as the only screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    Func.stopService(new_ver.this);
                }
                v.setVisibility(View.GONE);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    // Back is ignored: the update prompt cannot be dismissed
    @Override
    public void onBackPressed() {
    }
}
