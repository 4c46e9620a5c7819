/*
 * Dialog-style screen that receives a count, location id and personnel type in its intent. It
 * fills the App's notification template with the count, posts a system notification and saves the
 * count through Func. "proses" returns the three values to the caller with RESULT_OK. "tutup"
 * closes without setting a result. Both go through onBackPressed, so the fade-out transition
 * plays.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;

public class NotifPopUp extends AppCompatActivity {

    private TextView pesan;
    private View tutup;
    private View proses;
    private int count = 0;
    private Intent resultIntent = null;
    private int LokasiID =0;
    private String PersonalType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notif_pop_up);
        overridePendingTransition( R.anim.fade_in, 0 );
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Func.changeStatusBarColor(this, R.color.bgColor);

        Intent incomingIntent = getIntent();
        count = incomingIntent.getIntExtra("count", 0);
        LokasiID = incomingIntent.getIntExtra("LokasiID",0);
        // Null when the extra is absent; it is passed back unchanged.
        PersonalType = incomingIntent.getStringExtra("PersonalType");
        // Nothing to show: finish() only schedules closing, so return before initView.
        if(count == 0 || LokasiID == 0) {
            finish();
            return;
        }
        initView();
    }


    private void initView() {
        // Every ##NUMBER## in the App's message is replaced by the count, e.g. count 3 turns
        // "##NUMBER## baru" into "3 baru".
        String pesanDisposisi = ((App) getApplication()).getNotifMessage().replace("##NUMBER##",String.valueOf(count));

        tutup = this.findViewById(R.id.tutup);
        proses = this.findViewById(R.id.proses);
        pesan = findViewById(R.id.pesan);
        pesan.setText(pesanDisposisi);
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        proses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultIntent = new Intent();
                resultIntent.putExtra("count", count);
                resultIntent.putExtra("LokasiID", LokasiID);
                resultIntent.putExtra("PersonalType", PersonalType);
                setResult(Activity.RESULT_OK, resultIntent);
                onBackPressed();
            }
        });
        //show notif
        Notification notification = Func.GetNotif(getApplicationContext(),pesan.getText().toString(), "", count);
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        // Uses id 1, so this replaces any notification of this app already posted with that id,
        // including BGService's first one.
        manager.notify(1, notification);
        Func.saveCurrentDisposisiPolice(this, count);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the activity starts finishing, so closing fades out instead of using the
        // default animation.
        overridePendingTransition( 0, R.anim.fade_out );
    }
}
