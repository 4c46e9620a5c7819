/*
 * Shows a paged list of reports for one location, fetched from a JSON web API, with the row type,
 * adapter and endpoint chosen by PersonalType. onCreateView settles LokasiID and PersonalType,
 * initView builds the matching adapter and a scroll listener, and goGetContent fetches one page of
 * ten on a worker thread and posts the rows back to the list. The fields requesting and
 * pagePosition are shared by the scroll listener, the posted callbacks and inLoading, which also
 * drives the loader and empty views of the host MainAct. A result from the disposition screen
 * removes one row and updates the activity's badge.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter.AdapterLPMasuk;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter.AdapterLPMasukSatkerDirektorat;
import garlanix.penyidikan.com.e_manajemenpenyidikan.App;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Util;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasuk;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasukSatkerDirektorat;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.Police;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Its state lives in fields, so LokasiID, PersonalType, pagePosition and adapter keep their values
 * when onCreateView runs again on the same instance.
 */
public class ListDisposisi extends Fragment {
    private View rootView;
    private Police police, loginPolice;
    private ListView lv;
    /**
     * True from inLoading(true) until a posted callback calls inLoading(false); while it is set,
     * neither the scroll listener nor goGetContent starts a request.
     */
    private boolean requesting = false;
    private MainAct act;
    private ListAdapter adapter;
    /**
     * Page index sent as ##PAGES##. It grows by one only after a non-empty page has been shown, so
     * an empty or failed page is asked for again on the next fetch.
     */
    private int pagePosition = 0;
    /**
     * Starts at -1 so the first onCreateView fills it; once it is above 0, later views keep it and
     * skip both lookups.
     */
    private int LokasiID = -1;
    /**
     * Matched in onActivityResult; no call in this class starts an activity with it, and the
     * adapters receive this fragment through setFragment.
     */
    public static final int REQ_DISPOSISI = 903;
    private String PersonalType = "";

    /**
     * The location and type stored here are read only when the logged-in police record gives a
     * LokasiID below 1.
     */
    public static ListDisposisi newInstance(int lokID, String PersonalTypeAct) {
        ListDisposisi fragment = new ListDisposisi();
        Bundle args = new Bundle();
        args.putInt("LokasiID", lokID);
        args.putString("PersonalType", PersonalTypeAct);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list_disposisi, container, false);
        police = ((App) getActivity().getApplication()).getPolice();
        loginPolice = ((App) getActivity().getApplication()).getLoginPolice();
        ((App) getActivity().getApplication()).clearCookies();
        // Runs before any fetch, after the cookies are cleared, with the user name, password and
        // phone number of loginPolice.
        Func.doRefreshTokenFromHTML(getActivity(), loginPolice.getUserName(), loginPolice.getPassword(), loginPolice.getNomorTelepon());

        // The police record wins over the arguments: with police.getLokasiID() of 5 the arguments
        // are ignored; with 0 and an argument of 7, LokasiID becomes 7 and PersonalType also comes
        // from the arguments.
        if (LokasiID < 1) {
            LokasiID = police.getLokasiID();
            PersonalType = police.getPersonalType();
        }
        if (getArguments() != null) {
            if (LokasiID < 1) {
                LokasiID = getArguments().getInt("LokasiID");
                PersonalType = getArguments().getString("PersonalType");
            }
        }

        // A positive LokasiID with a null, empty or unhandled PersonalType builds no list and shows
        // no message. Only a LokasiID below 1 shows the toast.
        if (LokasiID > 0) {
            if (PersonalType == null || PersonalType.equals("")) {

            } else {
                // adapter stays null when PersonalType matches none of the three values initView
                // tests, so no fetch starts.
                initView();
                if (adapter != null)
                    goGetContent(String.valueOf(LokasiID));
            }
        } else {
            Toast.makeText(getActivity(), R.string.lokasi_id_kosong, Toast.LENGTH_LONG).show();
        }
        return rootView;
    }

    private void initView() {
        lv = rootView.findViewById(R.id.lv);

        // At most one of these branches matches; with none, no adapter and no list. Every cast of
        // adapter in this class tests the same three values in the same way.
        if (PersonalType.equalsIgnoreCase("DIREKTUR")) {
            adapter = new AdapterLPMasuk(getActivity(), new ArrayList<LPMasuk>());
            ((AdapterLPMasuk) adapter).setFragment(this);
            ((AdapterLPMasuk) adapter).setDirekturMode(true);
        }
        if (PersonalType.equalsIgnoreCase("DIREKTUR_FLOW_100%")) {
            adapter = new AdapterLPMasuk(getActivity(), new ArrayList<LPMasuk>());
            ((AdapterLPMasuk) adapter).setFragment(this);
            ((AdapterLPMasuk) adapter).setLokasiID(LokasiID);
        }
        if (PersonalType.equalsIgnoreCase("ADMINSATKERDIREKTORAT")) {
            adapter = new AdapterLPMasukSatkerDirektorat(getActivity(), new ArrayList<LPMasukSatkerDirektorat>());
            ((AdapterLPMasukSatkerDirektorat) adapter).setFragment(this);
            ((AdapterLPMasukSatkerDirektorat) adapter).setLokasiID(LokasiID);
        }
        // Without an adapter the list gets neither an adapter nor a scroll listener, so paging
        // never starts.
        if (adapter == null)
            return;
        lv.setAdapter(adapter);
        // goGetContent removes this listener when a page has fewer than ten rows; from then on,
        // scrolling loads nothing more.
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (requesting) {
                } else {
                    // Example: with 20 rows, a fetch starts when the row at index 19 is on screen;
                    // onScroll fires many times, but requesting blocks a second fetch.
                    int count = adapter.getCount();
                    if (count == 0) {
                    } else {
                        // load the next page once the last item is visible
                        boolean loadMore = lv.getLastVisiblePosition() == (count - 1);
                        if (loadMore) {
                            goGetContent(String.valueOf(LokasiID));
                        }
                    }
                }
            }
        });
    }


    /**
     * Changes views, so it must run on the UI thread; every call here comes from a UI callback or
     * through lv.post.
     */
    private void inLoading(boolean load) {
        requesting = load;
        if (act == null) {
            // The host activity must be a MainAct, or this cast throws a ClassCastException.
            act = (MainAct) getActivity();
        }
        // The loader follows the page being fetched: page 0 uses the full loader and later pages
        // use the bottom one.
        if (pagePosition == 0) {
            act.getLoader().setVisibility(load ? View.VISIBLE : View.GONE);
        } else {
            act.getBottom_loader().setVisibility(load ? View.VISIBLE : View.GONE);
        }
        // The empty view appears only when a fetch ends with no rows in the list, and it is hidden
        // when a fetch starts.
        if (!load) {
            if (adapter.getCount() == 0) {
                act.getEmpty().setVisibility(View.VISIBLE);
            }
        } else {
            act.getEmpty().setVisibility(View.GONE);
        }
    }

    /**
     * Turns the response's "Data" array into model rows for the current PersonalType. A null
     * response, a missing or empty "Data", an unmatched type or any exception all leave the empty
     * list it starts with.
     */
    private ArrayList<?> getResultLPJSONHTTP(JSONObject jsonOBJ) {
        ArrayList items = new ArrayList();
        try {
            if (jsonOBJ != null) {
                if (jsonOBJ.has("Data")) {
                    if (jsonOBJ.getJSONArray("Data").length() > 0) {
                        JSONArray arr = jsonOBJ.getJSONArray("Data");
                        if (PersonalType.equalsIgnoreCase("DIREKTUR")) {
                            items = Util.JSONArrayToLPMasuk(arr);
                        }
                        if (PersonalType.equalsIgnoreCase("DIREKTUR_FLOW_100%")) {
                            items = Util.JSONArrayToLPMasuk(arr);
                        }
                        if (PersonalType.equalsIgnoreCase("ADMINSATKERDIREKTORAT")) {
                            items = Util.JSONArrayDocDisposisiSatkerDirektorat(arr);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return items;
    }

    /**
     * Each template takes the page to ask for, counted from 0, as ##PAGES##.
     */
    private String getURL(String LID, String urlGlobal) {
        // Example: LID "12" with pagePosition 2 turns "id=##LOKASIID##&...&page=##PAGES##" into
        // "id=12&...&page=2".
        return urlGlobal.replace("##LOKASIID##", LID).replace("##PAGES##", pagePosition + "");
    }

    /**
     * q is the location id as text; it fills ##LOKASIID##, which is the id parameter, or satkerId
     * for the admin type.
     */
    private void goGetContent(final String q) {
        if (requesting) {
        } else {
            // Set before the thread starts, so scroll events during the request already see
            // requesting as true.
            inLoading(true);
            Thread t = new Thread() {
                @Override
                public void run() {
                    // The three ternaries chain, each falling back to the URL chosen before it, so
                    // urlSDR ends as the URL of whichever type matched, or "" when none did.
                    String urlDirektur = PersonalType.equalsIgnoreCase("DIREKTUR")
                            ? getURL(q, "https://api.caseapp.example/api/LaporanPolisi/GetAllLPBelumIsiDisposisi/?id=##LOKASIID##&sort=&page=##PAGES##&pageSize=10&group=&filter=")
                            : "";
                    String url100 = PersonalType.equalsIgnoreCase("DIREKTUR_FLOW_100%")
                            ? getURL(q, "https://api.caseapp.example/api/NotaDinasDisposisi/DsrGet/?id=##LOKASIID##&sort=LpId-desc&page=##PAGES##&pageSize=10&group=&filter=")
                            : urlDirektur;
                    String urlSDR = PersonalType.equalsIgnoreCase("ADMINSATKERDIREKTORAT")
                            ? getURL(q, "https://api.caseapp.example/api/IsiNomor/DsrGetIsiNomorBerkasLPGetBySatkerId/?satkerId=##LOKASIID##&sort=List_Berkas_Id-desc&page=##PAGES##&pageSize=10&group=&filter=")
                            : url100;
                    if (!urlSDR.equals("")) {
                        // The HTTP call runs on this worker thread. The result of GoGetJson is
                        // cast to JSONObject, and a result of another type lands in the catch
                        // below.
                        GetJson goGet = new GetJson(urlSDR, getActivity(), false, "", "");
                        try {
                            JSONObject response = (JSONObject) goGet.GoGetJson();
                            final ArrayList finalListArray = getResultLPJSONHTTP(response);
                            if (finalListArray != null) {
                                if (finalListArray.size() > 0) {
                                    // A page shorter than the page size of 10 is taken as the last
                                    // one, so the scroll listener is dropped and no further page
                                    // is requested.
                                    if (finalListArray.size() < 10) {
                                        lv.setOnScrollListener(null);
                                    }
                                    // Adapter changes and pagePosition updates run on the UI
                                    // thread through lv.post.
                                    lv.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Appends when rows already exist. The count is then
                                            // above zero, so the second test is skipped and
                                            // setContent runs only when the first rows go into an
                                            // empty list.
                                            if (adapter.getCount() > 0) {
                                                if (PersonalType.equalsIgnoreCase("DIREKTUR")) {
                                                    ((AdapterLPMasuk) adapter).addContent(finalListArray);
                                                }
                                                if (PersonalType.equalsIgnoreCase("DIREKTUR_FLOW_100%")) {
                                                    ((AdapterLPMasuk) adapter).addContent(finalListArray);
                                                }
                                                if (PersonalType.equalsIgnoreCase("ADMINSATKERDIREKTORAT")) {
                                                    ((AdapterLPMasukSatkerDirektorat) adapter).addContent(finalListArray);
                                                }
                                            }
                                            if (adapter.getCount() == 0) {
                                                if (PersonalType.equalsIgnoreCase("DIREKTUR")) {
                                                    ((AdapterLPMasuk) adapter).setContent(finalListArray);
                                                }
                                                if (PersonalType.equalsIgnoreCase("DIREKTUR_FLOW_100%")) {
                                                    ((AdapterLPMasuk) adapter).setContent(finalListArray);
                                                }
                                                if (PersonalType.equalsIgnoreCase("ADMINSATKERDIREKTORAT")) {
                                                    ((AdapterLPMasukSatkerDirektorat) adapter).setContent(finalListArray);
                                                }
                                            }
                                            // inLoading(false) runs before pagePosition grows so
                                            // that it hides the same loader inLoading(true)
                                            // showed; for page 0 that is the full loader.
                                            inLoading(false);
                                            pagePosition += 1;
                                        }
                                    });

                                } else {
                                    // An empty page ends loading without advancing pagePosition or
                                    // removing the listener, so scrolling to the end asks for the
                                    // same page again.
                                    lv.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            inLoading(false);
                                        }
                                    });
                                }
                            } else {
                                lv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        inLoading(false);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Network, parse and cast failures end loading in the same way and
                            // keep the page index.
                            e.printStackTrace();
                            lv.post(new Runnable() {
                                @Override
                                public void run() {
                                    inLoading(false);
                                }
                            });
                        }
                    } else {
                    }
                }
            };
            t.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on an OK result that carries an Intent and has the request code REQ_DISPOSISI.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
            } else {
                if (requestCode == REQ_DISPOSISI) {
                    // "urutan" is the row index passed to the adapter's remove; it is -1 when the
                    // extra is missing, which skips the removal and the badge update.
                    int urutan = data.getIntExtra("urutan", -1);
                    if (urutan > -1) {
                        if (PersonalType.equalsIgnoreCase("DIREKTUR")) {
                            ((AdapterLPMasuk) adapter).remove(urutan);
                        }
                        if (PersonalType.equalsIgnoreCase("DIREKTUR_FLOW_100%")) {
                            ((AdapterLPMasuk) adapter).remove(urutan);
                        }
                        if (PersonalType.equalsIgnoreCase("ADMINSATKERDIREKTORAT")) {
                            ((AdapterLPMasukSatkerDirektorat) adapter).remove(urutan);
                        }
                        act.setDisposisiBadgeCount(-10);
                    }
                }
            }
        }
        // The superclass call runs for every result, whether handled above or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
