/*
 * Shows the signed-in officer's profile. It takes the current Police record from the activity,
 * fills the static fields and the avatar, and then starts three background threads. Those threads
 * fetch the document count, the case count and the regional ranking from the dashboard API. Each
 * thread posts its result back to the UI thread through View.post on the view it updates; an empty
 * response, a missing key or any exception turns into "0" for a count, or a hidden ranks section.
 * The fetched DocMindiks and case list are stored as tags on the count TextViews, and click
 * handlers on their parents read those tags to open the detail screens.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.PolicePerkaras;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.logout;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.PolicePersonalDokumen;
import garlanix.penyidikan.com.e_manajemenpenyidikan.App;
import garlanix.penyidikan.com.e_manajemenpenyidikan.EditProfile.EditProfile;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Util;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.DocMindiks;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Rank;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentProfile extends Fragment {
    private View rootView;
    private ImageView avatar;
    private TextView nrp;
    private TextView pangkat;
    private TextView name;
    private TextView jabatan;
    private TextView satker;
    private TextView status_kepegawaian;
    private TextView status_jabatan_kepenyidikan;
    private TextView pendidikan_polri;
    private TextView tahun_lulus_polri;
    private TextView status_reserse;
    private TextView countDokumen;
    private TextView countPerkara;
    private TextView rankLevel1;
    private TextView rankLevel2;
    private TextView rankLevel3;
    private TextView rankLevel4;
    private TextView rankfromLevel1;
    private TextView rankfromLevel2;
    private TextView rankfromLevel3;
    private TextView rankfromLevel4;
    private TextView rankWilLevel1;
    private TextView rankWilLevel2;
    private TextView rankWilLevel3;
    private TextView rankWilLevel4;
    private View log_out;
    private View edit;
    private View nope;
    private View ranksHeader;
    private View ranks;

    private Police police;

    /**
     * Decides whether the edit button is wired up in setClick; it must be set before onCreateView
     * runs, because it is only read there.
     */
    private boolean fromProfile = false;

    public FragmentProfile() {

    }

    /**
     * Creates the fragment and sets fromProfile directly on the instance rather than through the
     * arguments Bundle.
     */
    public static FragmentProfile newInstance(boolean fromProfile) {
        FragmentProfile fragmentProfile = new FragmentProfile();
        fragmentProfile.setFromProfile(fromProfile);
        return fragmentProfile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached here (attachToRoot false) because the fragment manager adds
        // the returned view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        police = Func.getCurrentPolice( getActivity() );
        // With no current officer, the inflated layout is returned unfilled, since every later
        // step dereferences police.
        if(police == null){
            return rootView;
        }

        // initView must come first: the fetch threads and setClick all use the view fields it
        // assigns. The three threads then run concurrently and can finish in any order.
        initView();
        getDokumens();
        getPerkaras();
        setClick();
        getRanks();
        return rootView;
    }

    private void getLocalRanks() {

        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    JSONArray ranksJSON = police.getDataRanksJSON();

                    if(ranksJSON.length() == 0){
                        ranks.post( new Runnable() {
                            @Override
                            public void run() {
                                ranksHeader.setVisibility(View.GONE);
                                ranks.setVisibility(View.GONE);
                            }
                        } );
                        return;
                    }

                    final Rank mrank  = Util.JSONObjectRank(ranksJSON, police.getNrp(), police.getPersonelID());

                    if(mrank != null){
                        ranks.post( new Runnable() {
                            @Override
                            public void run() {
                                fillRankContent(mrank);
                            }
                        } );
                    }else{
                        ranks.post( new Runnable() {
                            @Override
                            public void run() {
                                ranksHeader.setVisibility(View.GONE);
                                ranks.setVisibility(View.GONE);
                            }
                        } );
                    }
                }catch (Exception e){
                    ranks.post( new Runnable() {
                        @Override
                        public void run() {
                            ranksHeader.setVisibility(View.GONE);
                            ranks.setVisibility(View.GONE);
                        }
                    } );
                }
            }
        };

        thread.start();
    }

    /**
     * Looks up the officer by NRP and shows the first match's ranking. The response must be an
     * array whose first object has a "data" string, and that string must itself hold a JSON array.
     * If the outer array is empty, "data" is missing or blank, the inner array is empty, no Rank
     * can be built, or anything throws, both ranksHeader and ranks are hidden.
     */
    private void getRanks() {
        Thread thread = new Thread(){
            @Override
            public void run() {

                String urls = getURLRanks();

                // Passing getActivity() from a worker thread means it can be null if the fragment
                // is already detached; any failure that follows is caught below and hides the
                // ranks.
                GetJson sendgetjson = new GetJson(urls, getActivity(), false, "", "");
                try{
                    // If the result is not a JSONArray, the cast throws a ClassCastException,
                    // which the catch block handles by hiding the ranks section.
                    JSONArray jsonArray = (JSONArray) sendgetjson.GoGetJson();

                    if(jsonArray.length() == 0){
                        ranks.post( new Runnable() {
                            @Override
                            public void run() {
                                ranksHeader.setVisibility(View.GONE);
                                ranks.setVisibility(View.GONE);
                            }
                        } );
                        return;
                    }

                    JSONObject object = jsonArray.getJSONObject(0);
                    if(object.has("data")){

                        // A blank "data" value is treated as "no ranking", rather than being
                        // passed to the JSONArray parser.
                        if(object.getString("data").trim().equals("")){
                            ranks.post( new Runnable() {
                                @Override
                                public void run() {
                                    ranksHeader.setVisibility(View.GONE);
                                    ranks.setVisibility(View.GONE);
                                }
                            } );
                            return;
                        }

                        // The "data" field carries a JSON array encoded as a string, so it is
                        // parsed a second time and replaces the outer array.
                        jsonArray = new JSONArray(object.getString("data"));
                    }else{
                        ranks.post( new Runnable() {
                            @Override
                            public void run() {
                                ranksHeader.setVisibility(View.GONE);
                                ranks.setVisibility(View.GONE);
                            }
                        } );
                        return;
                    }

                    if(jsonArray.length() == 0){
                        ranks.post( new Runnable() {
                            @Override
                            public void run() {
                                ranksHeader.setVisibility(View.GONE);
                                ranks.setVisibility(View.GONE);
                            }
                        } );
                        return;
                    }

                    // Only the first personnel entry is used; because the search is by this
                    // officer's NRP, that entry is taken to be the officer's own.
                    final Rank mrank  = Util.JSONObjectRank(jsonArray.getJSONObject(0));

                    if(mrank != null){
                        // Views may only be changed on the UI thread, so every update is posted
                        // through ranks instead of being applied from this worker thread.
                        ranks.post( new Runnable() {
                            @Override
                            public void run() {
                                fillRankContent(mrank);
                            }
                        } );

                    }else{
                         ranks.post( new Runnable() {
                            @Override
                            public void run() {
                                ranksHeader.setVisibility(View.GONE);
                                ranks.setVisibility(View.GONE);
                            }
                        } );
                    }

                }catch (Exception e){
                    ranks.post( new Runnable() {
                        @Override
                        public void run() {
                            ranksHeader.setVisibility(View.GONE);
                            ranks.setVisibility(View.GONE);
                        }
                    } );
                }
            }
        };
        thread.start();
    }

    /**
     * Each of the four regional levels has its own row. A level whose rank text is empty has its
     * row (the parent of rankLevelN) and its divider divN hidden. The texts are still set on all
     * four levels, including hidden ones. Example: a level-1 rank of "3" out of "120" shows "3"
     * and "dari 120 personil" under that level's region name.
     */
    private void fillRankContent(Rank rank) {

        // equals("") means a null rank value would throw here; because this runs inside a posted
        // Runnable, that exception is not caught by the thread's try block.
        if(rank.getWilayah1Rank().equals("")){
            ((View)rankLevel1.getParent()).setVisibility(View.GONE);
            rootView.findViewById( R.id.div1 ).setVisibility(View.GONE);
        }

        if(rank.getWilayah2Rank().equals("")){
            ((View)rankLevel2.getParent()).setVisibility(View.GONE);
            rootView.findViewById( R.id.div2 ).setVisibility(View.GONE);
        }

        if(rank.getWilayah3Rank().equals("")){
            ((View)rankLevel3.getParent()).setVisibility(View.GONE);
            rootView.findViewById( R.id.div3 ).setVisibility(View.GONE);
        }

        if(rank.getWilayah4Rank().equals("")){
            ((View)rankLevel4.getParent()).setVisibility(View.GONE);
            rootView.findViewById( R.id.div4 ).setVisibility(View.GONE);
        }

        rankLevel1.setText(rank.getWilayah1Rank());
        rankLevel2.setText(rank.getWilayah2Rank());
        rankLevel3.setText(rank.getWilayah3Rank());
        rankLevel4.setText(rank.getWilayah4Rank());

        rankfromLevel1.setText("dari "+rank.getWilayah1RankFrom()+" personil");
        rankfromLevel2.setText("dari "+rank.getWilayah2RankFrom()+" personil");
        rankfromLevel3.setText("dari "+rank.getWilayah3RankFrom()+" personil");
        rankfromLevel4.setText("dari "+rank.getWilayah4RankFrom()+" personil");

        rankWilLevel1.setText(rank.getWilayah1Name());
        rankWilLevel2.setText(rank.getWilayah2Name());
        rankWilLevel3.setText(rank.getWilayah3Name());
        rankWilLevel4.setText(rank.getWilayah4Name());
    }

    /**
     * Fills the search template: the NRP is trimmed, the name filter is left empty, the page is
     * "0" and the limit stays at 10. For example, an NRP of " 8812 " becomes Value=8812. The NRP
     * is inserted as is, without URL encoding.
     */
    private String getURLRanks() {
        String url = "https://api.dashboard.example/api/dashboard?code=SEARCHPERSONEL&Parameter[0].Key=nama&Parameter[0].Value=##NAMA##&Parameter[1].Key=nrp&Parameter[1].Value=##NRP##&Parameter[2].Key=page&Parameter[2].Value=##PAGES##&Parameter[3].Key=limit&Parameter[3].Value=10";
        url = url.replace("##NRP##",police.getNrp().trim());
        url = url.replace("##NAMA##", "");
        url = url.replace("##PAGES##", "0");
        return url;
    }

    /**
     * Counts the officer's documents by personelId. It follows the same pattern as getRanks, but
     * reads the "mindikAnggota" key, whose string value is parsed as a JSON array and converted
     * into DocMindiks. Every failure path shows "0" and leaves the tag unset.
     */
    private void getDokumens() {
        Thread thread = new Thread(){
            @Override
            public void run() {
                String urls = "https://api.dashboard.example/api/dashboard?code=getMindikAnggota&Parameter[0].Key=personelId&Parameter[0].Value=" + police.getPersonelID();
                GetJson getJson = new GetJson(urls, getActivity(), false, "", "");
                try {
                    JSONArray jsonArray = (JSONArray) getJson.GoGetJson();

                    if(jsonArray.length() == 0){
                        countDokumen.post( new Runnable() {
                            @Override
                            public void run() {
                                countDokumen.setText("0");
                            }
                        } );
                        return;
                    }

                    JSONObject object = jsonArray.getJSONObject(0);
                    if(object.has("mindikAnggota")){

                        if(object.getString("mindikAnggota").trim().equals("")){
                            countDokumen.post( new Runnable() {
                                @Override
                                public void run() {
                                    countDokumen.setText("0");
                                }
                            } );
                            return;
                        }

                        jsonArray = new JSONArray(object.getString("mindikAnggota"));
                    }else{
                        countDokumen.post( new Runnable() {
                            @Override
                            public void run() {
                                countDokumen.setText("0");
                            }
                        } );
                        return;
                    }

                    final DocMindiks mindiks  = Util.JSONArrayToDocMindiks(jsonArray);

                    if(mindiks != null){

                        countDokumen.post( new Runnable() {
                            @Override
                            public void run() {
                                countDokumen.setText(String.valueOf(mindiks.getCountAllDocuments()));
                                // The tag holds the full DocMindiks object for the click handler
                                // in setClick; without it, tapping the count does nothing.
                                countDokumen.setTag(mindiks);
                            }
                        } );

                    }else{

                        countDokumen.post( new Runnable() {
                            @Override
                            public void run() {
                                countDokumen.setText("0");
                            }
                        } );
                    }
                }catch (Exception e){
                    countDokumen.post( new Runnable() {
                        @Override
                        public void run() {
                            countDokumen.setText("0");
                        }
                    } );
                }
            }
        };
        thread.start();
    }

    /**
     * Fetches the officer's cases by personelId and hands the whole response to
     * Util.JSONArrayToCases. A non-empty list shows its size and is stored as the tag. A null or
     * empty list, or an exception, shows "0" and leaves no tag.
     */
    private void getPerkaras() {
        Thread thread = new Thread(){
            @Override
            public void run() {
                String urls = "https://api.dashboard.example/api/dashboard?code=searchpersonelCases&Parameter[0].Key=personelId&Parameter[0].Value=" + police.getPersonelID();
                GetJson getJson = new GetJson(urls, getActivity(), false, "", "");

                try {

                    // A raw ArrayList is used, so the element type is not checked here; it is only
                    // passed on as a whole in an Intent extra.
                    final ArrayList casesArrayList = Util.JSONArrayToCases( (JSONArray) getJson.GoGetJson() );

                    if(casesArrayList != null && casesArrayList.size() > 0){

                        countPerkara.post( new Runnable() {
                            @Override
                            public void run() {
                                countPerkara.setText(String.valueOf(casesArrayList.size()));
                                countPerkara.setTag(casesArrayList);
                            }
                        } );

                    }else{

                        countPerkara.post( new Runnable() {
                            @Override
                            public void run() {
                                countPerkara.setText("0");
                            }
                        } );
                    }

                }catch (Exception e){
                    countPerkara.post(new Runnable() {
                        @Override
                        public void run() {
                            countPerkara.setText("0");
                        }
                    });
                }

            }
        };

        thread.start();
    }

    /**
     * Looks up every view field, chooses a gender-based default avatar, replaces it with the
     * officer's own photo when one can be decoded, and fills the text fields from police. It also
     * wires the phone row and locates the rank views that getRanks fills in later.
     */
    private void initView() {

        avatar = rootView.findViewById(R.id.avatar);
        nrp = rootView.findViewById(R.id.nrp);
        name = rootView.findViewById(R.id.name);
        satker = rootView.findViewById(R.id.satker);
        jabatan = rootView.findViewById(R.id.jabatan);
        pangkat = rootView.findViewById(R.id.pangkat);
        status_kepegawaian = rootView.findViewById(R.id.status_kepegawaian);
        status_jabatan_kepenyidikan = rootView.findViewById(R.id.status_jabatan_kepenyidikan);
        pendidikan_polri = rootView.findViewById(R.id.pendidikan_polri);
        tahun_lulus_polri = rootView.findViewById(R.id.tahun_lulus_polri);
        status_reserse = rootView.findViewById(R.id.status_reserse);
        countPerkara = rootView.findViewById(R.id.countPerkara);
        countDokumen = rootView.findViewById(R.id.countDokument);

        // The gender is compared after trimming and ignoring case; any value other than
        // "PEREMPUAN", including an empty one, gets the male icon.
        if( police.getKelamin().trim().equalsIgnoreCase("PEREMPUAN") ){
            avatar.setImageDrawable( getResources().getDrawable(R.drawable.ic_police_female) );
        }else{
            avatar.setImageDrawable( getResources().getDrawable(R.drawable.ic_police_male) );
        }

        // The null checks run left to right so getBase64Pic is never called on a null details
        // object. An empty string skips decoding altogether.
        if(police.getDetails() != null && police.getDetails().getBase64Pic() != null && !police.getDetails().getBase64Pic().equals("")){
            Bitmap bitmap = Func.decodeBase64Image( police.getDetails().getBase64Pic() );
            // When decoding fails and returns null, the gender icon set above stays in place.
            if(bitmap != null){
                avatar.setImageBitmap( bitmap );
            }
        }

        nrp.setText(police.getNrp());
        name.setText(Func.setFirstCharacterWord(police.getNama()));
        satker.setText(police.getSatuanKerja());
        jabatan.setText(police.getJabatan());
        pangkat.setText(police.getPangkat());
        status_kepegawaian.setText(police.getStatusKepegawaian());
        status_jabatan_kepenyidikan.setText(police.getStatusJabatanKepenyidikan());
        pendidikan_polri.setText(police.getPendidikanPolri());
        tahun_lulus_polri.setText(police.getTahunLulusPolri());
        // The officer's status is reduced to two fixed labels based on a boolean.
        status_reserse.setText(police.isStatusReserse() ? "Sudah Ada SKEP Penyidik " : "Belum Ada SKEP Penyidik");


        nope = rootView.findViewById(R.id.nope);

        // A number is used only if, after trimming, it has at least six characters; otherwise the
        // row becomes INVISIBLE, which keeps its space in the layout, unlike GONE.
        if(police.getNomorTelepon() != null && !police.getNomorTelepon().trim().equals("") && police.getNomorTelepon().trim().length() >= 6) {

            // The listener dials the number from the tag, in its untrimmed form.
            nope.setTag(police.getNomorTelepon());
            nope.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Intent call = new Intent(Intent.ACTION_CALL, Uri.parse( "tel:" + nope.getTag() ));


                    // CALL_PHONE is checked at the moment of each tap. If it is not granted, the
                    // code only shows a toast and does not request the permission.
                    if( ActivityCompat.checkSelfPermission( getActivity(), Manifest.permission.CALL_PHONE ) != PackageManager.PERMISSION_GRANTED ) {

                        Func.Toast( getActivity(), "Phone Permission Denied", Toast.LENGTH_LONG).show();
                        return;
                    }
                    getActivity().startActivity( call );
                }
            } );
            Func.setClickState(nope);
        }else{
            nope.setVisibility( View.INVISIBLE );
        }

        // The rank TextViews are looked up inside the ranks container, so their ids only need to
        // be unique within it.
        ranks = rootView.findViewById(R.id.ranks);
        ranksHeader = rootView.findViewById(R.id.rankHeader);

        rankWilLevel1 = ranks.findViewById(R.id.rankWilLevel1);
        rankWilLevel2 = ranks.findViewById(R.id.rankWilLevel2);
        rankWilLevel3 = ranks.findViewById(R.id.rankWilLevel3);
        rankWilLevel4 = ranks.findViewById(R.id.rankWilLevel4);

        rankLevel1 = ranks.findViewById(R.id.rankLevel1);
        rankLevel2 = ranks.findViewById(R.id.rankLevel2);
        rankLevel3 = ranks.findViewById(R.id.rankLevel3);
        rankLevel4 = ranks.findViewById(R.id.rankLevel4);

        rankfromLevel1 = ranks.findViewById(R.id.rankfromLevel1);
        rankfromLevel2 = ranks.findViewById(R.id.rankfromLevel2);
        rankfromLevel3 = ranks.findViewById(R.id.rankfromLevel3);
        rankfromLevel4 = ranks.findViewById(R.id.rankfromLevel4);

        log_out = rootView.findViewById(R.id.logout);
        edit = rootView.findViewById(R.id.edit);
    }

    /**
     * Logout is always wired. Edit is made visible and clickable only when fromProfile is true and
     * the app is not in the mode reported by isInPersonateMode; otherwise edit keeps its layout
     * default. The two count rows open their detail screens only after data has arrived.
     */
    private void setClick() {
        log_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), logout.class));
            }
        });

        if(fromProfile) {
            if(!((App) getActivity().getApplication()).isInPersonateMode()) {
                edit.setVisibility(View.VISIBLE);
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(getActivity(), EditProfile.class);
                        // putExtra accepts police only because Police is Serializable or
                        // Parcelable; EditProfile reads it back under the key "police".
                        intent.putExtra("police", police);
                        startActivity(intent);
                    }
                });
                Func.setClickState(edit);
            }

        }

        ((View)countDokumen.getParent()).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null tag means the fetch has not finished, or it failed or returned nothing,
                // so there is nothing to open yet.
                if(countDokumen.getTag() == null){
                    return;
                }

                // A count shown as "--" or "0" is also treated as nothing to open, even if a tag
                // happens to be present.
                if(countDokumen.getText().toString().trim().equals("--") || countDokumen.getText().toString().trim().equals("0")){
                    return;
                }

                Intent intent = new Intent(getActivity(), PolicePersonalDokumen.class);
                // The DocMindiks object travels under the "dokumens" key, so it must be
                // serializable or parcelable, like the police extra.
                intent.putExtra("dokumens", (DocMindiks)countDokumen.getTag());
                startActivity( intent );
            }
        } );

        ((View)countPerkara.getParent()).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This is the same guard as for documents: the case list only exists after
                // getPerkaras has posted a non-empty result.
                if(countPerkara.getTag() == null){
                    return;
                }

                if(countPerkara.getText().toString().trim().equals("--") || countPerkara.getText().toString().trim().equals("0")){
                    return;
                }

                Intent intent = new Intent(getActivity(), PolicePerkaras.class);
                // The cast to ArrayList selects the Serializable putExtra overload; PolicePerkaras
                // reads the list under "personal_case".
                intent.putExtra("personal_case", (ArrayList)countPerkara.getTag());
                startActivity( intent );
            }
        } );

        // Click feedback is applied to the row containers, which are the views that carry the
        // listeners.
        Func.setClickState( ((View)countPerkara.getParent()) );
        Func.setClickState( ((View)countDokumen.getParent()) );
    }

    /**
     * Must be called before the view is created; later calls have no effect on the current view.
     */
    public void setFromProfile(boolean fromProfile) {
        this.fromProfile = fromProfile;
    }
}
