/*
 * Runs a paged search over one of three record kinds, picked by the "search_what" intent extra:
 * police personnel, information reports (LI) or police reports (LP). Results show in a list, and
 * tapping a row opens that record's detail screen. A search starts either from the toolbar search
 * view (personnel) or from a filter screen's result (LI and LP). Both paths reset paging, clear
 * the adapter and call goSearch. goSearch builds a URL with getURL, fetches JSON on a background
 * thread, parses it with the matching getResult method and posts the rows back to the UI thread.
 * The scroll listener calls goSearch again for later pages, with the requesting flag and the
 * searches counter shared by all of these paths.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter.AdapterLapInfo;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter.AdapterLapPolisi;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter.AdapterPolice;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Util;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LapInfoModel;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LapPolisiModel;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Search extends AppCompatActivity {

    /**
     * Values of the "search_what" extra; each method branches on them to pick the adapter, title,
     * filter screen, URL and parser.
     */
    public static int SEARCH_POLICE = 1;
    public static int SEARCH_PELAPOR = 3;
    public static int SEARCH_TERLAPOR = 2;
    public static int SEARCH_LAPORAN_INFORMATION = 4;
    public static int SEARCH_LAPORAN_POLICE = 5;

    /**
     * One request code serves all three filter screens; onActivityResult matches it together with
     * RESULT_OK.
     */
    private static final int REQ_FILTER = 949;


    private String key0 = "noLP";

    private BaseAdapter adapter;

    /**
     * Taken from the "startPage" extra; pagePosition goes back to this value on every new search,
     * and inLoading compares against it to choose which loader to show.
     */
    private int startPage = 0;
    /**
     * Page number put into the next request URL; it advances only after a non-empty page arrives.
     */
    private int pagePosition = startPage;


    private ListView lv;
    private View loader, bottom_loader;
    private Toolbar toolbar;
    private SearchView searchView;
    private MenuItem searchItem;
    private FloatingActionButton filter;

    /**
     * Query reused by the scroll listener so that later pages are fetched for the same search.
     */
    private String currentlySearch = "";

    /**
     * True while a request is in flight; only inLoading sets it, and goSearch refuses to start a
     * second request while it is set.
     */
    private boolean requesting  = false;
    // Counts the searches given; a page that comes for an earlier one is dropped.
    private int searches = 0;

    /**
     * Stays 0 when the extra is missing.
     */
    private int search_what = 0;


    /// polisi filter
    private String satkerAsal = "";
    private String statusKepegawaian = "";
    private String gelar = "";
    /**
     * null means no certification filter is set; otherwise it holds "sudah" or "belum", which
     * getFilterMenu turns into a boolean extra.
     */
    private String sertifikasiPenyidik = null;
    private String pendidikanPolri = "";

    /// LI filter
    private String LI_Satker = "";
    private String LI_Pembuat = "";
    private String LI_NomerSurat = "";
    private String LI_TanggalSurat = "";
    private String LI_DugaanKejahatan = "";
    private String LI_Status = "";

    /// LP filter
    private String LP_Pelapor = "";
    private String LP_Korban = "";
    private String LP_Saksi = "";
    private String LP_Terlapor = "";
    private String LP_Tersangka = "";
    private String LP_NoLP = "";

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        overridePendingTransition(0,0);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Func.changeStatusBarColor(this, R.color.bgColor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        filter = findViewById(R.id.filter);
        lv = findViewById(R.id.search_result);
        loader = findViewById(R.id.loader);
        bottom_loader = findViewById(R.id.bottom_loader);
        // Every extra has a default, so a launch without extras keeps key0 "noLP", startPage 0 and
        // search_what 0.
        if(getIntent()!=null&getIntent().hasExtra("key0")){
            key0 = getIntent().getStringExtra("key0");
        }
        if(getIntent()!=null&getIntent().hasExtra("startPage")){
            startPage = getIntent().getIntExtra("startPage",0);
            pagePosition = startPage;
        }
        if(getIntent()!=null&&getIntent().hasExtra("search_what")){
            search_what = getIntent().getIntExtra("search_what",0);
        }
        // The filter button is hidden in mode 0 and in personnel mode; only LI and LP searches are
        // refined through it.
        if(search_what == 0){
            filter.setVisibility(View.GONE);
        }

        if(search_what == SEARCH_POLICE){
            filter.setVisibility(View.GONE);
        }

        initLV();
        setClick();
        setJudul();

        // LI and LP modes open their filter screen straight away, and the first search starts from
        // that screen's result; personnel mode waits for a query in the menu search view.
        if(search_what != SEARCH_POLICE) {
            getFilterMenu();
        }
    }

    private void setJudul(){
        // Each mode sets both the toolbar and the support action bar to the same title;
        // onActivityResult calls this again to restore the title when the query is empty.
        if(search_what == SEARCH_LAPORAN_POLICE){
            String title = getResources().getString(R.string.pencarian_LP);
            toolbar.setTitle(title);
            getSupportActionBar().setTitle(R.string.pencarian_LP);
        }
        if(search_what == SEARCH_LAPORAN_INFORMATION){
            String title = getResources().getString(R.string.pencarian_LI);
            toolbar.setTitle(title);
            getSupportActionBar().setTitle(R.string.pencarian_LI);
        }
        if(search_what == SEARCH_POLICE){
            String title = getResources().getString(R.string.pencarian_Personil);
            toolbar.setTitle(title);
            getSupportActionBar().setTitle(R.string.pencarian_Personil);
        }
    }

    private void initLV(){

        // Each adapter starts with an empty list, which goSearch later fills through setContent or
        // addContent.
        if(search_what == SEARCH_POLICE){
            adapter = new AdapterPolice(this,new ArrayList<Police>());
        }
        if(search_what == SEARCH_LAPORAN_INFORMATION){
            adapter = new AdapterLapInfo(this,new ArrayList<LapInfoModel>());
        }

        if(search_what == SEARCH_LAPORAN_POLICE){
            adapter = new AdapterLapPolisi(this,new ArrayList<LapPolisiModel>());
        }

        lv.setAdapter(adapter);
    }

    private void setClick(){
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The tapped row is cast to the current mode's model and passed to its detail
                // screen, under a key that differs per screen.
                if(search_what == SEARCH_LAPORAN_POLICE){
                    Intent detail = new Intent(Search.this,LapPolisiDetail.class);
                    detail.putExtra("lapPol",(LapPolisiModel) adapter.getItem(i));
                    startActivity(detail);
                }
                if(search_what == SEARCH_LAPORAN_INFORMATION){
                    Intent detail = new Intent(Search.this,LapInfoDetail.class);
                    detail.putExtra("laporan",(LapInfoModel)adapter.getItem(i));
                    startActivity(detail);
                }
                if(search_what == SEARCH_POLICE){
                    Intent detail = new Intent(Search.this,PoliceProfile.class);
                    detail.putExtra("police",(Police)adapter.getItem(i));
                    startActivity(detail);
                }
            }
        });

        lv.setOnScrollListener(
            new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                    // Lists shorter than 9 rows never page; each request asks for at most 10 rows.
                    if(adapter.getCount()<9){
                        return;
                    }

                    // Stops repeated scroll-state events from starting a second load while one is
                    // already running.
                    if(requesting){
                        return;
                    }

                    // load the next page once the last row is visible
                    if(lv.getLastVisiblePosition() == adapter.getCount()-1 && currentlySearch!=null){

                        // pagePosition was already advanced when the last page arrived, so this
                        // asks for the next page of the same query.
                        goSearch(currentlySearch);

                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {

                }
            }
        );

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFilterMenu();
            }
        });
    }

    /**
     * Sends the current filter values so that the filter screen opens with them filled in. The
     * certification extra is sent only when the stored value is "sudah" or "belum".
     */
    private void getFilterMenu(){
        if(search_what == SEARCH_POLICE){
            Intent i = new Intent(Search.this,SearchFilter.class);
            i.putExtra("satker",satkerAsal);
            i.putExtra("status_kepegawaian",statusKepegawaian);
            i.putExtra("gelar",gelar);
            i.putExtra("pendidikan_polri",pendidikanPolri);
            if(sertifikasiPenyidik!=null){
                if(sertifikasiPenyidik.trim().equalsIgnoreCase("belum")){
                    i.putExtra("sertifikasi",false);
                }
                if(sertifikasiPenyidik.trim().equalsIgnoreCase("sudah")){
                    i.putExtra("sertifikasi",true);
                }
            }
            startActivityForResult(i,REQ_FILTER);
        }
        if(search_what == SEARCH_LAPORAN_INFORMATION){
            Intent i = new Intent(Search.this,SearchLIFilter.class);
            i.putExtra("satker", LI_Satker);
            i.putExtra("pembuat",LI_Pembuat);
            i.putExtra("nomor",LI_NomerSurat);
            i.putExtra("tanggal",LI_TanggalSurat);
            i.putExtra("dugaan",LI_DugaanKejahatan);
            i.putExtra("status",LI_Status);
            startActivityForResult(i,REQ_FILTER);
        }
        if(search_what == SEARCH_LAPORAN_POLICE){
            Intent i = new Intent(Search.this,SearchLPFilter.class);
            i.putExtra("pelapor",LP_Pelapor);
            i.putExtra("korban",LP_Korban);
            i.putExtra("nolp",LP_NoLP);
            i.putExtra("saksi",LP_Saksi);
            i.putExtra("terlapor",LP_Terlapor);
            i.putExtra("tersangka",LP_Tersangka);
            startActivityForResult(i,REQ_FILTER);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu){
        // Outside personnel mode no menu is shown, so searchView stays null; goSearch and
        // onActivityResult both check for that.
        if(search_what != SEARCH_POLICE){
            return false;
        }
        getMenuInflater().inflate(R.menu.search_menu,menu);
        searchItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) searchItem.getActionView();

        if(search_what == SEARCH_LAPORAN_INFORMATION){
            searchView.setQueryHint(getResources().getString(R.string.search_hint_masukan_satker));
        }
        if(search_what == SEARCH_POLICE){
            searchView.setQueryHint(getResources().getString(R.string.search_hint_polisi));
        }
        if(search_what == SEARCH_LAPORAN_POLICE){
            searchView.setQueryHint(getResources().getString(R.string.search_hint_lp));
        }
        // Opens the search view expanded, so the user can type at once.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // A page still loading is of the earlier query: its loader ends here. Reset paging
                // and clear old rows first, so the new query's first page replaces them instead of
                // being appended.
                searches++;
                inLoading(false);
                currentlySearch = "";
                pagePosition = startPage;

                if(search_what == SEARCH_POLICE){
                    ((AdapterPolice)adapter).clear();
                }
                if(search_what == SEARCH_LAPORAN_INFORMATION){
                    ((AdapterLapInfo)adapter).clear();
                }
                if(search_what == SEARCH_LAPORAN_POLICE){
                    ((AdapterLapPolisi)adapter).clear();
                }

                // Collapses the search view once a query is submitted.
                searchView.setIconified(true);
                searchView.setIconifiedByDefault(true);

                // Stored before goSearch runs, so that scroll paging repeats this query.
                currentlySearch = s;
                goSearch(s);
                toolbar.setTitle(s);
                getSupportActionBar().setTitle(s);
                // Returning false leaves the SearchView free to run its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        return true;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0,0);
    }

    private void goSearch(final String query){
        // Collapses the search view for every search, including filter-triggered and paging calls.
        if(searchView!=null){
            searchView.setIconified(true);
            searchView.setIconifiedByDefault(true);
        }

        // A call made while a request is in flight is dropped, not queued; submit and filter
        // results clear the flag first through inLoading(false).
        if(requesting) {
            return;
        }
        // Sets requesting on the UI thread before the thread starts, so a second call made
        // meanwhile returns at the check above.
        inLoading(true);
        // Snapshot of the search counter; each posted callback compares it with the current count
        // and drops the page if a newer search has begun.
        final int asked = searches;
        new Thread(){
            public void run(){
                // getURL reads pagePosition and the filter fields at this moment, on the
                // background thread.
                String url = getURL(query);
                GetJson getJson = new GetJson(url,Search.this,false,"","");

                try{
                    // Each mode's reply must be a JSONArray, and personnel mode parses only its
                    // first object. A failed cast, fetch or parse ends in the catch below, which
                    // just hides the loader.
                    Object ret = getJson.GoGetJson();
                    ArrayList<?> result;


                    result = new ArrayList<>();

                    if(search_what == SEARCH_LAPORAN_POLICE){
                        result = getResultLPJSONHTTP((JSONArray) ret);
                    }

                    if(search_what == SEARCH_POLICE){
                        result = getResultPOLICEJSONHTTP(((JSONArray)ret).getJSONObject(0));
                    }
                    if(search_what == SEARCH_LAPORAN_INFORMATION){
                        result = getResultLAPORANINFORMATIONJSONHTTP((JSONArray) ret);
                    }

                    final ArrayList<?> listArray = result;

                    // An empty page hides the loader without advancing pagePosition, so the next
                    // scroll to the bottom asks for the same page again.
                    if(listArray!= null&&listArray.size()>0){
                        lv.post(new Runnable() {
                            @Override
                            public void run() {
                                if(asked != searches) return;
                                if(search_what == SEARCH_POLICE) {
                                    // The append check must come before the set check. After
                                    // setContent the count is above 0, so with the order reversed
                                    // the same rows would then be appended a second time.
                                    if (((AdapterPolice) adapter).getCount() > 0) {
                                        ((AdapterPolice) adapter).addContent((ArrayList<Police>) listArray);
                                    }
                                    if (((AdapterPolice) adapter).getCount() == 0) {
                                        ((AdapterPolice) adapter).setContent((ArrayList<Police>) listArray);
                                    }
                                }
                                if(search_what == SEARCH_LAPORAN_INFORMATION){
                                    if (((AdapterLapInfo) adapter).getCount() > 0) {
                                        ((AdapterLapInfo) adapter).addContent((ArrayList<LapInfoModel>) listArray);
                                    }
                                    if (((AdapterLapInfo) adapter).getCount() == 0) {
                                        ((AdapterLapInfo) adapter).setContent((ArrayList<LapInfoModel>) listArray);
                                    }                                }

                                if(search_what == SEARCH_LAPORAN_POLICE){
                                    if (((AdapterLapPolisi) adapter).getCount() > 0) {
                                        ((AdapterLapPolisi) adapter).addContent((ArrayList<LapPolisiModel>) listArray);
                                    }
                                    if (((AdapterLapPolisi) adapter).getCount() == 0) {
                                        ((AdapterLapPolisi) adapter).setContent((ArrayList<LapPolisiModel>) listArray);
                                    }                                }


                                // The loader is hidden before pagePosition grows, so inLoading
                                // hides the same loader it showed. For example, at startPage 0 the
                                // main loader shows and hides, the page becomes 1, and later pages
                                // use the bottom loader.
                                inLoading(false);
                                pagePosition++;
                            }
                        });
                    }else{
                        lv.post(new Runnable() {
                            @Override
                            public void run() {
                                // When the counts differ, a newer search has already reset the
                                // loader and flag, so this stale result changes nothing.
                                if(asked != searches) return;
                                inLoading(false);
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    lv.post(new Runnable() {
                        @Override
                        public void run() {
                            if(asked != searches) return;
                            inLoading(false);
                        }
                    });
                }

            }
        }.start();

    }

    /**
     * The "data" value is a string that holds a JSON array and is parsed a second time. A missing
     * key or any parse error returns an empty list.
     */
    private ArrayList<?>getResultPOLICEJSONHTTP(JSONObject json){
        ArrayList<Police> listPolice = new ArrayList<>();

        if(json!=null){
            try{
                if(json.has("data")){
                    JSONArray data = new JSONArray(json.getString("data"));

                    listPolice = Util.JSONArrayToPolices(data);
                }
            }catch (Exception e){}
        }

        return listPolice;
    }


    /**
     * Here the reply array itself holds the rows; an empty array or a parse error gives an empty
     * list.
     */
    private ArrayList<?>getResultLAPORANINFORMATIONJSONHTTP(JSONArray json){
        ArrayList<LapInfoModel> listInfo = new ArrayList<>();

        if(json!=null){
            try{
                if(json.length()>0){

                    listInfo = Util.JSONArrayToLI(json);
                }
            }catch (Exception e){}
        }

        return listInfo;
    }




    /**
     * Reads the "data" string of the first object. A trimmed length of 3 or less, for example
     * "[]", yields an empty list, as does any parse error.
     */
    private ArrayList<?>getResultLPJSONHTTP(JSONArray json){
        ArrayList<LapPolisiModel> listLP = new ArrayList<>();

        if(json!=null){
            try{
                if(json.length()>0){
                    if (json.getJSONObject(0).has("data")){
                        if(json.getJSONObject(0).getString("data").trim().length()>3) {
                            String data = json.getJSONObject(0).getString("data");
                            listLP = Util.JSONArrayToLP(new JSONArray(data));
                        }
                    }
                }
            }catch (Exception e){}
        }

        return listLP;
    }

    /**
     * Returns an empty string for any mode without a branch.
     */
    private String getURL(String query){
        String url = "";

        if(search_what == SEARCH_LAPORAN_POLICE){
            String kata = "";

            // A blank query sends "LP" as q0. Each term is prefixed with "%7C" (an encoded '|'),
            // and spaces become '+' before encodeURL. For example, the query "ab cd" with pelapor
            // "x" gives "%7Cq0=" + encodeURL("ab+cd") + "%7Cq1=" + encodeURL("x").
            if(query.trim().equals("")){
                kata = "%7Cq0=LP";
            }else{
                kata = "%7Cq0="+ Func.encodeURL(query.trim().replace(" ","+"));
            }

            // Filter values may be null because getStringExtra returns null for a missing extra,
            // so each one is null-checked and skipped when blank.
            if(LP_Pelapor!= null&&LP_Pelapor.trim().length()>0)
                kata += "%7Cq1="+Func.encodeURL(LP_Pelapor.trim().replace(" ","+"));

            if(LP_Terlapor!= null&&LP_Terlapor.trim().length()>0)
                kata += "%7Cq2="+Func.encodeURL(LP_Terlapor.trim().replace(" ","+"));

            if(LP_Korban!= null&&LP_Korban.trim().length()>0)
                kata += "%7Cq3="+Func.encodeURL(LP_Korban.trim().replace(" ","+"));

            if(LP_Saksi!= null&&LP_Saksi.trim().length()>0)
                kata += "%7Cq4="+Func.encodeURL(LP_Saksi.trim().replace(" ","+"));

            if(LP_Tersangka!= null&&LP_Tersangka.trim().length()>0)
                kata += "%7Cq5="+Func.encodeURL(LP_Tersangka.trim().replace(" ","+"));

            // The whole combined term string fills the single "prm" parameter; page and limit 10
            // follow it.
            url = "https://api.casesearch.example/api/dashboardETL?code=SEARCH2&Parameter[0].Key=prm&Parameter[0].Value=" +
                    "##VAL0REPLACE##" +
                    "&Parameter[1].Key=page&Parameter[1].Value=" +
                    "##PAGES##" +
                    "&Parameter[2].Key=limit&Parameter[2].Value=10";

            url = url.replace("##VAL0REPLACE##",kata)
                    .replace("##PAGES##",""+pagePosition);
        }

        if(search_what == SEARCH_LAPORAN_INFORMATION){
            url = "https://api.casesearch.example/api/dashboard?code=GetAndroidLaporanInformasi&Parameter[0].Key=q1&Parameter[0].value=" +
                    "##SATKER##" +
                    "&Parameter[1].Key=q2&Parameter[1].Value=" +
                    "##PEMBUAT##" +
                    "&Parameter[2].Key=q3&Parameter[2].Value=" +
                    "##NOMOR##" +
                    "&Parameter[3].Key=q4&Parameter[3].Value=" +
                    "##TANGGAL##" +
                    "&Parameter[4].Key=q5&Parameter[4].Value=" +
                    "##DUGAAN##" +
                    "&Parameter[5].Key=q6&Parameter[5].Value=" +
                    "##STATUS##" +
                    "&Parameter[6].Key=page&Parameter[6].Value=" +
                    "##PAGES##" +
                    "&Parameter[7].Key=limit&Parameter[7].Value=10";

            // The query fills the satker slot (q1), and the LI filter fields fill q2 to q6.
            url =url.replace("##PAGES##",""+pagePosition)
                    .replace("##SATKER##",Func.encodeURL(query.trim().replace(" ","+")))
                    .replace("##PEMBUAT##",Func.encodeURL(LI_Pembuat.trim().replace(" ","+")))
                    .replace("##NOMOR##",Func.encodeURL(LI_NomerSurat.trim().replace(" ","+")))
                    .replace("##TANGGAL##",Func.encodeURL(LI_TanggalSurat.trim().replace(" ","+")))
                    .replace("##DUGAAN##",Func.encodeURL(LI_DugaanKejahatan.trim().replace(" ","+")))
                    .replace("##STATUS##",Func.encodeURL(LI_Status.trim().replace(" ","+")));
        }


        if(search_what == SEARCH_POLICE){
            url = "https://api.casesearch.example/api/dashboard?code=SEARCHPERSONEL&Parameter[0].Key=nama&Parameter[0].Value=" +
                    "##NAMA##" +
                    "&Parameter[1].Key=nrp&Parameter[1].Value=" +
                    "##NRP##" +
                    "&Parameter[2].Key=page&Parameter[2].Value=" +
                    "##PAGES##" +
                    "&Parameter[3].Key=limit&Parameter[3].Value=10";

            url = url.replace("##PAGES##",""+pagePosition);
            // a numeric query is searched as NRP, anything else as name
            try {
                int nrp = Integer.parseInt(query.trim().replace(" ",""));
                url = url.replace("##NRP##",""+nrp);
                url = url.replace("##NAMA##","");
            }catch (NumberFormatException e){
                url = url.replace("##NRP##","");
                url = url.replace("##NAMA##",Func.encodeURL(query.trim().replace(" ","+")));
            }
        }

        return url;
    }


    /**
     * Chooses the full-screen loader for the first page and the bottom loader for later pages. The
     * empty view shows only when loading ends with no rows, and it is hidden whenever loading
     * starts.
     */
    private void inLoading(boolean show){
        requesting = show;


        // Callers end a stale load with inLoading(false) before they reset pagePosition, so this
        // hides the loader the earlier request showed.
        if(pagePosition == startPage) {
            loader.setVisibility(show ? View.VISIBLE : View.GONE);
        }else {
            bottom_loader.setVisibility(show?View.VISIBLE:View.GONE);
        }

        if(!show){
            if(adapter.getCount() == 0){
                findViewById(R.id.empty).setVisibility(View.VISIBLE);
            }
        }else{
            findViewById(R.id.empty).setVisibility(View.GONE);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled filter screen leaves the current results, filters and title unchanged.
        if(requestCode == REQ_FILTER&&resultCode == RESULT_OK&&data!=null){
            // A page still loading is of the earlier search: its loader ends here.
            searches++;
            inLoading(false);

            // The search view exists only in personnel mode; in the other modes the query starts
            // empty and is set from the filter values below.
            if(searchView!= null){
                currentlySearch = searchView.getQuery().toString();
            }else{
                currentlySearch = "";
            }

            // Without a query the mode's default title comes back; otherwise the query becomes the
            // title.
            if(currentlySearch==null||currentlySearch.equals("")){
                setJudul();
            }else {
                toolbar.setTitle(currentlySearch);
                getSupportActionBar().setTitle(currentlySearch);
            }

            if(search_what == SEARCH_LAPORAN_INFORMATION) {
                LI_Satker = data.getStringExtra("satker");
                LI_Pembuat = data.getStringExtra("pembuat");
                LI_NomerSurat = data.getStringExtra("nomor");
                LI_DugaanKejahatan = data.getStringExtra("dugaan");
                LI_TanggalSurat = data.getStringExtra("tanggal");

                pagePosition = startPage;
                ((AdapterLapInfo) adapter).clear();
                // The satker filter serves as the query, so it fills the q1 slot on this page and
                // on later pages.
                currentlySearch = LI_Satker.trim();
                goSearch(currentlySearch);
            }

            if(search_what == SEARCH_POLICE) {
                satkerAsal = data.getStringExtra("satker");
                statusKepegawaian = data.getStringExtra("status_kepegawaian");
                gelar = data.getStringExtra("gelar");
                pendidikanPolri = data.getStringExtra("pendidikan_polri");
                // A missing "status_penyidikan" extra clears the certification filter to null;
                // otherwise the boolean maps to "sudah" or "belum".
                sertifikasiPenyidik = data.hasExtra("status_penyidikan")?(
                        data.getBooleanExtra("status_penyidikan",false) ? "sudah" : "belum"
                ):null;

                pagePosition = startPage;
                ((AdapterPolice) adapter).clear();
                // Personnel results are reloaded for the query already typed in the search view.
                goSearch(currentlySearch);
            }

            if(search_what == SEARCH_LAPORAN_POLICE) {
                LP_NoLP = data.getStringExtra("nolp");
                LP_Korban = data.getStringExtra("korban");
                LP_Pelapor = data.getStringExtra("pelapor");
                LP_Saksi = data.getStringExtra("saksi");
                LP_Terlapor = data.getStringExtra("terlapor");
                LP_Tersangka = data.getStringExtra("tersangka");

                pagePosition = startPage;
                ((AdapterLapPolisi) adapter).clear();
                // The LP number becomes q0, for later pages too. An empty number sends "LP" as q0.
                currentlySearch = LP_NoLP;
                goSearch(currentlySearch);
            }
        }

        // Runs for every result, including ones this activity does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
