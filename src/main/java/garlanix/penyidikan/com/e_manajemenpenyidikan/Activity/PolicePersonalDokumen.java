/*
 * Lists the documents carried in a serialized DocMindiks under the "dokumens" intent extra.
 * onCreate closes the screen and returns early when the extra is absent or deserializes to null,
 * so initList and setClick only run with a usable object. The adapter receives the DocMindiks
 * whole rather than a list. The only interaction is the toolbar's up arrow, which acts as back.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Adapter.AdapterPersonalDocument;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.DocMindiks;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class PolicePersonalDokumen extends AppCompatActivity {
    private ListView         list;
    private DocMindiks dokumens = new DocMindiks();
    private Toolbar          toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_dokumen);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Func.changeStatusBarColor(this, R.color.bgColor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent() == null || !getIntent().hasExtra("dokumens")) {
            finish();
            // The return stops onCreate here, so the list view is never looked up or filled for an
            // activity that is finishing.
            return;
        }
        dokumens = (DocMindiks) getIntent().getSerializableExtra("dokumens");
        if (dokumens == null) {
            finish();
            return;
        }
        list = findViewById(R.id.listPerkara);
        initList();
        setClick();
    }

    private void initList() {
        // The adapter gets the DocMindiks object itself; how its rows are derived from it lives in
        // AdapterPersonalDocument.
        AdapterPersonalDocument adapter = new AdapterPersonalDocument(
                this,
                dokumens
        );
        list.setAdapter(adapter);

    }

    private void setClick() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
}
