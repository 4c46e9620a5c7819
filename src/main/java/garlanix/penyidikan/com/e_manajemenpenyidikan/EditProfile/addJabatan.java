/*
 * Collects one position entry, a function picked from a spinner plus a typed position and year,
 * and hands it back to the calling activity as a result. initView must run before setClick, which
 * attaches listeners to the views it binds. Save and cancel both leave through onBackPressed and
 * its slide-down exit; only save sets RESULT_OK with extras, so cancelling leaves the default
 * RESULT_CANCELED.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.EditProfile;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class addJabatan extends AppCompatActivity
{
    private View batal, save;
    private Spinner fungsi;
    private EditText ETjabatan, ETtahun;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_jabatan);
        overridePendingTransition(0, 0);
        // Portrait is locked only below API 26 (O).
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Func.changeStatusBarColor(this, R.color.bgColor);
        slideUp();
        initView();
        setClick();
    }

    private void initView()
    {
        this.batal = findViewById(R.id.batal);
        this.save = findViewById(R.id.simpan);
        this.fungsi = findViewById(R.id.fungsi);
        this.ETjabatan = findViewById(R.id.jabatan);
        this.ETtahun = findViewById(R.id.tahun);
    }

    private void setClick()
    {
        this.batal.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        this.fungsi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                // Restyles the shown item, the spinner's child at index 0, on every selection to
                // textWhite at bigText size in raw pixels.
                String item = (String)parent.getItemAtPosition(position);
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.textWhite));
                ((TextView) parent.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bigText));
            }
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        this.save.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Submits only when Func.ValidateEditText accepts the fields under rootForm;
                // otherwise the click does nothing. The selected spinner item is assumed to be a
                // String.
                if(Func.ValidateEditText((ViewGroup)findViewById(R.id.rootForm)))
                {
                    // Values are trimmed, so a typed " 2015 " comes back as "2015".
                    Intent intent = new Intent();
                    intent.putExtra("fungsi", ((String) fungsi.getSelectedItem()).trim());
                    intent.putExtra("tahun", ETtahun.getText().toString().trim());
                    intent.putExtra("jabatan", ETjabatan.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    // Finishing this way delivers the result set just above.
                    onBackPressed();
                }
            }
        });
    }

    private void slideUp()
    {
        Animation slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slideupmasuk_noalpha);
        // The slide-up begins 200 ms after being started.
        slideUpAnim.setStartOffset(200);
        View view = findViewById(R.id.root);
        view.startAnimation(slideUpAnim);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed()
    {
        View view = findViewById(R.id.root);
        // getColor(int, Theme) exists only from API 23 (M), so older versions use the one-argument
        // form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            ((View)view.getParent()).setBackgroundColor((getResources().getColor(android.R.color.transparent, null)));
        }
        else
        {
            ((View)view.getParent()).setBackgroundColor((getResources().getColor(android.R.color.transparent)));
        }
        super.onBackPressed();
        // Must follow the finish inside super.onBackPressed to replace the default exit with
        // slidedownkaluar.
        overridePendingTransition(0, R.anim.slidedownkaluar);
    }

}
