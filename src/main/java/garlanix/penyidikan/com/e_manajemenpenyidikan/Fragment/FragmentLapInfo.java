/*
 * Shows a paged list of LapInfoModel rows fetched from a JSON web service and filtered by values
 * the user sets in the SearchLIFilter screen. Creating the view opens that filter screen at once.
 * Its RESULT_OK stores the filter fields, resets paging and calls goGetContent. goGetContent
 * builds the URL with getURL, fetches on a background thread, converts the reply with
 * getResultLIJSONHTTP, and posts back to the list's UI thread, where rows are added and
 * pagePosition advances. Scrolling to the last row asks for the next page; the requesting flag
 * allows one fetch at a time, and the searches counter drops pages from an earlier filter.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.LapInfoDetail;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.MainAct;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Activity.SearchLIFilter;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter.AdapterLapInfo;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Util;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LapInfoModel;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class FragmentLapInfo extends Fragment {
	public FragmentLapInfo() {

	}

	public static FragmentLapInfo newInstance() {
		final FragmentLapInfo fragment = new FragmentLapInfo();
		return fragment;
	}

	/**
	 * Request code sent with the filter intent and matched in onActivityResult, so only that
	 * screen's result changes the filters.
	 */
	private final static int REQ_FILTER = 949;

	private AdapterLapInfo adapter;
	private View rootView;
	private MainAct act;
	private ListView list;

	private FloatingActionButton filter;
	/**
	 * Set and cleared only through inLoading; goGetContent and the scroll listener return early
	 * while it is true, so at most one page is in flight.
	 */
	private boolean requesting;
	// Counts the searches given; a page that comes for an earlier one is dropped.
	private int searches = 0;

	/**
	 * Filter values start empty, go to the filter screen as extras and come back from its result;
	 * LI_Satker is passed to goGetContent as q, while getURL reads the others directly.
	 */
	private String LI_Satker = "";
	private String LI_Pembuat = "";
	private String LI_NomerSurat = "";
	private String LI_TanggalSurat = "";
	private String LI_DugaanKejahatan = "";
	private String LI_Status = "";

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_lap_info, null);
		list = rootView.findViewById(R.id.list_lap_info);
		filter = rootView.findViewById(R.id.filter);

		initLV();
		// No fetch happens here; the list stays empty until the filter screen returns RESULT_OK
		// with data.
		getFilterMenu();

		filter.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				getFilterMenu();
			}
		});

		return rootView;
	}

	private void initLV(){
		adapter = new AdapterLapInfo(getActivity(), new ArrayList<LapInfoModel>());

		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l){
				Intent detail = new Intent(getActivity(), LapInfoDetail.class);
				// The row model travels as an intent extra, so LapInfoModel must be Serializable
				// or Parcelable for this putExtra overload.
				detail.putExtra("laporan", (LapInfoModel) adapter.getItem(i));

				startActivity(detail);
			}
		});
		list.setOnScrollListener(new AbsListView.OnScrollListener(){
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i){

			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2){
				if(requesting){
					return;
				}

				int count = adapter.getItemCount();

				// With no rows, getLastVisiblePosition is -1 and count - 1 is also -1, so without
				// this check an empty list would start a fetch on every scroll callback.
				if(count == 0){
					return;
				}

				// load the next page once the last item is visible
				boolean loadMore = (list.getLastVisiblePosition() == count - 1);
				// A page that returns no rows leaves pagePosition unchanged, so reaching the end
				// again requests that same page.
				if(loadMore){
					goGetContent(LI_Satker.trim());
				}
			}
		});
	}

	/**
	 * Zero-based page index sent as the page parameter; 0 also makes inLoading use the full-screen
	 * loader instead of the bottom loader.
	 */
	private int pagePosition = 0;

	/**
	 * Besides toggling requesting, this shows the loader that matches the current page, hides the
	 * empty view when a load starts, and shows it only when loading ends with zero rows.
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
			if(adapter.getItemCount() == 0){
				act.getEmpty().setVisibility(View.VISIBLE);
			}
		} else{
			act.getEmpty().setVisibility(View.GONE);
		}
	}

	private String getURL(String q){
		// Placeholders are filled by the replace chain below; the limit is fixed at 10 rows per
		// page.
		String url = "https://api.casesearch.example/api/dashboard?code=GetAndroidLaporanInformasi&Parameter[0].Key=q1&Parameter[0].value=##SATKER##&Parameter[1].Key=q2&Parameter[1].Value=##PEMBUAT##&Parameter[2].Key=q3&Parameter[2].Value=##NOMOR##&Parameter[3].Key=q4&Parameter[3].Value=##TANGGAL##&Parameter[4].Key=q5&Parameter[4].Value=##DUGAAN##&Parameter[5].Key=q6&Parameter[5].Value=##STATUS##&Parameter[6].Key=page&Parameter[6].Value=##PAGES##&Parameter[7].Key=limit&Parameter[7].Value=10";

		// Each filter is trimmed, its spaces become '+', and the result goes through
		// Func.encodeURL; for example, pagePosition 2 yields the page value "2".
		url = url.replace("##PAGES##", "" + pagePosition)
				.replace("##SATKER##", Func.encodeURL(q.trim().replace(" ", "+")))
				.replace("##PEMBUAT##", Func.encodeURL(LI_Pembuat.trim().replace(" ", "+")))
				.replace("##NOMOR##", Func.encodeURL(LI_NomerSurat.trim().replace(" ", "+")))
				.replace("##TANGGAL##", Func.encodeURL(LI_TanggalSurat.trim().replace(" ", "+")))
				.replace("##DUGAAN##", Func.encodeURL(LI_DugaanKejahatan.trim().replace(" ", "+")))
				.replace("##STATUS##", Func.encodeURL(LI_Status.trim().replace(" ", "+")));

		return url;
	}

	/**
	 * Returns an empty list, never null, when the array is null or empty or conversion throws; a
	 * malformed reply therefore looks the same as "no rows".
	 */
	private ArrayList<?> getResultLIJSONHTTP(JSONArray jsonArray){
		ArrayList<LapInfoModel> masters = new ArrayList<>();

		if(jsonArray != null){
			try{
				if(jsonArray.length() > 0){
					masters = Util.JSONArrayToLI(jsonArray);
				}
			} catch(Exception e){

			}
		}

		return masters;
	}

	private void getFilterMenu(){
		Intent search = new Intent(getActivity(), SearchLIFilter.class);

		search.putExtra("satker", LI_Satker);
		search.putExtra("pembuat", LI_Pembuat);
		search.putExtra("nomor", LI_NomerSurat);
		search.putExtra("tanggal", LI_TanggalSurat);
		search.putExtra("dugaan", LI_DugaanKejahatan);
		search.putExtra("status", LI_Status);

		startActivityForResult(search, REQ_FILTER);
	}

	private void goGetContent(final String q){
		if(requesting){
			return;
		}

		inLoading(true);
		// The searches count is taken on the UI thread; each posted runnable compares it, so a
		// page that arrives after a newer filter does nothing.
		final int asked = searches;

		new Thread(){
			public void run(){
				final GetJson json = new GetJson(getURL(q), getActivity(), false, "", "");
				try{
					Object obj = json.GoGetJson();

					// If GoGetJson returns anything but a JSONArray, the cast throws and the catch
					// below only ends loading.
					ArrayList<?> rvList = getResultLIJSONHTTP((JSONArray) obj);

					if(rvList != null && rvList.size() > 0){
						final ArrayList finalListArray = rvList;

						list.post(new Runnable(){
							@Override
							public void run(){
								if(asked != searches) return;
								// Exactly one branch runs: rows already shown are appended to; an
								// empty adapter gets setContent, because after addContent the
								// count is above 0.
								if(adapter.getItemCount() > 0){
									adapter.addContent(finalListArray);
								}

								if(adapter.getItemCount() == 0){
									adapter.setContent(finalListArray);
								}

								// Called before the increment, so the loader it hides is the one
								// chosen for the page that just loaded.
								inLoading(false);

								pagePosition = pagePosition + 1;
							}
						});
					} else{
						// No rows: loading ends but pagePosition does not advance.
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
			// A cancelled filter screen or missing data keeps the old filters and rows.
			if(resCode == Activity.RESULT_OK){
				if(data != null){
					LI_Satker = data.getStringExtra("satker");
					LI_Pembuat = data.getStringExtra("pembuat");
					LI_NomerSurat = data.getStringExtra("nomor");
					LI_DugaanKejahatan = data.getStringExtra("dugaan");
					LI_TanggalSurat = data.getStringExtra("tanggal");

					// A page still loading is of the earlier query: its loader ends here.
					// Resetting to page 0 and clearing the adapter makes the new query's first
					// page replace the old rows.
					searches++;
					inLoading(false);
					pagePosition = 0;
					adapter.clear();
					goGetContent(LI_Satker.trim());
				}
			}
		}

		super.onActivityResult(reqCode, resCode, data);
	}
}
