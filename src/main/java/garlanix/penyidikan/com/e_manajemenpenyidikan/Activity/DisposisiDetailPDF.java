/*
 * Shows a police report as a PDF. It reads the report id, number and model type from a serialized
 * "disposisi" intent extra, builds the report URL from them and downloads the PDF on an AsyncTask
 * into the app cache, then renders it in a PDFView. onCreate must set up the toolbar and cache the
 * loader views through getBottom_loader before initView starts the download, because showLoader
 * and hideLoader use those fields. The downloaded file is shared through pdfFile between the task
 * and the activity, and it is deleted on back press or when the download fails.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.FileDownloader;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasuk;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.LPMasukSatkerDirektorat;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public class DisposisiDetailPDF extends AppCompatActivity {
    private Toolbar toolbar;
    private View bottom_loader;
    private View loader;
    private View empty;
    /**
     * Defaults stay in place when the extra is neither model class; then the file is named ".pdf"
     * and the URL carries id=-1.
     */
    private String noLP = "";
    private int idLP = -1;
    private String typeLP = "";
    private PDFView pdfView;
    /**
     * Assigned on the background thread in doInBackground, and read on the UI thread in
     * onPostExecute and onBackPressed.
     */
    private File pdfFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disposisi_pdf);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Func.changeStatusBarColor(this, R.color.bgColor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setTitle("PDF");
        getSupportActionBar().setTitle("PDF");
        // Called only for its side effect of looking up loader, bottom_loader and empty; it has to
        // run before initView, since showLoader dereferences loader.
        getBottom_loader();
        initView();
    }

    /**
     * Puts idLP into the placeholder and appends typeLP, so idLP 42 with typeLP "B" ends in
     * "?id=42&&ModelLp=B".
     */
    private String getPdfUrl() {
        String url = "https://portal.example/Report/LaporanPolisiReport/?id=##IDLP##&&ModelLp=";
        url = url.replace("##IDLP##", idLP + "");
        url = url + typeLP;
        return url;
    }

    private void initView() {
        if (getIntent() == null)
            finish();
        // Both model classes carry the same three values under different getter names; any other
        // extra leaves the defaults untouched.
        Serializable s = getIntent().getSerializableExtra("disposisi");
        if (s instanceof LPMasuk) {
            LPMasuk dis = (LPMasuk) s;
            noLP = dis.getNo_lp();
            idLP = dis.getId();
            typeLP = dis.getTypeLP();
        }
        if (s instanceof LPMasukSatkerDirektorat) {
            LPMasukSatkerDirektorat dis = (LPMasukSatkerDirektorat) s;
            noLP = dis.getNoLp();
            idLP = dis.getLpId();
            typeLP = dis.getModelLp();
        }

        showLoader();
        // Slashes are stripped because the report number becomes a file name, so "LP/12/A" is
        // saved as "LP12A.pdf" in the cache folder.
        new DownloadFile(noLP.replace("/", "") + ".pdf").execute(getPdfUrl(), noLP.replace("/", ""));

        toolbar.setTitle(noLP);
        getSupportActionBar().setTitle(noLP);
    }

    /**
     * Looks up the three views once, on the first call, and returns bottom_loader every time.
     */
    public View getBottom_loader() {
        if (bottom_loader == null) {
            bottom_loader = findViewById(R.id.bottom_loader);
            loader = findViewById(R.id.loader);
            empty = findViewById(R.id.empty);
        }
        return bottom_loader;
    }

    private void showLoader() {
        loader.setVisibility(View.VISIBLE);
    }

    public View getEmpty() {
        return empty;
    }

    /**
     * Hides the empty view too, so the failure path turns it back on after calling this.
     */
    public void hideLoader() {
        loader.setVisibility(View.GONE);
        bottom_loader.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The file is only created once the download task has started
        if (pdfFile != null)
            pdfFile.delete();
    }

    /**
     * Takes the URL and a name as arguments, writes into an "ePenyidikan" folder under the cache
     * directory, and returns FileDownloader's success flag to onPostExecute on the UI thread.
     */
    private class DownloadFile extends AsyncTask<String, Void, Boolean> {

        private String extStorageDirectory;
        private final String savedFile;
        private File folder;

        public DownloadFile(String savedFile) {
            this.savedFile = savedFile;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            extStorageDirectory = getCacheDir().toString() + "/ePenyidikan/";
            folder = new File(extStorageDirectory);
            // The mkdirs result is ignored, since it is false when the folder already exists.
            folder.mkdirs();

            // Stored in the activity field so that onBackPressed and onPostExecute can delete it.
            pdfFile = new File(extStorageDirectory, savedFile);

            try {
                // A failure here is only printed; the download is still attempted into the same
                // File.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return FileDownloader.downloadFile(fileUrl, pdfFile, DisposisiDetailPDF.this);
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            super.onPostExecute(loaded);
            if (pdfFile == null)
                return;
            // A failed download, or a screen left meanwhile, loads nothing and keeps no file.
            if (!loaded || isFinishing()) {
                pdfFile.delete();
                hideLoader();
                empty.setVisibility(View.VISIBLE);
                return;
            }
            // The PDF view is looked up only once a download has succeeded.
            pdfView = findViewById(R.id.pdfView);
            pdfView.fromFile(pdfFile)
                    .enableDoubletap(true)
                    .enableAntialiasing(true)
                    .load();
            hideLoader();
        }
    }
}
