/*
 * Lets the user act as another account by typing an NRP or a name. A worker thread queries a
 * dashboard API with the uppercased input. When the first JSON object reports "BERHASIL LOGIN", it
 * is turned into a Police, saved to a file and handed back to the caller through setResult. The
 * last 50 distinct inputs are kept, newest first, in the "ImpersonateLog" file and offered as
 * autocomplete. The loading flag, set through inLoading on the UI thread, disables the controls
 * and blocks back navigation while a request runs; every UI change from the worker is posted to
 * the impersonate button.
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Util;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Impersonate extends AppCompatActivity {
    private View cancel;
    private View impersonate;
    private AutoCompleteTextView impersonateNrpNama;
    private boolean loading = false;
    /**
     * Newest entry first; it stays null until a saved log is read or the first successful switch.
     */
    private ArrayList<String> autoCompleteString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impersonate);
        overridePendingTransition(0, 0);

        // The portrait lock is applied only below API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Func.changeStatusBarColor(this, R.color.bgColor);
        slideDown();
        initView();
        // Must come after initView, because it sets the adapter on impersonateNrpNama.
        initUsernameLog();
    }

    private void initUsernameLog() {
        Object autoComplete = Func.readObjectFromFile("ImpersonateLog", this);
        if (autoComplete == null)
            return;
        // Unchecked cast that relies on the file holding the ArrayList<String> that goImpersonate
        // writes under the same key.
        autoCompleteString = (ArrayList<String>) autoComplete;

        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, Func.converToArrayString(autoCompleteString));
        impersonateNrpNama.setAdapter(adapter);
    }

    private void initView() {
        impersonateNrpNama = findViewById(R.id.impersonateNrpNama);
        cancel = findViewById(R.id.cancel);
        impersonate = findViewById(R.id.login);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        impersonate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goImpersonate();
            }
        });
    }

    private void goImpersonate() {
        // Blank or whitespace-only input is rejected before any request or loading state.
        if (impersonateNrpNama.getText().toString().trim().equals("")) {
            Func.Toast(getApplicationContext(), R.string.edittext_kosong, Toast.LENGTH_LONG).show();
            return;
        }
        inLoading(true);

        new Thread() {
            public void run() {
                // The text is read from the view on the worker thread, trimmed and uppercased,
                // which is the same form later stored in the log.
                String url = "https://api.portal.example/api/dashboard?code=androImpersonate&Parameter[0].Key=username&Parameter[0].Value=" + Func.encodeURL(Func.encodeURL(impersonateNrpNama.getText().toString().trim().toUpperCase()));
                GetJson json = new GetJson(url, Impersonate.this, false, "", "");

                try {
                    Object res;

                    res = json.GoGetJson();

                    // A response that is not an array, or an empty array, throws here and is
                    // reported by the catch block as the generic error.
                    final JSONArray array = (JSONArray) res;
                    final JSONObject object = array.getJSONObject(0);
                    if (res != null && object.has("status_login") && object.getString("status_login").equalsIgnoreCase("BERHASIL LOGIN")) {
                        final Police police = Util.JSONObjectToPolice2(object);

                        // If the conversion yields null, the attempt ends with the generic error
                        // and nothing is saved.
                        if (police == null) {
                            impersonate.post(new Runnable() {
                                @Override
                                public void run() {
                                    inLoading(false);
                                    Func.Toast(Impersonate.this, R.string.kesalahan, Toast.LENGTH_LONG).show();
                                }
                            });
                            return;
                        }
                        Func.saveObjectToFile(Func.OBJECT_USER_IMPERSONATE, Impersonate.this, police);
                        // The stored count for the newly chosen account is reset to zero alongside
                        // the saved user.
                        Func.saveObjectToFile("ImpersonateDisposisiCount", Impersonate.this, 0);
                        String nrpUsernameLogOri = impersonateNrpNama.getText().toString().trim().toUpperCase();
                        if (autoCompleteString != null) {
                            // Move-to-front keeps the log free of duplicates: log [B, A, C] with
                            // input A becomes [A, B, C].
                            int index = autoCompleteString.indexOf(nrpUsernameLogOri);
                            if (index > -1)
                                autoCompleteString.remove(index);
                            autoCompleteString.add(0, nrpUsernameLogOri);
                        } else {
                            autoCompleteString = new ArrayList<String>();
                            autoCompleteString.add(nrpUsernameLogOri);
                        }
                        // Keeps only the 50 newest; with 51 entries, index 50 is dropped.
                        if (autoCompleteString.size() > 50) {
                            autoCompleteString.subList(50, autoCompleteString.size()).clear();
                        }
                        Func.saveObjectToFile("ImpersonateLog", Impersonate.this, autoCompleteString);
                        impersonate.post(new Runnable() {
                            @Override
                            public void run() {
                                inLoading(false);
                                Intent intent = new Intent();
                                intent.putExtra("police", police);
                                setResult(RESULT_OK, intent);
                                // inLoading(false) has to run first, otherwise onBackPressed would
                                // ignore the call while loading is still true.
                                onBackPressed();
                            }
                        });
                    } else {
                        // On a non-success status, the server's own status text is shown; when the
                        // field is absent, a fixed message is shown instead.
                        final String pesan = object.has("status_login") ? object.getString("status_login") : "";
                        impersonate.post(new Runnable() {
                            @Override
                            public void run() {
                                inLoading(false);
                                if (pesan.equals(""))
                                    Func.Toast(Impersonate.this, R.string.login_wrong_impersonate, Toast.LENGTH_LONG).show();
                                else
                                    Func.Toast(Impersonate.this, pesan, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (final Exception e) {
                    impersonate.post(new Runnable() {
                        @Override
                        public void run() {
                            inLoading(false);
                            Func.Toast(Impersonate.this, R.string.kesalahan, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }.start();
    }

    private void slideDown() {
        Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidedownmasuk);
        // Delays the slide-in by 200 ms after the activity opens with no transition.
        slideDown.setStartOffset(200);

        View root = findViewById(R.id.root);
        root.startAnimation(slideDown);
        // The root becomes visible as the animation starts.
        root.setVisibility(View.VISIBLE);
    }

    private void inLoading(boolean isEnable) {
        loading = isEnable;
        cancel.setEnabled(!isEnable);
        impersonateNrpNama.setEnabled(!isEnable);
        impersonate.setEnabled(!isEnable);
        // The button label shows progress while loading and switches back to the login text
        // afterwards.
        if (isEnable)
            ((Button) impersonate).setText(R.string.logging_in);
        if (!isEnable)
            ((Button) impersonate).setText(R.string.masuk);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed during a request, matching the disabled cancel button, so the activity
        // cannot close before the worker posts its result.
        if (loading) return;

        super.onBackPressed();
        // Exits with a slide-up animation in place of the default transition.
        overridePendingTransition(0, R.anim.slideupkeluar_noalpha);
    }
}
