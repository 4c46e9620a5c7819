/*
 * Shows a splash layout for three seconds, then opens the main screen if a user is stored on the
 * device, or the login screen otherwise. onCreate reads the saved Police object once and posts the
 * decision on the image view. The intent field, taken from the launch intent and replaced by
 * onNewIntent, supplies the type extra that is forwarded to MainAct.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class SplashScreens extends AppCompatActivity {
    /**
     * Holds the most recent intent; the delayed runnable reads it only when it fires, so an intent
     * that arrives during the wait is the one used.
     */
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Func.changeStatusBarColor(SplashScreens.this,R.color.bgColor);
        final Police police = (Police) Func.readObjectFromFile(Func.OBJECT_USER,this);
        View view = findViewById(R.id.image);
        if(intent==null)
            intent = getIntent();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A splash left meanwhile opens nothing.
                if(isDestroyed())
                    return;
                // A stored user with a personel id of 1 or more counts as logged in; a null object
                // or an id of 0 goes to login. Each branch finishes the splash so the back key
                // does not return to it.
                if(police != null && police.getPersonelID()>=1){
                    Intent iHome = new Intent(SplashScreens.this, MainAct.class);
                    if(intent != null && intent.hasExtra("type"))
                        iHome.putExtra("type",intent.getStringExtra("type"));
                    startActivity(iHome);
                    finish();
                }else{
                    Intent iLogin = new Intent(SplashScreens.this, login.class);
                    startActivity(iLogin);
                    finish();
                }
            }
        },3000);
    }

    @Override
    public void onNewIntent(Intent intent) {
        this.intent = intent;
    }
}
