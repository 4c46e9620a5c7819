/*
 * Collects the value typed into the nope field, makes sure runtime permissions are granted and
 * that the trimmed value has at least ten characters, then opens login_username with the untrimmed
 * text as the "nope" extra. The screen also listens for the FINISH broadcast so that the next
 * screen can close it after a successful login. The receiver is registered at the end of onCreate
 * and unregistered in onDestroy, so the two calls must stay paired.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class login extends AppCompatActivity{
    /**
     * Action string shared with login_username, which broadcasts it to close this screen once
     * MainAct has been started.
     */
    public static final String FINISH = "FINISH";
    private EditText nope;
    private View lanjut;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        Func.changeStatusBarColor(this,R.color.bgColor);
        Func.stopService(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        nope = findViewById(R.id.nope);
        lanjut = findViewById(R.id.lanjut);

        lanjut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is checked again on every tap because the request made in onCreate
                // may have been denied; in that case the tap only asks again and goes no further.
                if (!Func.getPermissionState(login.this)){
                    Func.AskPermission(login.this);
                    return;
                }
                if (nope.getText().toString().trim().equals("")){
                    Func.Toast(getApplicationContext(),R.string.nope_tidak_boleh_kosong,Toast.LENGTH_LONG).show();
                    return;
                }
                // Length is measured after trimming, so "  123456789 " counts as 9 and is
                // rejected, while ten characters pass.
                if (nope.getText().toString().trim().length()< 10){
                    Func.Toast(getApplicationContext(),R.string.nope_digit_kurang,Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(login.this, login_username.class);
                // The raw text, not the trimmed one, is passed on, so any surrounding spaces reach
                // the next screen.
                intent.putExtra("nope",nope.getText().toString());
                startActivity(intent);
            }
        });

        if (!Func.getPermissionState(this)){
            Func.AskPermission(this);
        }
        registerReceiver(finishAlert, new IntentFilter(FINISH));
    }

    // Closes this screen once login has completed elsewhere
    BroadcastReceiver finishAlert = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishAlert);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The request code is not checked. The first denied entry stops the loop and names that
        // permission in a toast, and an empty result array gets a generic denial message.
        if (grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Func.Toast(this, permissions[i] + " Permission Denied!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            return;
        } else {
            Func.Toast(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
        }
    }

}
