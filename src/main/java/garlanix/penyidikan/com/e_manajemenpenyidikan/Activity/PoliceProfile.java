/*
 * Displays one officer's profile from a serialized Police passed as the "police" extra, together
 * with counts of that officer's cases and documents and an optional regional ranking panel.
 * onCreate fills the static fields from the Police object in initView and wires clicks in
 * setClick. It then starts two background threads that fetch cases and documents and post results
 * to the UI thread, while rankings come from JSON already held by the Police object. Each fetched
 * result is stored as its count view's tag, and the count's click handler reads that tag back to
 * open PolicePerkaras or PolicePersonalDokumen. A tap therefore does nothing until a non-zero
 * result has arrived.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Util;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.DocMindiks;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.PersonalCase;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Rank;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoliceProfile extends AppCompatActivity{
    private Toolbar  toolbar;
    private ImageView avatar;
    private TextView nrp;
    private TextView name;
    private TextView satker;
    private TextView jabatan;
    private TextView pangkat;
    /**
     * Shows the number of cases; its tag later holds the fetched ArrayList<PersonalCase>, which
     * its parent's click handler forwards.
     */
    private TextView countPerkara;
    /**
     * Shows the document count; its tag later holds the fetched DocMindiks, and the number shown
     * is that object's total of all documents.
     */
    private TextView countDokumen;
    private TextView status_reserse;
    private TextView pendidikan_polri;
    private TextView tahun_lulus_polri;

    private TextView caption_status_kepegawaian;
    private TextView caption_jab_kepenyidikan;
    private TextView status_kepegawaian;
    private TextView status_jabatan_kepenyidikan;

    /**
     * Tappable call button; its tag holds the phone number the click handler dials.
     */
    private View     nope;
    private View     log_out;
    /**
     * ranks and ranksHeader are always hidden together, so the header never appears without its
     * panel.
     */
    private View     ranks;
    private View     ranksHeader;

    /**
     * Four region levels, each with a region name (rankWil), the officer's position (rankLevel)
     * and the group size (rankfrom); fillRankContent writes all twelve.
     */
    private TextView rankWilLevel1;
    private TextView rankWilLevel2;
    private TextView rankWilLevel3;
    private TextView rankWilLevel4;

    private TextView rankLevel1;
    private TextView rankLevel2;
    private TextView rankLevel3;
    private TextView rankLevel4;

    private TextView rankfromLevel1;
    private TextView rankfromLevel2;
    private TextView rankfromLevel3;
    private TextView rankfromLevel4;

    /**
     * Set once in onCreate from the intent and read by every other method, including the
     * background fetch threads.
     */
    private Police police;

    private String getURLRanks(){
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Func.changeStatusBarColor(this, R.color.bgColor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without the extra, police stays null and the next check closes the activity.
        if (getIntent().hasExtra("police")) {
            police = (Police) getIntent().getSerializableExtra("police");
        }

        // Returning here matters because initView and the fetches all dereference police.
        if (police == null) {
            finish();
            return;

        }
        // initView must run before setClick, since setClick attaches listeners to log_out and to
        // the count views' parents, which initView looks up.
        initView();
        setClick();
        // Both fetches run on their own threads and may finish in either order; each touches only
        // its own count view.
        getPerkaras();
        getDokumens();
        getLocalRanks();
    }


    /**
     * Builds the ranking panel from the JSON array stored on the Police object, without a network
     * call. It runs on the UI thread inside onCreate, yet every view change still goes through
     * ranks.post, so changes are queued rather than applied at once. A null or empty array, a null
     * Rank or any exception all end the same way: header and panel set to GONE.
     */
    private void getLocalRanks(){
        try {
            final JSONArray itemJSON=police.getDataRanksJSON();
            if(itemJSON==null || itemJSON.length()==0){
                ranks.post(new Runnable() {
                    @Override
                    public void run() {
                        ranksHeader.setVisibility(View.GONE);
                        ranks.setVisibility(View.GONE);
                    }
                });
                return;
            }
            // Passes the whole array together with the officer's NRP and personnel ID; a null
            // result hides the panel just as an empty array does.
            final Rank rank= Util.JSONObjectRank(itemJSON, police.getNrp(),police.getPersonelID());
            if (rank != null) {
                ranks.post(new Runnable() {
                    @Override
                    public void run() {
                        fillRankContent(rank);

                    }
                });
            } else {
                ranks.post(new Runnable() {
                    @Override
                    public void run() {
                        ranksHeader.setVisibility(View.GONE);
                        ranks.setVisibility(View.GONE);
                    }
                });
            }
        }catch (Exception e){
            ranks.post(new Runnable() {
                @Override
                public void run() {
                    ranksHeader.setVisibility(View.GONE);
                    ranks.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Fetches rankings over the network on a background thread. The response must be a non-empty
     * array whose first object has a non-blank "data" string. That string is parsed again as a
     * JSON array, and only its first element becomes the Rank. Any failed step, or any exception,
     * hides header and panel.
     */
    private void getRanks() {
        new Thread() {
            public void run() {
                GetJson getJson = new GetJson(getURLRanks(), PoliceProfile.this, false, "", "");
                try {
                    // The cast expects GoGetJson to return a JSONArray; any other type throws, and
                    // the catch below turns that into a hidden panel.
                    JSONArray response = (JSONArray) getJson.GoGetJson();
                    if (response.length() == 0) {
                        ranks.post(new Runnable() {
                            @Override
                            public void run() {
                                ranksHeader.setVisibility(View.GONE);
                                ranks.setVisibility(View.GONE);
                            }
                        });
                        return;
                    }

                    JSONObject item = response.getJSONObject(0);
                    if (!item.has("data") || item.getString("data").trim().equals("")) {
                        ranks.post(new Runnable() {
                            @Override
                            public void run() {
                                ranksHeader.setVisibility(View.GONE);
                                ranks.setVisibility(View.GONE);
                            }
                        });
                        return;
                    }
                    // The "data" field holds JSON encoded as a string, so it is parsed a second
                    // time here.
                    JSONArray itemJSON = new JSONArray(item.getString("data"));
                    if (itemJSON.length() == 0) {
                        ranks.post(new Runnable() {
                            @Override
                            public void run() {
                                ranksHeader.setVisibility(View.GONE);
                                ranks.setVisibility(View.GONE);
                            }
                        });
                        return;
                    }

                    final Rank rank = Util.JSONObjectRank(itemJSON.getJSONObject(0));
                    if (rank != null) {
                        ranks.post(new Runnable() {
                            @Override
                            public void run() {
                                fillRankContent(rank);

                            }
                        });
                    } else {
                        ranks.post(new Runnable() {
                            @Override
                            public void run() {
                                ranksHeader.setVisibility(View.GONE);
                                ranks.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (Exception e) {
                    ranks.post(new Runnable() {
                        @Override
                        public void run() {
                            ranksHeader.setVisibility(View.GONE);
                            ranks.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * For each level whose rank string is empty, hides that row (the rank label's parent view) and
     * a divider. It then writes text into all four levels either way, so hidden rows still receive
     * their values. It touches views directly, so callers post it to the UI thread.
     */
    private void fillRankContent(Rank rank) {
        if (rank.getWilayah1Rank().equals("")) {
            ((View) rankLevel1.getParent()).setVisibility(View.GONE);
            findViewById(R.id.div2).setVisibility(View.GONE);
        }
        if (rank.getWilayah2Rank().equals("")) {
            ((View) rankLevel2.getParent()).setVisibility(View.GONE);
            findViewById(R.id.div2).setVisibility(View.GONE);
        }
        if (rank.getWilayah3Rank().equals("")) {
            ((View) rankLevel3.getParent()).setVisibility(View.GONE);
            findViewById(R.id.div3).setVisibility(View.GONE);
        }
        if (rank.getWilayah4Rank().equals("")) {
            ((View) rankLevel4.getParent()).setVisibility(View.GONE);
            findViewById(R.id.div4).setVisibility(View.GONE);
        }

        rankLevel1.setText(rank.getWilayah1Rank());
        rankLevel2.setText(rank.getWilayah2Rank());
        rankLevel3.setText(rank.getWilayah3Rank());
        rankLevel4.setText(rank.getWilayah4Rank());

        // For a from-value of 120 this gives "dari 120 personil"; the value is concatenated as is,
        // with no formatting.
        rankfromLevel1.setText("dari " + rank.getWilayah1RankFrom() + " personil");
        rankfromLevel2.setText("dari " + rank.getWilayah2RankFrom() + " personil");
        rankfromLevel3.setText("dari " + rank.getWilayah3RankFrom() + " personil");
        rankfromLevel4.setText("dari " + rank.getWilayah4RankFrom() + " personil");

        rankWilLevel1.setText(rank.getWilayah1Name());
        rankWilLevel2.setText(rank.getWilayah2Name());
        rankWilLevel3.setText(rank.getWilayah3Name());
        rankWilLevel4.setText(rank.getWilayah4Name());
    }

    /**
     * Fetches the officer's document summary by personnel ID on a background thread and posts the
     * outcome to countDokumen. The first object of the response must carry a non-blank
     * "mindikAnggota" string. That string is parsed as a JSON array and converted by
     * Util.JSONArrayToDocMindiks. An empty response, a missing or blank field, a null result or
     * any exception all show "0" without setting the tag.
     */
    private void getDokumens() {
        new Thread() {
            public void run() {
                // The endpoint is chosen by the code query parameter, and the officer is
                // identified by sending the personnel ID as the value of parameter 0, keyed
                // personelId.
                String url = "https://api.casetrack.example/api/dashboard?code=getMindikAnggota&Parameter[0].Key=personelId&Parameter[0].Value=" + police.getPersonelID();
                GetJson getJson = new GetJson(url, PoliceProfile.this, false, "", "");
                try {
                    JSONArray response = (JSONArray) getJson.GoGetJson();
                    if (response.length() == 0) {
                        countDokumen.post(new Runnable() {
                            @Override
                            public void run() {
                                countDokumen.setText("0");
                            }
                        });
                        return;
                    }

                    JSONObject item = response.getJSONObject(0);

                    if (!item.has("mindikAnggota")  || item.getString("mindikAnggota").trim().equals("")) {
                        countDokumen.post(new Runnable() {
                            @Override
                            public void run() {
                                countDokumen.setText("0");
                            }
                        });
                        return;
                    }
                    // mindikAnggota holds a JSON array encoded as a string, hence the second
                    // parse.
                    final DocMindiks mindikss = Util.JSONArrayToDocMindiks(new JSONArray(item.getString("mindikAnggota")));
                    if (mindikss != null) {
                        countDokumen.post(new Runnable() {
                            @Override
                            public void run() {
                                // Text and tag are set in the same posted block, so the click
                                // handler never sees a count without its data. If
                                // getCountAllDocuments is 0, taps are still ignored because the
                                // text reads "0".
                                countDokumen.setText(String.valueOf(mindikss.getCountAllDocuments()));
                                countDokumen.setTag(mindikss);
                            }
                        });
                    } else {
                        countDokumen.post(new Runnable() {
                            @Override
                            public void run() {
                                countDokumen.setText("0");
                            }
                        });
                    }
                } catch (Exception e) {
                    countDokumen.post(new Runnable() {
                        @Override
                        public void run() {
                            countDokumen.setText("0");
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Fetches cases for the officer's personnel ID on a background thread and converts the whole
     * response with Util.JSONArrayToCases. Only a non-null, non-empty list sets the count and
     * stores the list as the tag. Otherwise, or on any exception, the count reads "0" and the tag
     * is left as it was. For example, three cases give "3".
     */
    private void getPerkaras() {
        new Thread() {
            public void run() {
                String url = "https://api.casetrack.example/api/dashboard?code=searchpersonelCases&Parameter[0].Key=personelId&Parameter[0].Value=" + police.getPersonelID();
                GetJson getJson = new GetJson(url, PoliceProfile.this, false, "", "");
                try {
                    JSONArray response = (JSONArray) getJson.GoGetJson();
                    // Unlike getDokumens, the whole response array goes to the converter rather
                    // than a field of its first element.
                    final ArrayList<PersonalCase> list = Util.JSONArrayToCases(response);
                    if (list != null && list.size()>0 ) {
                        countPerkara.post(new Runnable() {
                            @Override
                            public void run() {
                                countPerkara.setText(String.valueOf(list.size()));
                                countPerkara.setTag(list);
                            }
                        });
                    } else {
                        countPerkara.post(new Runnable() {
                            @Override
                            public void run() {
                                countPerkara.setText("0");
                            }
                        });
                    }
                } catch (Exception e) {
                    countPerkara.post(new Runnable() {
                        @Override
                        public void run() {
                            countPerkara.setText("0");
                        }
                    });
                }
            }
        }.start();
    }
    /**
     * Looks up views and fills the static profile fields from police. It reads police directly, so
     * it may only run after the null check in onCreate.
     */
    private void initView() {
        avatar = findViewById(R.id.avatar);
        nrp = findViewById(R.id.nrp);
        name = findViewById(R.id.name);
        satker = findViewById(R.id.satker);
        jabatan = findViewById(R.id.jabatan);
        pangkat = findViewById(R.id.pangkat);
        status_kepegawaian=findViewById(R.id.status_kepegawaian);
        status_jabatan_kepenyidikan=findViewById(R.id.status_jabatan_kepenyidikan);
        pendidikan_polri=findViewById(R.id.pendidikan_polri);
        tahun_lulus_polri=findViewById(R.id.tahun_lulus_polri);
        status_reserse = findViewById(R.id.status_reserse);
        caption_jab_kepenyidikan=findViewById(R.id.caption_jab_kepenyidikan);
        caption_status_kepegawaian=findViewById(R.id.caption_status_kepegawaian);

        // Both captions are relabelled in code because the rows beneath them are reused:
        // status_kepegawaian receives the birth date and status_jabatan_kepenyidikan receives
        // getGelar.
        caption_jab_kepenyidikan.setText("Pendidikan Terakhir");
        caption_status_kepegawaian.setText("Tanggal Lahir");

        countPerkara = findViewById(R.id.countPerkara);
        countDokumen = findViewById(R.id.countDokument);

        // The match is trimmed and case-insensitive, so "perempuan " selects the female icon; any
        // other value, including an empty one, falls back to the male icon.
        if (police.getKelamin().trim().equalsIgnoreCase("PEREMPUAN")) {
            avatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_police_female));
        } else {
            avatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_police_male));
        }

        nrp.setText(police.getNrp());
        name.setText(Func.setFirstCharacterWord(police.getNama()));
        satker.setText(police.getLokasiRole());
        jabatan.setText(police.getJabatan());
        pangkat.setText(police.getPangkat());
        status_kepegawaian.setText(police.getTglLahir());
        status_jabatan_kepenyidikan.setText(police.getGelar());
        pendidikan_polri.setText(police.getPendidikanPolri());
        tahun_lulus_polri.setText(police.getTahunLulusPolri());
        // Shows the SKEP number when the reserse flag is set or the trimmed number has more than
        // two characters. For example, "AB" with the flag false has length 2, so the fallback text
        // appears instead.
        status_reserse.setText(police.isStatusReserse() || police.getNomerSKEP().trim().length() > 2 ? police.getNomerSKEP() : "Belum Ada SKEP Penyidik");

        nope = findViewById(R.id.nope);
        // Numbers shorter than six trimmed characters count as absent; INVISIBLE, unlike GONE,
        // keeps the button's space in the layout.
        if (police.getNomorTelepon() == null || police.getNomorTelepon().trim().equals("") || police.getNomorTelepon().trim().length() < 6) {
            nope.setVisibility(View.INVISIBLE);
        } else {
            // Storing the number as the tag lets the click handler read it back from the view.
            nope.setTag(police.getNomorTelepon());
            nope.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String number = (String) nope.getTag();
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    // Only checks the CALL_PHONE permission and never requests it, so without an
                    // earlier grant the tap just shows a toast.
                    if (ActivityCompat.checkSelfPermission(PoliceProfile.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        Func.Toast(PoliceProfile.this, "Phone Permission Denied", Toast.LENGTH_LONG).show();
                        return;
                    }
                    startActivity(callIntent);
                }
            });
            Func.setClickState(nope);
        }

        ranks = findViewById(R.id.ranks);
        ranksHeader = findViewById(R.id.rankHeader);

        // Looked up inside ranks rather than the whole activity, so these ids resolve within the
        // ranking panel.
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

        log_out = findViewById(R.id.logout);

    }

    /**
     * Logout opens the logout activity, the toolbar arrow acts as back, and each count's parent
     * view opens its list screen. Listeners go on the parent containers rather than on the count
     * text, so taps anywhere in them count.
     */
    private void setClick() {
        log_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(PoliceProfile.this,logout.class);
                startActivity(intent);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((View) countDokumen.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null tag means no successful fetch has been posted yet; a text of "--" or "0"
                // also blocks the tap, so an empty list screen is never opened.
                if (countDokumen.getTag() == null) return;
                if (countDokumen.getText().toString().trim().equals("--") || countDokumen.getText().toString().trim().equals("0"))
                    return;
                Intent intent = new Intent(PoliceProfile.this, PolicePersonalDokumen.class);
                // The DocMindiks from the tag is serialized into the intent, and
                // PolicePersonalDokumen reads it back under the same "dokumens" key.
                intent.putExtra("dokumens", (DocMindiks) countDokumen.getTag());
                startActivity(intent);
            }
        });
        ((View) countPerkara.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countPerkara.getTag() == null) return;
                if (countPerkara.getText().toString().trim().equals("--") || countPerkara.getText().toString().trim().equals("0"))
                    return;
                Intent intent = new Intent(PoliceProfile.this, PolicePerkaras.class);
                // The key "personal_case" must match what PolicePerkaras reads; the cast holds
                // because getPerkaras stored an ArrayList in this tag.
                intent.putExtra("personal_case", (ArrayList<PersonalCase>) countPerkara.getTag());
                startActivity(intent);
            }
        });
        Func.setClickState((View) countPerkara.getParent());
        Func.setClickState((View) countDokumen.getParent());
    }

}
