/*
 * Shows a paged RecyclerView of LapPolisiModel rows from a JSON search service, filtered through
 * the SearchLPFilter screen. It follows the same fetch path as the other list: goGetContent calls
 * getURL and getResultLPJSONHTTP on a background thread, then posts to the list's UI thread. The
 * filter screen opens 200 ms after the view is created. The scroll listener that loads more pages
 * is attached only after the first non-empty page arrives. The reply carries its rows as JSON text
 * under "data" in the first object, and the query goes as one pipe-separated prm value.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.SearchLPFilter;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter.RVList;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.SimpleDividerItemDecoration;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Util;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LapPolisiModel;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;
import garlanix.penyidikan.com.e_manajemenpenyidikan.View.recycleListener;

import java.util.ArrayList;

import org.json.JSONArray;

public class FragmentLapPolisi extends Fragment {
	public FragmentLapPolisi() {

	}

	/**
	 * Request code for the filter screen, checked in onActivityResult.
	 */
	private final static int REQ_FILTER = 949;

	public static FragmentLapPolisi newInstance() {
		final FragmentLapPolisi fragment = new FragmentLapPolisi();
		return fragment;
	}

	/**
	 * Zero-based page index; it is reset to 0 for each new filter and advanced only after a
	 * non-empty page.
	 */
	private int pagePosition = 0;
	private boolean requesting = false;
	// Counts the searches given; a page that comes for an earlier one is dropped.
	private int searches = 0;
	private int visibleThreshold = 5;
	private boolean listIsListened = false;

	private RVList mAdapter;
	private View rootView;
	private MainAct act;
	private RecyclerView list;

	private LinearLayoutManager mLayoutManager;
	private recycleListener mRecyclerViewHelper;
	private FloatingActionButton filter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_lap_polisi, null);
		filter = rootView.findViewById(R.id.filter);
		list = rootView.findViewById(R.id.list_lap_polisi);

		initLV();

		filter.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				getFilterMenu(0);
			}
		});

		// The filter screen opens after a 200 ms delay here, but with no delay from the button.
		getFilterMenu(200);

		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Sleeps on a background thread, then posts to the list so that getActivity and
	 * startActivityForResult run on the UI thread; act is refreshed here as well.
	 */
	private void getFilterMenu(int after){
		new Thread(){
			public void run(){
				try{
					Thread.sleep(after);
				} catch(InterruptedException e){
					e.printStackTrace();
				}

				list.post(new Runnable(){
					@Override
					public void run(){
						act = (MainAct) getActivity();

						Intent search = new Intent(act, SearchLPFilter.class);
						search.putExtra("pelapor", LP_Pelapor);
						search.putExtra("korban", LP_Korban);
						search.putExtra("nolp", LP_NoLP);
						search.putExtra("saksi", LP_Saksi);
						search.putExtra("terlapor", LP_Terlapor);
						search.putExtra("tersangka", LP_Tersangka);

						startActivityForResult(search, REQ_FILTER);
					}
				});
			}
		}.start();
	}

	private void initLV(){
		mLayoutManager = new LinearLayoutManager(getActivity());
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		list.setHasFixedSize(true);
		list.setLayoutManager(mLayoutManager);

		mAdapter = new RVList(getActivity(), new ArrayList<LapPolisiModel>());

		list.setAdapter(mAdapter);
		list.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
	}

	/**
	 * Filter fields start empty and are sent to the filter screen as extras; LP_NoLP is the q that
	 * goGetContent receives, and the rest are read in getURL.
	 */
	private String LP_Pelapor = "";
	private String LP_Korban = "";
	private String LP_Saksi = "";
	private String LP_Terlapor = "";
	private String LP_Tersangka = "";
	private String LP_NoLP = "";

	/**
	 * Runs only while the list's tag is null; tagging first keeps later pages from adding more
	 * listeners, each of which would call loadMore on every scroll.
	 */
	private void setListenerLV(){
		// the tag marks that the scroll listener is already attached
		list.setTag(true);
		list.addOnScrollListener(new RecyclerView.OnScrollListener(){
			int ydy = 0;

			private void loadMore(RecyclerView view){
				if(requesting){
					return;
				}

				int count = mAdapter.getItemCount();

				// On an empty adapter, count - 1 is -1, which
				// findLastCompletelyVisibleItemPosition also returns when nothing is visible, so
				// this guard avoids a fetch.
				if(count == 0){
					return;
				}

				LinearLayoutManager lm = (LinearLayoutManager) view.getLayoutManager();
				// The row must be fully visible: with 10 rows, the next page loads once row 9 is
				// completely on screen.
				boolean loadMore = (lm.findLastCompletelyVisibleItemPosition() == count - 1);
				if(loadMore){
					goGetContent(LP_NoLP);
				}
			}

			@Override
			public void onScrolled(RecyclerView view, int dx, int dy){
				super.onScrolled(view, dx, dy);

				loadMore(view);
			}
		});
	}

	/**
	 * Sets requesting and picks the full-screen loader for page 0 or the bottom loader for later
	 * pages; the empty view shows only when a load ends with zero rows.
	 */
	private void inLoading(boolean load){
		this.requesting = load;

		if(act == null){
			act = (MainAct) getActivity();
		}

		if(pagePosition == 0){
			act.getLoader().setVisibility((load) ? View.VISIBLE : View.GONE);
		} else{
			act.getBottom_loader().setVisibility((load) ? View.VISIBLE : View.GONE);
		}

		if(!load){
			if(mAdapter.getItemCount() == 0){
				act.getEmpty().setVisibility(View.VISIBLE);
			}
		} else{
			act.getEmpty().setVisibility(View.GONE);
		}
	}

	/**
	 * The rows are JSON array text stored in the "data" string of the first object; a trimmed
	 * value of 3 characters or fewer, such as "[]", is skipped, and any parse error gives an empty
	 * list.
	 */
	private ArrayList<?> getResultLPJSONHTTP(JSONArray jsonArray){
		ArrayList<LapPolisiModel> masters = new ArrayList<>();

		if(jsonArray != null){
			try{
				if(jsonArray.length() > 0){
					if(jsonArray.getJSONObject(0).has("data")){
						if(jsonArray.getJSONObject(0).getString("data").trim().length() > 3){
							String val = jsonArray.getJSONObject(0).getString("data");
							JSONArray json = new JSONArray(val);
							masters = Util.JSONArrayToLP(json);
						}
					}
				}
			} catch(Exception e){

			}
		}

		return masters;
	}

	/**
	 * Builds the prm value from %7C-separated (encoded "|") key=value pairs. q0 is "LP" when q is
	 * blank, and q1 to q5 are added only when non-null and non-blank. For example, blank q and
	 * LP_Korban "x y" give "%7Cq0=LP%7Cq3=" followed by encodeURL("x+y").
	 */
	private String getURL(String q){
		String url = "";

		if(q.trim().equals("")){
			url = url + "%7Cq0=LP";
		} else{
			url = url + "%7Cq0=" + Func.encodeURL(q.trim().replace(" ", "+"));
		}

		if(LP_Pelapor != null && LP_Pelapor.trim().length() > 0){
			url = url + "%7Cq1=" + Func.encodeURL(LP_Pelapor.trim().replace(" ", "+"));
		}

		if(LP_Terlapor != null && LP_Terlapor.trim().length() > 0){
			url = url + "%7Cq2=" + Func.encodeURL(LP_Terlapor.trim().replace(" ", "+"));
		}

		if(LP_Korban != null && LP_Korban.trim().length() > 0){
			url = url + "%7Cq3=" + Func.encodeURL(LP_Korban.trim().replace(" ", "+"));
		}

		if(LP_Saksi != null && LP_Saksi.trim().length() > 0){
			url = url + "%7Cq4=" + Func.encodeURL(LP_Saksi.trim().replace(" ", "+"));
		}

		String full = "https://api.casesearch.example/api/dashboardETL?code=SEARCH2&Parameter[0].Key=prm&Parameter[0].Value=##VAL0REPLACE##&Parameter[1].Key=page&Parameter[1].Value=##PAGES##&Parameter[2].Key=limit&Parameter[2].Value=10";

		// Appended after the template is declared but before the replacement below, so q5 still
		// ends up in prm.
		if(LP_Tersangka != null && LP_Tersangka.trim().length() > 0){
			url = url + "%7Cq5=" + Func.encodeURL(LP_Tersangka.trim().replace(" ", "+"));
		}

		full = full.replace("##VAL0REPLACE##", url)
				.replace("##PAGES##", "" + pagePosition);

		return full;
	}

	private void goGetContent(final String q){
		if(requesting){
			return;
		}

		inLoading(true);
		// The searches count is taken on the UI thread; posted runnables return early if a newer
		// filter has since incremented it.
		final int asked = searches;

		new Thread(){
			public void run(){
				final GetJson json = new GetJson(getURL(q), getActivity(), false, "", "");
				try{
					Object obj = json.GoGetJson();

					ArrayList<?> rvList = getResultLPJSONHTTP((JSONArray) obj);

					if(rvList != null && rvList.size() > 0){
						final ArrayList finalListArray = rvList;

						list.post(new Runnable(){
							@Override
							public void run(){
								if(asked != searches) return;
								if(mAdapter.getItemCount() > 0){
									mAdapter.addContent(finalListArray);
								}

								if(mAdapter.getItemCount() == 0){
									mAdapter.setContent(finalListArray);
								}

								// Before the first non-empty page there is no scroll listener, so
								// scrolling cannot start a fetch.
								if(list.getTag() == null){
									setListenerLV();
								}

								inLoading(false);

								// Incremented after inLoading(false), so the loader hidden is the
								// one for the page just shown.
								pagePosition = pagePosition + 1;
							}
						});
					} else{
						list.post(new Runnable(){
							@Override
							public void run(){
								if(asked != searches) return;
								inLoading(false);
							}
						});
					}
				} catch(Exception e){
					e.printStackTrace();
					list.post(new Runnable(){
						@Override
						public void run(){
							if(asked != searches) return;
							inLoading(false);
						}
					});
				}
			}
		}.start();
	}

	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data){
		if(reqCode == REQ_FILTER){
			// A cancelled filter screen or missing data keeps the current filters and rows.
			if(resCode == Activity.RESULT_OK){
				if(data != null){
					LP_NoLP = data.getStringExtra("nolp");
					LP_Korban = data.getStringExtra("korban");
					LP_Pelapor = data.getStringExtra("pelapor");
					LP_Saksi = data.getStringExtra("saksi");
					LP_Terlapor = data.getStringExtra("terlapor");
					LP_Tersangka = data.getStringExtra("tersangka");

					// A page still loading is of the earlier query: its loader ends here.
					// Resetting to page 0 and clearing the adapter makes the new query start
					// fresh.
					searches++;
					inLoading(false);
					pagePosition = 0;
					mAdapter.clear();
					// The new query starts at page 0 with an empty adapter, so its first page goes
					// through setContent.
					goGetContent(LP_NoLP);
				}
			}
		}

		super.onActivityResult(reqCode, resCode, data);
	}
}
