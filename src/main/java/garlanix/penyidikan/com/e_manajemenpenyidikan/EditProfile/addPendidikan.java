/*
 * Collects three typed values, tempat, tahun and materi, and returns them to the calling activity
 * as a result. onCreate plays the slide-up entrance, then binds views and attaches listeners, in
 * that order since setClick uses the bound fields. Both buttons leave through onBackPressed and
 * its slide-down exit; only save sets RESULT_OK with extras, so backing out gives the default
 * RESULT_CANCELED.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.EditProfile;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class addPendidikan extends AppCompatActivity
{
    private View batal, save;
    private EditText tempat, tahun, materi;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pendidikan);
        overridePendingTransition(0, 0);
        // Portrait is locked only on versions below API 26 (O).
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
        this.tahun = findViewById(R.id.tahun);
        this.tempat = findViewById(R.id.tempat);
        this.materi = findViewById(R.id.materi);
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

        this.save.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Nothing happens unless Func.ValidateEditText accepts the fields under rootForm.
                if(Func.ValidateEditText((ViewGroup)findViewById(R.id.rootForm)))
                {
                    // Extras use the keys tempat, tahun and materi, each value trimmed of
                    // surrounding whitespace, so " 2019 " arrives as "2019".
                    Intent intent = new Intent();
                    intent.putExtra("tempat", tempat.getText().toString().trim());
                    intent.putExtra("tahun", tahun.getText().toString().trim());
                    intent.putExtra("materi", materi.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    // setResult comes first so the finish triggered here carries the result.
                    onBackPressed();
                }
            }
        });
    }

    private void slideUp()
    {
        Animation slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slideupmasuk_noalpha);
        // Delays the start of the slide-up by 200 ms.
        slideUpAnim.setStartOffset(200);
        View view = findViewById(R.id.root);
        view.startAnimation(slideUpAnim);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed()
    {
        View view = findViewById(R.id.root);
        // Clears the background of root's parent before finishing, with the two-argument getColor
        // used only where API 23 provides it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            ((View)view.getParent()).setBackgroundColor((getResources().getColor(android.R.color.transparent, null)));
        }
        else
        {
            ((View)view.getParent()).setBackgroundColor((getResources().getColor(android.R.color.transparent)));
        }
        super.onBackPressed();
        // Placed after the finish so the exit animation is slidedownkaluar instead of the default.
        overridePendingTransition(0, R.anim.slidedownkaluar);
    }

}
