/*
 * Shows a list of cases passed in the "personal_case" intent extra and opens a detail screen for
 * the tapped case. onCreate sets up the toolbar and reads the serialized ArrayList<PersonalCase>.
 * It then builds the adapter in initList before calling setClick, because the item listener reads
 * the adapter field to look up the tapped row. Tapping a row starts LapPolisiDetail with that
 * case's trimmed LP number under "noLp", and the toolbar's up arrow acts as the back button.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter.AdapterPerkaras;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.PersonalCase;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import java.util.ArrayList;

public class PolicePerkaras extends AppCompatActivity {
    private ListView                     list;
    /**
     * Replaced by the list from the intent in onCreate; the empty list only exists before that
     * assignment.
     */
    private ArrayList<PersonalCase>      personalCase = new ArrayList<>();
    private Toolbar                      toolbar;
    private AdapterPerkaras adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_perkaras);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Func.changeStatusBarColor(this, R.color.bgColor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent() == null || !getIntent().hasExtra("personal_case")) {
            finish();
        }
        personalCase = (ArrayList<PersonalCase>) getIntent().getSerializableExtra("personal_case");
        if (personalCase == null) finish();
        list = findViewById(R.id.listPerkara);
        initList();
        setClick();
    }

    /**
     * Must run before setClick, which reads the adapter field assigned here.
     */
    private void initList() {
        adapter = new AdapterPerkaras(this, personalCase);
        list.setAdapter(adapter);

    }

    private void setClick() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(PolicePerkaras.this, LapPolisiDetail.class);
                // Position i indexes the same list the adapter was built from, so getItem(i) is
                // the tapped case; trim strips surrounding whitespace before the number is passed
                // on.
                intent.putExtra("noLp", adapter.getItem(i).getNomorLp().trim());
                startActivity(intent);
            }
        });
    }
}
