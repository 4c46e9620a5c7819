/*
 * A service that counts pending items for one location and personnel type. It polls a server first
 * after 60 seconds and then every 90 seconds, and raises a notification when the server's Total
 * grows. Start intents carry idLokasi, personilType and inpersonate, and a "stop" extra ends
 * polling. When no location is known, it is read from the saved Police record. The last Total is
 * saved separately for normal and impersonate mode, so it survives restarts. Unless stop was
 * requested, onDestroy and onTaskRemoved set an alarm that restarts the service ten seconds later.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class BGService extends Service {
    private String idLokasi = null;
    private String personilType = null;
    Timer timer = new Timer();
    private TimerTask timerTask;
    private boolean inpersonate = false;
    /**
     * Last Total seen from the server; each poll compares against it to decide whether to notify.
     */
    private Integer currentDisposisiCount = 0;
    /**
     * Created with the service, so it posts onto the thread that built the service; timer ticks
     * are moved there, so the fields below are read and written from that one thread.
     */
    private Handler mTimerHandler = new Handler();
    /**
     * Set while a poll is in progress, so a tick that arrives before the previous one finishes is
     * skipped.
     */
    private boolean requesting = false;
    /**
     * Once set, the next tick stops the service and reliveMe schedules no restart.
     */
    private boolean stopIt = false;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private Intent intent = null;
    @Override
    public int onStartCommand(final Intent startIntent, int flags, int startId) {
        // The method continues after this branch and still schedules a new timer; that task sees
        // stopIt on its first tick and stops the service.
        if(startIntent != null && startIntent.hasExtra("stop"))
        {
            stopIt = true;
            idLokasi = null;
            if(timerTask != null)
                timerTask.cancel();
            if(timer != null)
                timer.cancel();
            timerTask = null;
            stopSelf();
        }
        else
            intent = startIntent;
        Object disposisicount = 0;
        if(startIntent != null && startIntent.hasExtra("idLokasi")) {
            inpersonate = startIntent.getBooleanExtra("inpersonate",false);
            if(!inpersonate){
                disposisicount = Func.readObjectFromFile("DisposisiCount", getApplicationContext());
            }
            if(inpersonate) {
                disposisicount = Func.readObjectFromFile("ImpersonateDisposisiCount", getApplicationContext());
            }
            idLokasi = startIntent.getStringExtra("idLokasi");
            personilType = startIntent.getStringExtra("personilType");
        }else {
            disposisicount = Func.readObjectFromFile("DisposisiCount", getApplicationContext());
        }

        // The saved count is an int boxed by doRequest, so casting to Integer matches it; nothing
        // saved gives 0.
        currentDisposisiCount = disposisicount != null ? (Integer) disposisicount : 0;
        // On Android O and later, createChannel also calls startForeground, which a service
        // launched with startForegroundService must do soon after starting.
        createChannel(disposisicount);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mTimerHandler.post(new Runnable() {
                    @Override
                    public void run() {


                        if(stopIt)
                        {
                            idLokasi = null;
                            timer.cancel();
                            stopSelf();
                            return;
                        }
                        // A null, empty or "-1" location triggers a lookup. In impersonate mode,
                        // the impersonated record is read only when the start intent carried
                        // idLokasi, otherwise police stays null and the service stops.
                        if(idLokasi == null || idLokasi.equals("") || idLokasi.equals("-1")) {
                            Police police = null;
                            if(!inpersonate)
                                police = (Police) Func.readObjectFromFile(Func.OBJECT_USER, getApplicationContext());
                            if(inpersonate && startIntent != null && startIntent.hasExtra("idLokasi"))
                                police = (Police) Func.readObjectFromFile(Func.OBJECT_USER_IMPERSONATE, getApplicationContext());
                            if (police == null) {
                                stopIt = true;
                                idLokasi = null;
                                timer.cancel();
                                stopSelf();
                                return;
                            }
                            // Stored in the fields, so later ticks skip the lookup until stop
                            // clears idLokasi.
                            idLokasi = "" + police.getLokasiID();
                            personilType = police.getPersonalType();
                        }
                        doRequest(idLokasi);
                    }
                });
            }
        };
        // A new start replaces the timer, so the previous one (with its thread) is cancelled.
        if(timer != null)
            timer.cancel();
        timer = new Timer();
        // First poll after 60000 ms, then every 90000 ms.
        timer.schedule(timerTask, 60000, 90000);

        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which the branches above handle.
        return START_STICKY;
    }

    /**
     * Schedules this service to start again 10 seconds from now, reusing the last start intent
     * when there is one so its extras are kept.
     */
    private void reliveMe()
    {
        if(stopIt)
            return;
        Intent intent = new Intent(getApplicationContext(), BGService.class);
        Intent restartIntent = this.intent != null ? this.intent : intent;
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, restartIntent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, 10);

        // setExact is used from KitKat on, where plain set may be delayed or batched with other
        // alarms.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
        else
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Runs when the task is removed from recents; the timer is cancelled before the restart
        // alarm is set.
        if(timer != null)
            timer.cancel();
        reliveMe();
    }

    @Override
    public void onDestroy() {
        if(timer != null)
            timer.cancel();
        reliveMe();
        super.onDestroy();
    }

    private void doRequest(final String idLokasi)
    {
        if(requesting)
            return;
        requesting = true;
        String LPPolri= "https://api.service.example/api/";

        // Each choice falls back to the previous one: url3 falls back to url2, url2 to url, and
        // url is "" for any other type. For example, "ADMINSATKERDIREKTORAT" gives the IsiNomor
        // address, and an unknown type gives an empty address.
        String url = personilType.equalsIgnoreCase("DIREKTUR") ? LPPolri + "LaporanPolisi/GetAllLPBelumIsiDisposisi/?id=##LOKASIID##&sort=&page=##PAGES##&pageSize=10&group=&filter=" :""
                ,url2 = personilType.equalsIgnoreCase("ADMINSATKERDIREKTORAT") ? LPPolri + "IsiNomor/DsrGetIsiNomorBerkasLPGetBySatkerId/?satkerId=##LOKASIID##&sort=List_Berkas_Id-desc&page=##PAGES##&pageSize=10&group=&filter=" :
                url,
                url3 = personilType.equalsIgnoreCase("DIREKTUR_FLOW_100%") ? LPPolri + "NotaDinasDisposisi/DsrGet/?id=##LOKASIID##&sort=LpId-desc&page=##PAGES##&pageSize=10&group=&filter=" :
                url2;

        // Only page 0 is fetched; only the Total it reports is used.
        url3 = url3.replace("##LOKASIID##",idLokasi).replace("##PAGES##","0");
        GetJson getJson = new GetJson(url3, getApplicationContext(), false, "", "");
        try {
            Object resp = getJson.GoGetJson();
            if (resp != null) {
                JSONObject jsonObject = (JSONObject) resp;

                if (jsonObject.has("Data")) {
                    JSONArray data = jsonObject.getJSONArray("Data");
                    if (data.length() > 0) {
                        // requesting is cleared before this early return; otherwise every later
                        // tick would be skipped.
                        if (!jsonObject.has("Total")) {
                            requesting = false;
                            return;
                        }
                        int total = jsonObject.getInt("Total");
                        // Any change is saved, but only a rise notifies. For example, saved 5 and
                        // Total 7 notifies with 7 and saves 7. Total 3 then saves 3 without
                        // notifying, so a later rise to 5 notifies again.
                        if (total != currentDisposisiCount)//ada data baru
                        {
                            if (total > 0 && total > currentDisposisiCount)
                                doNotif(total);
                            Func.saveObjectToFile(inpersonate ? "ImpersonateDisposisiCount" : "DisposisiCount", getApplicationContext(), total);
                            currentDisposisiCount = total;
                        }
                    }
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Also reached after a caught exception, so a failed poll does not block later ones.
        requesting = false;
    }

    /**
     * Below Android O it is incremented after each post, so every notification gets its own id; on
     * O and later id 1 is reused, which replaces the foreground notification.
     */
    private static int NOTIFICATION_ID = 1;
    private static final String NOTIFICATION_CHANNEL_ID = "DISPOSISI";
    private static final CharSequence NOTIFICATION_CHANNEL_NAME = "NOTIFIKASI CHANNEL";
    private static final String NOTIFICATION_CHANNEL_DESC = "NOTIFIKASI DESC";

    private void doNotif(int total)
    {
        Notification myNotification = Func.GetNotif(getApplicationContext(),getApplicationContext().getResources().getString(R.string.disposisi_bertambah) + total, "DISPOSISI_BERTAMBAH", total);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            startForeground(NOTIFICATION_ID, myNotification);
        else {
            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(NOTIFICATION_ID++, myNotification);
        }
    }

    /**
     * Creates the DISPOSISI channel with high importance and puts the service in the foreground
     * with the saved count, which is 0 when none is saved. Nothing happens below Android O.
     */
    private void createChannel(Object disposisicount)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            Notification myNotification = Func.GetNotif(getApplicationContext(),getApplicationContext().getResources().getString(R.string.disposisi_bertambah) + (disposisicount == null ? 0 : (int) disposisicount), "DISPOSISI_BERTAMBAH", disposisicount == null ? 0 : (int) disposisicount);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance);
            channel.setDescription(NOTIFICATION_CHANNEL_DESC);
            channel.enableLights(true);
            channel.setShowBadge(true);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            startForeground(NOTIFICATION_ID, myNotification);
        }
    }

}
