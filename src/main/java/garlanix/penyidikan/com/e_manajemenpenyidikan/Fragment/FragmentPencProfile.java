/*
 * Runs a paged personnel search: a filter screen supplies a name or NRP, and results are fetched
 * on a worker thread and appended to a list whose items open a profile screen. onActivityResult
 * starts each search by resetting the page to zero and clearing the list. goGetContent then
 * requests the page numbered by pagePosition and posts the outcome back to the UI thread, and
 * scrolling to the last item requests the next page. The requesting flag blocks overlapping
 * requests, and the searches counter lets callbacks from an earlier search be dropped. inLoading
 * toggles the hosting MainAct's loaders and empty view, so the fragment must be attached to a
 * MainAct.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.PoliceProfile;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.SearchPoliceFilter;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter.AdapterPolice;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Util;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentPencProfile extends Fragment {
    // DATA
    private AdapterPolice adapter;
    /**
     * Null until the first filter result arrives, so scrolling loads nothing before a search has
     * been made.
     */
    private String currentlySearch;
    private String nrp = "";
    private String nama = "";
    private String satkerAsal = "";
    private String statusKepegawaian = "";
    private String gelar = "";
    private String sertifikasiPenyidik = null;
    private String pendidikanPolri = "";
    private boolean requesting;
    // Counts the searches given; a page that comes for an earlier one is dropped.
    private int searches = 0;
    // REQ == request
    private static final int REQ_FILTER = 949;
    /**
     * Zero-based page sent as the page parameter; it also picks the full-screen loader (page 0) or
     * the bottom loader.
     */
    private int pagePosition = 0;
    // VIEW
    private View rootView;
    private ListView list;
    private MainAct act;
    private FloatingActionButton filter;
    public FragmentPencProfile() {
    }

    public static FragmentPencProfile newInstance() {
        return new FragmentPencProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_f, container, false);
        list = rootView.findViewById(R.id.list);
        filter = rootView.findViewById(R.id.filter);
        initList();
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFilterMenu();
            }
        });
        // Opens the filter screen as soon as the view is built, so the list stays empty until a
        // search is returned.
        getFilterMenu();
        return rootView;
    }

    /**
     * Passes the current name and NRP so the filter screen can show the last search; the answer
     * comes back through onActivityResult with REQ_FILTER.
     */
    private void getFilterMenu(){
        Intent filter = new Intent(getActivity(), SearchPoliceFilter.class);
        filter.putExtra("nama", nama);
        filter.putExtra("nrp", nrp);
        startActivityForResult(filter, REQ_FILTER);
    }
    private void initList() {
        adapter = new AdapterPolice(getActivity(), new ArrayList<Police>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                    long l) {
                Intent pro = new Intent(getActivity(), PoliceProfile.class);
                // Hands the tapped Police object to the profile screen as the "police" extra.
                pro.putExtra("police", (Police) adapter.getItem(i));
                startActivity(pro);
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // With fewer than 9 rows the list is treated as complete and no further page is
                // asked for.
                if (adapter.getCount() < 9) return;
                if (requesting) return;
                // load the next page once the last item is visible
                if (list.getLastVisiblePosition() == adapter.getCount() - 1) {
                    if (currentlySearch != null) {
                        goGetContent(currentlySearch);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    /**
     * Fetches the page for search at the current pagePosition and adds it to the list; returns at
     * once if a request is already running.
     */
    private void goGetContent(final String search) {
        // inLoading(true) sets requesting on the calling thread before the worker starts. Every
        // exit path clears it on the UI thread through list.post, unless a new search came first.
        if (requesting) return;
        inLoading(true);
        // Snapshot of the search counter; each posted callback compares it with searches and does
        // nothing if a newer search started meanwhile.
        final int asked = searches;
        new Thread() {
            public void run() {
                String target = getURL(search);
                GetJson mAPI = new GetJson(target, getActivity(), false,
                        "", "");
                try {
                    Object response = mAPI.GoGetJson();
                    // Expects a JSON array whose first object has a "data" string; a null, empty
                    // array or blank data ends loading with nothing added.
                    if (response == null
                            || ((JSONArray) response).length() == 0
                            || (((JSONArray) response).getJSONObject(0).getString(
                            "data").trim().equals(""))) {
                        list.post(new Runnable() {
                            @Override
                            public void run() {
                                if (asked != searches) return;
                                inLoading(false);
                            }
                        });
                        return;
                    }
                    JSONObject finalJSON = ((JSONArray) response).getJSONObject(0);
                    ArrayList<?> finalListArray = getResultPOLICEJSONHTTP(finalJSON);
                    final ArrayList finalArray = finalListArray;
                    if (finalListArray != null && finalListArray.size() > 0) {
                        list.post(new Runnable() {
                            @Override
                            public void run() {
                                if (asked != searches) return;
                                // The first page of a search fills an empty adapter through
                                // setContent; later pages append through addContent. After
                                // addContent the count is above zero, so the second check is
                                // skipped.
                                if (adapter.getCount() > 0) {
                                    adapter.addContent(finalArray);
                                }
                                if (adapter.getCount() == 0) {
                                    adapter.setContent(finalArray);
                                }
                                inLoading(false);
                                // Advanced only after a non-empty page, so an empty or failed page
                                // is requested again on the next scroll.
                                pagePosition++;
                            }
                        });
                    } else {
                        list.post(new Runnable() {
                            @Override
                            public void run() {
                                if (asked != searches) return;
                                inLoading(false);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    list.post(new Runnable() {
                        @Override
                        public void run() {
                            if (asked != searches) return;
                            inLoading(false);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Parses the "data" field, which holds JSON array text, into Police objects; returns an empty
     * list if the field is absent or parsing fails.
     */
    private ArrayList<?> getResultPOLICEJSONHTTP(JSONObject finalResult) {
        ArrayList<Police> polices = new ArrayList<>();
        try {
            if (finalResult != null) {
                if (finalResult.has("data")) {
                    polices = Util.JSONArrayToPolices(new JSONArray(finalResult.getString("data")));
                }
            }
        } catch (Exception e) {
        }
        return polices;
    }

    private String getURL(String search) {
        // A null or blank search yields an empty URL string.
        if (search == null || search.trim().equals("")) return "";
        String base = "https://api.investigation.example/api/dashboard?code=SEARCHPERSONEL&Parameter[0].Key=nama&Parameter[0].Value=##NAMA##&Parameter[1].Key=nrp&Parameter[1].Value=##NRP##&Parameter[2].Key=page&Parameter[2].Value=##PAGES##&Parameter[3].Key=limit&Parameter[3].Value=10";
        base = base.replace("##PAGES##", "" + pagePosition);
        // a numeric search is treated as NRP, anything else as name
        try {
            // Spaces are removed before parsing, so "123 456" becomes NRP 123456 with the name
            // left blank; text that is not an int, including numbers beyond int range, goes to the
            // name branch.
            int val = Integer.parseInt(search.trim().replace(" ", ""));
            base = base.replace("##NRP##", val + "");
            base = base.replace("##NAMA##", "");
        } catch (NumberFormatException nfe) {
            base = base.replace("##NRP##", "");
            // Spaces become '+' before encoding, e.g. "budi santoso" is passed to encodeURL as
            // "budi+santoso".
            base = base.replace("##NAMA##", Func.encodeURL(
                    search.trim().replace(" ", "+")));
        }
        return base;
    }

    /**
     * Sets requesting and shows or hides the loader for the current page; the empty view appears
     * only when loading stops with no rows.
     */
    private void inLoading(boolean loading) {
        requesting = loading;
        if (act == null) {
            act = (MainAct) getActivity();
        }
        if (pagePosition == 0) {
            act.getLoader().setVisibility(loading ? View.VISIBLE : View.GONE);
        } else {
            act.getBottom_loader().setVisibility(
                    loading ? View.VISIBLE : View.GONE);
        }
        if (!loading) {
            if (adapter.getCount() == 0) {
                act.getEmpty().setVisibility(View.VISIBLE);
            }
        } else {
            act.getEmpty().setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQ_FILTER && resultCode == Activity.RESULT_OK){
            if(data != null){
                // When both fields are filled, the name assignment comes second and wins over the
                // NRP.
                nrp = data.getStringExtra("nrp");
                nama = data.getStringExtra("nama");
                if(!nrp.trim().equals("")){
                    currentlySearch = nrp;
                }
                if(!nama.trim().equals("")){
                    currentlySearch = nama;
                }
                // A page still loading is of the earlier search: its loader ends here. Resetting to
                // page 0 and clearing the list makes the next result go through setContent and use
                // the full-screen loader.
                searches++;
                inLoading(false);
                pagePosition = 0;
                adapter.clear();
                goGetContent(currentlySearch);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
