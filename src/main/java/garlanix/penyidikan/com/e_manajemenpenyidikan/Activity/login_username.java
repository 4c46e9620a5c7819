/*
 * Takes a username and password and sends them, with the nope value from login, to a remote login
 * endpoint on a background thread. On success it stores the returned Police record and opens
 * MainAct. doLogin checks both fields, then doRequest validates again, disables the form through
 * inLoading, builds a GetJson POST that includes the device's Firebase token, and reads StatLogin
 * from the reply. Each UI change after the request is posted back through the masuk button so it
 * runs on the main thread. Each outcome either navigates away or calls inLoading(false) to
 * re-enable the form.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Util;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;

public class login_username extends AppCompatActivity{
    private EditText password,username;
    private Button masuk;
    /**
     * Defaults to empty so the request still sends a NoHP field when the starting intent carries
     * no "nope" extra.
     */
    private String nope = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_username);
        Func.changeStatusBarColor(this,R.color.bgColor);

        password = findViewById(R.id.password);
        username = findViewById(R.id.username);
        masuk = findViewById(R.id.masuk);

        masuk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });

        if (getIntent() == null){
            finish();
        }

        if (getIntent() != null){
            if (getIntent().hasExtra("nope")){
                nope = getIntent().getStringExtra("nope");
            }
        }

    }

    /**
     * Password is checked before username, so when both are blank only the password message is
     * shown.
     */
    private void doLogin() {
        if (password.getText().toString().trim().equals("")){
            Func.Toast(this,R.string.password_empty,Toast.LENGTH_LONG).show();
            return;
        }
        if (username.getText().toString().trim().equals("")){
            Func.Toast(this,R.string.user_name_empty,Toast.LENGTH_LONG).show();
            return;
        }

        // Passes the untrimmed field text; trimming above is used only for the emptiness checks.
        doRequest(this,masuk,username.getText().toString(),password.getText().toString(),nope);
    }

    private boolean validate(){
        if (username.getText().toString().trim().equals("") || password.getText().toString().trim().equals("")){
            Func.Toast(this,R.string.edittext_kosong,Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * A null masuk skips validation and the loading state, and also suppresses every result
     * callback below, since each one is posted through that view.
     */
    private void doRequest(final Activity act,View masuk, final String Username, final String Password, final String nope){
        if (masuk != null){
            if (!validate()){
                return;
            }
            inLoading(true);
        }

        new Thread(){
            public void run(){
                GetJson json = new GetJson("https://api.example/Account/MblLoginCtx",act,true,"","");
                json.addPostVarVal("Username",Username);
                json.addPostVarVal("Password",Password);
                json.addPostVarVal("RememberMe","true");
                // FirebaseInstanceId.getToken() returns null until a token has been issued; the
                // value is added as given.
                json.addPostVarVal("DeviceId",FirebaseInstanceId.getInstance().getToken());
                json.addPostVarVal("NoHP",nope);
                try{
                    Object o = json.GoGetJson();
                    // Success needs a non-null JSON object whose StatLogin key exists and is true;
                    // a missing key or a false value goes to the else branch.
                    if (o != null && ((JSONObject)o).has("StatLogin") && ((JSONObject) o).getBoolean("StatLogin")){
                        Police police = Util.JSONObjectToPolice2((JSONObject) o);
                        police.setPassword(Password);
                        if (police == null){
                            if(masuk != null) {
                                masuk.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        inLoading(false);
                                        Func.Toast(login_username.this,R.string.kesalahan,Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                            return;
                        }

                        // The user object is saved and DisposisiCount is reset to 0 before
                        // switching screens; logout clears these same keys.
                        Func.saveObjectToFile(Func.OBJECT_USER,login_username.this,police);
                        Func.saveObjectToFile("DisposisiCount",login_username.this,0);
                        if (masuk != null){
                            masuk.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Starts MainAct, then broadcasts login.FINISH so the first
                                    // login screen also closes, then finishes this one, which
                                    // leaves MainAct on top.
                                    Intent intent = new Intent(login_username.this, MainAct.class);
                                    startActivity(intent);
                                    Intent i = new Intent(login.FINISH);
                                    sendBroadcast(i);
                                    finish();
                                }
                            });
                        }
                        return;
                    }else{
                        // A null response fails here and is reported by the catch block
                        final String finalPesan;
                        String pesan = "";
                        // StrMessage is optional; when it is absent or empty, the toast falls back
                        // to the login_wrong string.
                        if (((JSONObject)o).has("StrMessage")){
                            pesan = ((JSONObject)o).getString("StrMessage");
                        }
                        finalPesan = pesan;
                        if (masuk != null){
                            masuk.post(new Runnable() {
                                @Override
                                public void run() {
                                    inLoading(false);
                                    if (finalPesan == null || finalPesan.equals("")){
                                        Func.Toast(login_username.this,R.string.login_wrong,Toast.LENGTH_LONG).show();
                                    } else{
                                        Func.Toast(login_username.this,finalPesan,Toast.LENGTH_LONG).show();
                                    }
                                }
                                });
                        }
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (masuk != null){
                        masuk.post(new Runnable() {
                            @Override
                            public void run() {
                                inLoading(false);
                                Func.Toast(login_username.this,R.string.kesalahan,Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    return;
                }

            }
        }.start();
    }

    /**
     * Locks both fields and the button while a request runs so the form cannot be submitted twice,
     * and swaps the button label between logging_in and masuk.
     */
    private void inLoading(boolean show) {
        password.setEnabled(!show);
        username.setEnabled(!show);
        masuk.setEnabled(!show);

        if (show){
            masuk.setText(R.string.logging_in);
        }
        if (!show){
            masuk.setText(R.string.masuk);
        }
    }
}
