/*
 * Shows and edits the membership section of an officer profile inside the EditProfile activity:
 * identity fields, police training, investigator decree status, and two growing tables of position
 * history and detective education. The host activity supplies a PoliceDetail, either when
 * onCreateView runs or later through setPoliceDetail, and setContent binds it to the views. Each
 * table is rebuilt from the model, then a posted runnable makes the header row and the data rows
 * share the same column widths. Rows added through the addJabatan and addPendidikan screens come
 * back through onActivityResult and are appended with a fresh model object in their tag. The host
 * reads the edited state back through the getters, and getJabatan and getPendidikans turn every
 * tagged row into indexed post variables.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.EditProfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.GetJson;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.PendidikanReserse;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.PoliceDetail;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.RiwayatJabatan;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

/**
 * State is kept in fields: the bound PoliceDetail, the looked-up views and the four table
 * containers. A non-null nrp marks that the views have already been looked up.
 */
public class Keanggotaan extends Fragment{

    /**
     * Inflated layout that every findViewById in this class goes through, so setContent and
     * setPoliceDetail depend on onCreateView having run first.
     */
    View rootView;
    private static final String ARG_SECTION_NUMBER = "section_number";

    PoliceDetail policeDetail;

    TextView nrp, pangkat, jabatan;
    Spinner diktuk;
    EditText tahun_lulus, no_skep;
    RadioButton pns, anggota, penyidik_belum, penyidik_sudah, dikjur_belum, dikjur_sudah;

    View add_jabatan, add_pendidikan;

    ArrayList<RiwayatJabatan> jabatans;
    ArrayList<PendidikanReserse> pends;

    /**
     * Stores the section number in the fragment arguments under ARG_SECTION_NUMBER, so it survives
     * the framework re-creating the fragment.
     */
    public static Keanggotaan newInstance(int sectionNumber) {
        Keanggotaan fragment = new Keanggotaan();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so the arguments
     * bundle, not constructor parameters, must carry any setup.
     */
    public Keanggotaan(){}



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The false argument means the layout is not attached to container here, because the
        // fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_keanggotaan, container, false);

        // The cast requires the fragment to be hosted by EditProfile, and any other host activity
        // throws ClassCastException here.
        policeDetail = ((EditProfile) getActivity()).getPolicedetail();

        // With no detail yet, views stay unbound and empty until setPoliceDetail supplies one and
        // calls setContent.
        if(policeDetail == null) return rootView;

        setContent();

        return rootView;
    }

    private void setContent(){

        // The lookups and radio listeners run only on the first call, and later calls from
        // setPoliceDetail only refresh the values below.
        if(nrp == null) {
            diktuk = rootView.findViewById(R.id.diktuk);

            nrp = rootView.findViewById(R.id.nrp);
            pangkat = rootView.findViewById(R.id.pangkat);

            jabatan = rootView.findViewById(R.id.jabatan);

            tahun_lulus = rootView.findViewById(R.id.tahun_lulus);
            no_skep = rootView.findViewById(R.id.no_skep);

            anggota = rootView.findViewById(R.id.anggota);
            pns = rootView.findViewById(R.id.pns);

            dikjur_belum = rootView.findViewById(R.id.dikjur_belum);
            dikjur_sudah = rootView.findViewById(R.id.dikjur_sudah);

            penyidik_belum = rootView.findViewById(R.id.penyidik_belum);
            penyidik_sudah = rootView.findViewById(R.id.penyidik_sudah);

            add_jabatan = rootView.findViewById(R.id.add_jabatan);
            add_pendidikan = rootView.findViewById(R.id.add_pendidikan);

            Func.setClickState(add_pendidikan);
            Func.setClickState(add_jabatan);


            // Choosing "not yet" for the education course dims the add-education row to half
            // opacity and disables the button, and unchecking restores both.
            dikjur_belum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        ((View)add_pendidikan.getParent()).setAlpha(0.5f);
                        add_pendidikan.setEnabled(false);
                    }else{
                        ((View)add_pendidikan.getParent()).setAlpha(1f);
                        add_pendidikan.setEnabled(true);
                    }
                }
            });


            // Same pattern for the decree number: while "not yet investigator" is checked, no_skep
            // is dimmed and disabled, which also makes getEditTextNoSKEP return an empty string.
            penyidik_belum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        ((View)no_skep.getParent()).setAlpha(0.5f);
                        no_skep.setEnabled(false);
                    }else{
                        ((View)no_skep.getParent()).setAlpha(1f);
                        no_skep.setEnabled(true);
                    }
                }
            });

        }

        // This block runs on every setContent call, so a new PoliceDetail overwrites whatever the
        // user had typed.
        nrp.setText(policeDetail.getNrp());
        pangkat.setText(policeDetail.getPangkat());

        jabatan.setText(policeDetail.getJabatan());

        // Concatenating with an empty string turns the graduation year value into text for the
        // EditText.
        tahun_lulus.setText("" + policeDetail.getTahunLulusPolri());
        no_skep.setText(policeDetail.getNomorSkep());

        // A decree number that is non-blank after trimming selects "already investigator". These
        // radios get their listeners above first, so any state change made here also updates the
        // enabled state of no_skep.
        if (policeDetail.getNomorSkep() != null && !policeDetail.getNomorSkep().trim().equals("")) {
            penyidik_belum.setChecked(false);
            penyidik_sudah.setChecked(true);
        } else {
            penyidik_belum.setChecked(true);
            penyidik_sudah.setChecked(false);
        }



        // Restyles the spinner's displayed item, its first child, with white text and the bigText
        // size. getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being
        // scaled a second time.
        diktuk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // view setter color
                String text = (String) parent.getItemAtPosition(position);

                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.textWhite));
                ((TextView) parent.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bigText));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Finds the stored education by a case-insensitive match against trimmed array entries and
        // stops at the first hit. Example: with entries "AKPOL" and "SPN" and a stored value of
        // "spn", index becomes 1. With no match, index stays 0, so the first entry is selected.
        String[] stringDiktuk = getResources().getStringArray(R.array.diktuks);
        int index = 0;
        for (int i = 0; i < stringDiktuk.length; i++) {
            if(stringDiktuk[i].trim().equalsIgnoreCase(policeDetail.getPendidikanPolri())) {
                index = i;
                break;
            }else{
                index = 0;
            }
        }

        diktuk.setSelection(index);

        // Both tables are rebuilt from the model, and setPendidikans also sets the education
        // radios from the list size.
        setJabatans();
        setPendidikans();

        // Re-attaching on each call replaces the previous click listeners rather than stacking
        // them.
        setClick();
    }

    /**
     * The two request codes let onActivityResult tell which add screen returned.
     */
    private void setClick() {
        add_jabatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), addJabatan.class);
                startActivityForResult(intent, REQ_ADD_JABATAN);
            }
        });

        add_pendidikan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), addPendidikan.class);
                startActivityForResult(intent, REQ_ADD_PENDIDIKAN);
            }
        });
    }

    /**
     * The container and header are looked up lazily on the first call and kept in fields for later
     * rebuilds and appends.
     */
    private void setPendidikans() {
        if(VListPendidikans == null) {
            VListPendidikans = rootView.findViewById(R.id.pendidikan_list);
            HVListPendidikans = rootView.findViewById(R.id.pendidikan_list_header);
        }

        // Clearing first means repeated setContent calls rebuild the table instead of duplicating
        // its rows.
        if (VListPendidikans.getChildCount() > 0) VListPendidikans.removeAllViews();

        // A non-empty education list selects "already", and an empty one selects "not yet", which
        // disables the add button through the listener.
        if(policeDetail.getPendidikanReserses().size() > 0){
            dikjur_belum.setChecked(false);
            dikjur_sudah.setChecked(true);
        }else{
            dikjur_belum.setChecked(true);
            dikjur_sudah.setChecked(false);
        }

        for (int i = 0; i < policeDetail.getPendidikanReserses().size(); i++) {
            View child = getLayoutInflater().inflate(R.layout.incld_pendidikans, null);
            TextView tempat = child.findViewById(R.id.tempat);
            TextView tahun = child.findViewById(R.id.tahun);
            TextView materi = child.findViewById(R.id.materi);
            TextView no = child.findViewById(R.id.no);

            // Row numbers are 1-based, so the first entry shows "1".
            no.setText((i + 1) + "");
            tempat.setText(policeDetail.getPendidikanReserses().get(i).getTempat());
            materi.setText(policeDetail.getPendidikanReserses().get(i).getMateri());
            tahun.setText(policeDetail.getPendidikanReserses().get(i).getTahun());

            // The model object is kept as the tag. getPendidikans reads tags rather than the
            // TextViews, so the tag is what gets submitted.
            child.setTag(policeDetail.getPendidikanReserses().get(i));

            VListPendidikans.addView(child);
        }

        // Posted to the UI thread so it runs after the rows just added have had a chance to be
        // laid out, because getWidth() reports 0 for views not yet measured.
        VListPendidikans.post(new Runnable() {
            public void run() {
                View header_tempat = HVListPendidikans.findViewById(R.id.pendidikan_list_header_tempat);
                View header_materi = HVListPendidikans.findViewById(R.id.pendidikan_list_header_materi);
                View header_tahun = HVListPendidikans.findViewById(R.id.pendidikan_list_header_tahun);

                //baca isi vlistpendidikans
                int width_tempat = 0;
                int width_materi = 0;
                // First pass: it finds the widest tempat cell (child 1) and the widest materi cell
                // (child 3) across all rows. Child 2 takes the year header's preset width.
                for (int i = 0; i < VListPendidikans.getChildCount(); i++) {
                    ViewGroup row = (ViewGroup) VListPendidikans.getChildAt(i);
                    if(row == null) continue;

                    int a = row.getChildAt(1).getWidth();
                    int b = row.getChildAt(3).getWidth();
                    row.getChildAt(2).getLayoutParams().width = header_tahun.getLayoutParams().width;

                    if(width_tempat < a) width_tempat = a;
                    if(width_materi < b) width_materi = b;
                }
                // Headers become the widest cell plus 10dp of padding. Example: if the widest
                // tempat cell is 180px and 10dp converts to 20px, header_tempat becomes 200px.
                header_materi.getLayoutParams().width = (int) (width_materi + Func.convertDpToPixel(10, getActivity()));
                header_tempat.getLayoutParams().width = (int) (width_tempat + Func.convertDpToPixel(10, getActivity()));


                // Second pass: it copies the header widths back onto every row so each column
                // lines up under its header.
                for (int i = 0; i < VListPendidikans.getChildCount(); i++) {
                    ViewGroup row = (ViewGroup) VListPendidikans.getChildAt(i);
                    if(row == null) continue;

                    row.getChildAt(1).getLayoutParams().width = header_tempat.getLayoutParams().width;
                    row.getChildAt(3).getLayoutParams().width = header_materi.getLayoutParams().width;
                    row.getChildAt(1).requestLayout();
                    row.getChildAt(3).requestLayout();
                }

                // Layout is requested on the header, the list, its parent and its grandparent so
                // the enclosing containers re-measure with the new column widths.
                HVListPendidikans.requestLayout();
                VListPendidikans.requestLayout();
                VListPendidikans.getParent().requestLayout();
                VListPendidikans.getParent().getParent().requestLayout();

            }
        });

    }

    /**
     * Mirrors setPendidikans for the position table, where child 1 is fungsi, child 2 is jabatan
     * and child 3 takes the year header width.
     */
    private void setJabatans() {
        if(VListJabatans == null) {
            VListJabatans = rootView.findViewById(R.id.jabatan_list);
            HVListJabatans = rootView.findViewById(R.id.jabatan_list_header);
        }

        // Clears the old rows so a rebuild does not leave duplicates.
        if (VListJabatans.getChildCount() > 0) VListJabatans.removeAllViews();


        for (int i = 0; i < policeDetail.getRiwayatJabatans().size(); i++) {
            View child = getLayoutInflater().inflate(R.layout.incld_jabatans, null);
            TextView no = child.findViewById(R.id.no);
            TextView fungsi = child.findViewById(R.id.fungsi);
            TextView jabatan = child.findViewById(R.id.jabatan);
            TextView tahun = child.findViewById(R.id.tahun);

            no.setText((i + 1) + "");
            fungsi.setText(policeDetail.getRiwayatJabatans().get(i).getFungsi());
            jabatan.setText(policeDetail.getRiwayatJabatans().get(i).getJabatan());
            tahun.setText(policeDetail.getRiwayatJabatans().get(i).getTahun());

            // The tag holds the RiwayatJabatan that getJabatan later serialises.
            child.setTag(policeDetail.getRiwayatJabatans().get(i));

            VListJabatans.addView(child);
        }

        VListJabatans.post(new Runnable() {
            public void run() {
                View header_fungsi = HVListJabatans.findViewById(R.id.jabatan_list_header_fungsi);
                View header_jabatan = HVListJabatans.findViewById(R.id.jabatan_list_header_jabatan);
                View header_tahun = HVListJabatans.findViewById(R.id.jabatan_list_header_tahun);


                int width_fungsi = 0;
                int width_jabatan = 0;
                for (int i = 0; i < VListJabatans.getChildCount(); i++) {
                    ViewGroup row = (ViewGroup) VListJabatans.getChildAt(i);
                    if(row == null) continue;

                    // Widths are read after layout because this code runs inside the posted
                    // runnable.
                    int a = row.getChildAt(1).getWidth();
                    int b = row.getChildAt(2).getWidth();

                    row.getChildAt(3).getLayoutParams().width = header_tahun.getLayoutParams().width;
                    if(width_fungsi < a) width_fungsi = a;
                    if(width_jabatan < b) width_jabatan = b;
                }
                // The fungsi and jabatan headers become the widest cell plus 10dp, which gives the
                // columns the same padding as the education table.
                header_fungsi.getLayoutParams().width = (int) (width_fungsi + Func.convertDpToPixel(10, getActivity()));
                header_jabatan.getLayoutParams().width = (int) (width_jabatan + Func.convertDpToPixel(10, getActivity()));

                for (int i = 0; i < VListJabatans.getChildCount(); i++) {
                    ViewGroup row = (ViewGroup) VListJabatans.getChildAt(i);

                    if(row == null) continue;

                    row.getChildAt(1).getLayoutParams().width = header_fungsi.getLayoutParams().width;
                    row.getChildAt(2).getLayoutParams().width = header_jabatan.getLayoutParams().width;
                    row.getChildAt(1).requestLayout();
                    row.getChildAt(1).requestLayout();
                    row.getChildAt(1).requestLayout();
                    row.getChildAt(2).requestLayout();
                }

                HVListJabatans.requestLayout();
                VListJabatans.requestLayout();
                VListJabatans.getParent().requestLayout();
                VListJabatans.getParent().getParent().requestLayout();

            }
        });

    }

    /**
     * Row containers and their header rows are filled on the first call to setJabatans or
     * setPendidikans, and the add and serialise methods expect them to be set.
     */
    LinearLayout VListJabatans;
    LinearLayout HVListJabatans;
    LinearLayout VListPendidikans;
    LinearLayout HVListPendidikans;

    /**
     * Request codes that onActivityResult matches to decide which table receives the returned row.
     */
    private final static int REQ_ADD_JABATAN = 10;
    private final static int REQ_ADD_PENDIDIKAN = 11;

    /**
     * Appends one row without rebuilding the table, and its model object carries the values that
     * getJabatan submits.
     */
    private void addNewJabatan(String tahun, String fungsi, String jabatan){
        final View child = getLayoutInflater().inflate(R.layout.incld_jabatans, null);
        TextView no = child.findViewById(R.id.no);
        final TextView TVfungsi = child.findViewById(R.id.fungsi);
        final TextView TVjabatan = child.findViewById(R.id.jabatan);
        final TextView TVtahun = child.findViewById(R.id.tahun);

        // The number continues from the current row count, so a table with 3 rows gets "4".
        no.setText((VListJabatans.getChildCount() + 1) + "");
        // Display and model values are both uppercased, which keeps shown text and submitted text
        // the same. A null extra would throw here, so the add screen must return all three values.
        TVfungsi.setText(fungsi.toUpperCase());
        TVjabatan.setText(jabatan.toUpperCase());
        TVtahun.setText(tahun.toUpperCase());

        RiwayatJabatan riwayatJabatan = new RiwayatJabatan();
        // New rows get id -2, which getJabatan sends as their Id field, while rows loaded from
        // policeDetail keep their own ids.
        riwayatJabatan.setId(-2);
        riwayatJabatan.setTahun(tahun.toUpperCase());
        riwayatJabatan.setJabatan(jabatan.toUpperCase());
        riwayatJabatan.setFungsi(fungsi.toUpperCase());
        // The time part is already percent-encoded, "%3A" being a colon, so the value is appended
        // as midnight of today's date in a form that survives form submission.
        riwayatJabatan.setCreatedDate(Func.getDateNow(true).trim() + "T00%3A00%3A00");
        riwayatJabatan.setCreatedBy(policeDetail.getNrp());


        child.setTag(riwayatJabatan);

        VListJabatans.addView(child);
        // Aligns only the new row. The year takes the header width, and for fungsi and jabatan the
        // wider of cell and header is applied to the other so the column stays aligned.
        VListJabatans.post(new Runnable() {
            public void run() {
                View header_fungsi = HVListJabatans.findViewById(R.id.jabatan_list_header_fungsi);
                View header_jabatan = HVListJabatans.findViewById(R.id.jabatan_list_header_jabatan);
                View header_tahun = HVListJabatans.findViewById(R.id.jabatan_list_header_tahun);


                TVtahun.getLayoutParams().width = header_tahun.getLayoutParams().width;
                TVtahun.requestLayout();

                // If the cell is narrower, it grows to the header width. Otherwise the header
                // grows to the cell, and earlier rows are not widened to match.
                if(TVfungsi.getLayoutParams().width < header_fungsi.getLayoutParams().width) {
                    TVfungsi.getLayoutParams().width = header_fungsi.getLayoutParams().width;
                    TVfungsi.requestLayout();
                }else{
                    header_fungsi.getLayoutParams().width = TVfungsi.getLayoutParams().width;
                    header_fungsi.requestLayout();
                }

                if(TVjabatan.getLayoutParams().width < header_jabatan.getLayoutParams().width) {
                    TVjabatan.getLayoutParams().width = header_jabatan.getLayoutParams().width;
                    TVjabatan.requestLayout();
                }else{
                    header_jabatan.getLayoutParams().width = TVjabatan.getLayoutParams().width;
                    header_jabatan.requestLayout();
                }

                HVListJabatans.requestLayout();
                VListJabatans.requestLayout();
                VListJabatans.getParent().requestLayout();
                VListJabatans.getParent().getParent().requestLayout();
            }
        });
    }

    /**
     * Same append logic for the education table, where tempat and materi take the role of fungsi
     * and jabatan.
     */
    private void addNewPendidikan(String tahun, String tempat, String materi){
        final View child = getLayoutInflater().inflate(R.layout.incld_pendidikans, null);
        TextView no = child.findViewById(R.id.no);
        final TextView TVtempat = child.findViewById(R.id.tempat);
        final TextView TVtahun = child.findViewById(R.id.tahun);
        final TextView TVmateri = child.findViewById(R.id.materi);

        // Continues numbering from the rows already present.
        no.setText((VListPendidikans.getChildCount() + 1) + "");
        TVmateri.setText(materi.toUpperCase());
        TVtempat.setText(tempat.toUpperCase());
        TVtahun.setText(tahun.toUpperCase());

        PendidikanReserse pendidikan = new PendidikanReserse();
        // Id -2 marks the entry as new in the same way as in addNewJabatan.
        pendidikan.setId(-2);
        pendidikan.setTahun(tahun.toUpperCase());
        pendidikan.setMateri(materi.toUpperCase());
        pendidikan.setTempat(tempat.toUpperCase());
        pendidikan.setCreatedDate(Func.getDateNow(true).trim() + "T00%3A00%3A00");
        pendidikan.setCreatedBy(policeDetail.getNrp());

        child.setTag(pendidikan);

        VListPendidikans.addView(child);
        // Matches the new tempat and materi cells against their headers after the row has been
        // added.
        VListPendidikans.post(new Runnable() {
            public void run() {
                View header_tahun = HVListPendidikans.findViewById(R.id.pendidikan_list_header_tahun);
                View header_materi = HVListPendidikans.findViewById(R.id.pendidikan_list_header_materi);
                View header_tempat = HVListPendidikans.findViewById(R.id.pendidikan_list_header_tempat);

                TVtahun.getLayoutParams().width = header_tahun.getLayoutParams().width;
                TVtahun.requestLayout();

                if(TVtempat.getLayoutParams().width < header_tempat.getLayoutParams().width) {
                    TVtempat.getLayoutParams().width = header_tempat.getLayoutParams().width;
                    TVtempat.requestLayout();
                }else{
                    header_tempat.getLayoutParams().width = TVtempat.getLayoutParams().width;
                    header_tempat.requestLayout();
                }

                if(TVmateri.getLayoutParams().width < header_materi.getLayoutParams().width) {
                    TVmateri.getLayoutParams().width = header_materi.getLayoutParams().width;
                    TVmateri.requestLayout();
                }else{
                    header_materi.getLayoutParams().width = TVmateri.getLayoutParams().width;
                    header_materi.requestLayout();
                }

                HVListPendidikans.requestLayout();
                VListPendidikans.requestLayout();
                VListPendidikans.getParent().requestLayout();
                VListPendidikans.getParent().getParent().requestLayout();

            }
        });

    }

    /**
     * Cancelled results and results with no data are ignored, and the extras are then routed by
     * request code to the matching append method.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent IntentWhereItComesFrom) {
        if (IntentWhereItComesFrom == null) {
            return;
        }

        if (resultCode != Activity.RESULT_OK)
            return;

        // Uses the tahun, fungsi and jabatan extras that the addJabatan screen puts in its result.
        if (requestCode == REQ_ADD_JABATAN) { //tambah jabatan
            String tahun = IntentWhereItComesFrom.getStringExtra("tahun");
            String fungsi = IntentWhereItComesFrom.getStringExtra("fungsi");
            String jabatan = IntentWhereItComesFrom.getStringExtra("jabatan");

            addNewJabatan(tahun, fungsi, jabatan);
        }

        // Uses the tahun, tempat and materi extras from the addPendidikan screen.
        if (requestCode == REQ_ADD_PENDIDIKAN) { //tambah pendidikan
            String tahun = IntentWhereItComesFrom.getStringExtra("tahun");
            String tempat = IntentWhereItComesFrom.getStringExtra("tempat");
            String materi = IntentWhereItComesFrom.getStringExtra("materi");

            addNewPendidikan(tahun, tempat, materi);
        }

        super.onActivityResult(requestCode, resultCode, IntentWhereItComesFrom);
    }

    /**
     * Replaces the bound detail and rebinds every view and both tables, which requires
     * onCreateView to have inflated rootView already.
     */
    public void setPoliceDetail(PoliceDetail policedetail) {
        this.policeDetail = policedetail;
        setContent();
    }

    /**
     * Returns the year text trimmed, so "  2010 " comes back as "2010".
     */
    public String getEditTextTahunLulus() {
        return tahun_lulus.getText().toString().trim();
    }

    /**
     * Maps the selected position back into R.array.diktuks, the same array setContent searched
     * when it chose the initial selection.
     */
    public String getSpinnerPendidikanPolri() {
        int selectedItemPosition = diktuk.getSelectedItemPosition();
        return getResources().getStringArray(R.array.diktuks)[selectedItemPosition].trim();
    }

    /**
     * A disabled field, meaning "not yet investigator" is checked, yields an empty string whatever
     * text it still holds.
     */
    public String getEditTextNoSKEP() {
        String nomorSkep = no_skep.getText().toString().trim();
        if(no_skep.isEnabled()) return nomorSkep;
        else return "";
    }

    /**
     * Returns the textual booleans "false" or "true", chosen only by whether "not yet" is checked.
     */
    public String getSKEPStatus() {
        if(penyidik_belum.isChecked()) return "false";
        else return "true";
    }

    /**
     * Walks the rows in display order, skips any without a tag, and adds eight fields per row to
     * the supplied GetJson before returning that same object.
     */
    public GetJson getPendidikans(GetJson json) {
        for (int i = 0; i < VListPendidikans.getChildCount(); i++) {
            View curr = VListPendidikans.getChildAt(i);
            // Every tagged row is sent, whether it was loaded from policeDetail or appended after
            // an add screen returned.
            if(curr.getTag() == null) continue;

            int _id = ((PendidikanReserse)curr.getTag()).getId();
            int _personel_id = ((PendidikanReserse)curr.getTag()).getPersonelId();
            String _Tmpt = ((PendidikanReserse)curr.getTag()).getTempat();
            String _Thn = ((PendidikanReserse)curr.getTag()).getTahun();
            String _Materi = ((PendidikanReserse)curr.getTag()).getMateri();
            String _CreateDate = ((PendidikanReserse)curr.getTag()).getCreatedDate();
            String _CreateBy = ((PendidikanReserse)curr.getTag()).getCreatedBy();
            String _Loc = ((PendidikanReserse)curr.getTag()).getCreatedLocation();

            // Keys are indexed by row position. Example: the second row's place is sent as
            // "PendidikanReserse[1].Tempat".
            json.addPostVarVal("PendidikanReserse[" + i + "].Id", "" + _id);
            json.addPostVarVal("PendidikanReserse[" + i + "].PersonelId", "" + _personel_id);
            // Text values are trimmed and uppercased, and spaces become "+" as in form encoding.
            // Example: " polda jatim" is sent as "POLDA+JATIM".
            json.addPostVarVal("PendidikanReserse[" + i + "].Tempat", _Tmpt.trim().toUpperCase().replace(" ", "+"));
            json.addPostVarVal("PendidikanReserse[" + i + "].Tahun", _Thn.trim().toUpperCase().replace(" ", "+"));
            json.addPostVarVal("PendidikanReserse[" + i + "].Materi", _Materi.trim().toUpperCase().replace(" ", "+"));
            json.addPostVarVal("PendidikanReserse[" + i + "].CreatedDate", _CreateDate.trim().toUpperCase().replace(" ", "+"));
            json.addPostVarVal("PendidikanReserse[" + i + "].CreatedBy", _CreateBy.trim().toUpperCase().replace(" ", "+"));
            json.addPostVarVal("PendidikanReserse[" + i + "].CreatedLocation", _Loc.trim().toUpperCase().replace(" ", "+"));
        }

        return json;
    }

    /**
     * Same flattening for the position table under "RiwayatJabatan[i]" keys, sending Id,
     * PersonelId, Fungsi, Tahun, Jabatan and the three created fields.
     */
    public GetJson getJabatan(GetJson json) {

        for (int i = 0; i < VListJabatans.getChildCount(); i++) {
            View curr = VListJabatans.getChildAt(i);
            if(curr.getTag() == null) continue;

            int _id = ((RiwayatJabatan)curr.getTag()).getId();
            int _personel_id = ((RiwayatJabatan)curr.getTag()).getPersonelId();
            String _jabatan = ((RiwayatJabatan)curr.getTag()).getJabatan();
            String _Thn = ((RiwayatJabatan)curr.getTag()).getTahun();
            String _Fungsi = ((RiwayatJabatan)curr.getTag()).getFungsi();
            String _CreateDate = ((RiwayatJabatan)curr.getTag()).getCreatedDate();
            String _CreateBy = ((RiwayatJabatan)curr.getTag()).getCreatedBy();
            String _Loc = ((RiwayatJabatan)curr.getTag()).getCreatedLocation();

            json.addPostVarVal("RiwayatJabatan[" + i + "].Id", "" + _id);
            json.addPostVarVal("RiwayatJabatan[" + i + "].PersonelId", "" + _personel_id);
            // Example: a fungsi of "reskrim umum" in the first row is sent as
            // "RiwayatJabatan[0].Fungsi" = "RESKRIM+UMUM".
            json.addPostVarVal("RiwayatJabatan[" + i + "].Fungsi", _Fungsi.trim().toUpperCase().replace(" ", "+"));
            json.addPostVarVal("RiwayatJabatan[" + i + "].Tahun", _Thn.trim().toUpperCase().replace(" ", "+"));
            json.addPostVarVal("RiwayatJabatan[" + i + "].Jabatan", _jabatan.trim().toUpperCase().replace(" ", "+"));
            json.addPostVarVal("RiwayatJabatan[" + i + "].CreatedDate", _CreateDate.trim().toUpperCase().replace(" ", "+"));
            json.addPostVarVal("RiwayatJabatan[" + i + "].CreatedBy", _CreateBy.trim().toUpperCase().replace(" ", "+"));
            json.addPostVarVal("RiwayatJabatan[" + i + "].CreatedLocation", _Loc.trim().toUpperCase().replace(" ", "+"));
        }

        return json;
    }

}
