/*
 * When it receives a broadcast, it starts the polling service in normal mode for the saved
 * logged-in user, passing the user's location and personnel type. It does nothing when no user is
 * saved, the location is below 1, or the type is blank.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;

public class GarlanixBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Police police = (Police) Func.readObjectFromFile(Func.OBJECT_USER, context);
        if(police == null || police.getLokasiID() < 1 || police.getPersonalType().trim().equals(""))
            return;
        Intent fintent = new Intent(context, BGService.class);
        fintent.putExtra("idLokasi", ""+police.getLokasiID());
        fintent.putExtra("personilType", police.getPersonalType());
        fintent.putExtra("inpersonate", false);
        try {
            // From Android O on, a background start must use startForegroundService; BGService
            // then calls startForeground in createChannel.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.startForegroundService(fintent);
            else
                context.startService(fintent);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
