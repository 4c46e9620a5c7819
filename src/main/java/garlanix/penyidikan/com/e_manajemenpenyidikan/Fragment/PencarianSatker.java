/*
 * Lets the user search work units (SatKer) by name: a filter activity returns the name, the list
 * then fills page by page from a JSON web API, and tapping a row opens a detail screen.
 * onActivityResult starts a new search, goGetContent fetches one page of ten on a worker thread
 * and posts the rows to the list, and the scroll listener asks for the next page. The fields
 * requesting, pagePosition and searches are shared by these paths and by the posted callbacks,
 * while inLoading drives the host MainAct's loader and empty views.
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

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.DetailSatker;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.SearchSatkerFilter;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter.AdapterSatker;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Util;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.SatKer;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class PencarianSatker extends Fragment {
    private View rootView;
    /**
     * The request code for SearchSatkerFilter; onActivityResult handles no other.
     */
    private static final int REQ_FILTER = 900;
    private ListView lv;
    private AdapterSatker adapter;
    private boolean requesting = false;
    // Counts the searches given; a page that comes for an earlier one is dropped.
    private int searches = 0;
    private MainAct act;
    /**
     * Page sent as ##PAGES##, counted from 0. It grows by one after each non-empty page and is
     * reset to 0 by a new search.
     */
    private int pagePosition = 0;
    private FloatingActionButton filter;
    /**
     * Current search text. It is passed to the filter screen and used for every page of the
     * search.
     */
    private String nama_satker = "";

    public static PencarianSatker newInstance() {
        PencarianSatker fragment = new PencarianSatker();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pencarian_satker, container, false);
        initLV();
        filter = rootView.findViewById(R.id.filter);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFilterMenu();
            }
        });
        // The filter opens as soon as the view is made. The list stays empty until the filter
        // returns a name, and nothing is fetched if it is cancelled.
        getFilterMenu();
        return rootView;
    }


    private void getFilterMenu() {
        Intent i = new Intent(getActivity(), SearchSatkerFilter.class);
        // Passes the current name, so reopening the filter carries the earlier search text.
        i.putExtra("nama_satker", nama_satker);
        startActivityForResult(i, REQ_FILTER);
    }

    private void initLV() {
        lv = rootView.findViewById(R.id.list_satker);
        adapter = new AdapterSatker(getActivity(), new ArrayList<SatKer>());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent detail = new Intent(getActivity(), DetailSatker.class);
                // The row at the tapped position goes to DetailSatker as the "satker" extra.
                detail.putExtra("satker", (SatKer) adapter.getItem(i));
                startActivity(detail);
            }
        });
        // This listener is never removed, so paging goes on until a page comes back empty. An
        // empty page does not advance pagePosition, so reaching the end again repeats that
        // request.
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                if (requesting) {
                } else {
                    int count = adapter.getCount();
                    if (count == 0) {
                    } else {
                        // load the next page once the last item is visible
                        boolean loadMore = lv.getLastVisiblePosition() == (count - 1);
                        if (loadMore) {
                            goGetContent(nama_satker);
                        }
                    }
                }
            }
        });
    }

    /**
     * Page 0 uses the full loader and later pages the bottom loader; the empty view shows when
     * loading ends with no rows and hides when loading starts.
     */
    private void inLoading(boolean load) {
        requesting = load;
        if (act == null) {
            act = (MainAct) getActivity();
        }
        if (pagePosition == 0) {
            act.getLoader().setVisibility(load ? View.VISIBLE : View.GONE);
        } else {
            act.getBottom_loader().setVisibility(load ? View.VISIBLE : View.GONE);
        }
        if (!load) {
            if (adapter.getCount() == 0) {
                act.getEmpty().setVisibility(View.VISIBLE);
            }
        } else {
            act.getEmpty().setVisibility(View.GONE);
        }
    }

    private String getUrl(String q) {
        // Example: "Satker A" becomes "Satker+A" before Func.encodeURL, and with pagePosition 0
        // the URL carries that text as Parameter[0].Value and 0 as Parameter[1].Value.
        q = q.replace(" ", "+");
        q = Func.encodeURL(q);
        return "https://api.caseapp.example/api/dashboard?code=androPencarianSatker&Parameter[0].key=nama&Parameter[0].Value=##NAMASATKER##&Parameter[1].key=page&Parameter[1].Value=##PAGES##&Parameter[2].key=limit&Parameter[2].Value=10"
                .replace("##NAMASATKER##", q).replace("##NAMASATKER##", q).replace("##PAGES##", pagePosition + "");
    }

    private void goGetContent(final String q) {
        if (requesting) {
        } else {
            inLoading(true);
            // Captures the search count at the start. If a new search begins before this page
            // arrives, every posted callback below returns at once and leaves the list and loaders
            // to the new search.
            final int asked = searches;
            Thread t = new Thread() {
                @Override
                public void run() {
                    GetJson goGet = new GetJson(getUrl(q), getActivity(), false, "", "");
                    try {
                        // A response that is not a JSONArray throws here and ends in the catch.
                        JSONArray response = (JSONArray) goGet.GoGetJson();
                        final ArrayList finalListArray = getResultSatker(response);
                        if (finalListArray != null) {
                            if (finalListArray.size() > 0) {
                                lv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked on the UI thread, where onActivityResult also
                                        // changes searches, so the test and the list update cannot
                                        // interleave with a new search.
                                        if (asked != searches) return;
                                        // Appends to existing rows; the next test then fails, so
                                        // setContent fills only an empty list, as after a new
                                        // search.
                                        if (adapter.getCount() > 0) {
                                            adapter.addContent(finalListArray);
                                        }
                                        if (adapter.getCount() == 0) {
                                            adapter.setContent(finalListArray);
                                        }
                                        inLoading(false);
                                        // Raised after inLoading(false) so the loader it hides is
                                        // the one shown for this page.
                                        pagePosition += 1;
                                    }
                                });

                            } else {
                                lv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (asked != searches) return;
                                        inLoading(false);
                                    }
                                });
                            }
                        } else {
                            lv.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (asked != searches) return;
                                    inLoading(false);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        lv.post(new Runnable() {
                            @Override
                            public void run() {
                                if (asked != searches) return;
                                inLoading(false);
                            }
                        });
                    }
                }
            };
            t.start();
        }
    }

    /**
     * Converts each object in order. A failure stops the loop and returns the rows made so far, so
     * a bad third element gives two rows; a null array gives an empty list.
     */
    private ArrayList<SatKer> getResultSatker(JSONArray arr) {
        ArrayList<SatKer> satkers = new ArrayList();
        try {
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    satkers.add(Util.JSONObjectToSatker(arr.getJSONObject(i)));
                }
            }
        } catch (Exception e) {

        }
        return satkers;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data from the filter starts a new search; a cancelled filter
        // keeps the current list.
        if (requestCode == REQ_FILTER) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    nama_satker = data.getStringExtra("nama_satker");
                    // A page still loading is of the earlier search: its loader ends here. The page
                    // is reset and the list cleared before the fetch. The new result then goes
                    // through setContent under the full-screen loader instead of being appended as
                    // a later page.
                    searches++;
                    inLoading(false);
                    pagePosition = 0;
                    adapter.clear();
                    goGetContent(nama_satker);
                }
            }
        }
        // Every result is passed on to the superclass, whether handled above or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
