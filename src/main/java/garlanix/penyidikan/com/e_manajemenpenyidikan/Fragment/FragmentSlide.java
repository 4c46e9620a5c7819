/*
 * Shows one slide: an image and a caption taken from a SlideShow passed in the arguments Bundle.
 * Image URLs that start with "http" are loaded by LoadBmp at half the screen width, into the
 * "Slider" folder, without caching; any other value shows a bundled drawable.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.LoadBmp;
import garlanix.penyidikan.com.e_manajemenpenyidikan.Model.SlideShow;
import garlanix.penyidikan.com.e_manajemenpenyidikan.R;

public class FragmentSlide extends Fragment {
    private ImageView imageSlide;
    private TextView captionSlide;
    private String imageUrl = "";
    private View rootView;

    private SlideShow slideshow;

    public FragmentSlide() {
    }

    /**
     * The slide goes into the arguments as a Serializable, so the fragment can read it again when
     * it is recreated.
     */
    public static FragmentSlide newInstance( Activity context, SlideShow slideShow) {
        FragmentSlide slideFragment = new FragmentSlide();
        Bundle args = new Bundle();
        args.putSerializable( "slideshow", slideShow );
        slideFragment.setArguments(args);
        return slideFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_slide, null);
        imageSlide = rootView.findViewById(R.id.slide_image);
        captionSlide = rootView.findViewById(R.id.slide_caption);

        // Without arguments, the inflated layout is returned with no image or caption set.
        if( getArguments() == null ){
            return rootView;
        }

        slideshow = ( SlideShow )getArguments().getSerializable( "slideshow" );
        doSetContent();
        return rootView;
    }

    private void doSetContent() {

        // The "http" prefix also matches "https" URLs.
        if( slideshow.getImageUrl().startsWith("http") ){
            // The key combines a fixed prefix, the URL as processed by Func.removeUrl, and the
            // slide id, so two slides that share a URL still get separate keys.
            String key = "slide" + Func.removeUrl(slideshow.getImageUrl()) + slideshow.getId();

            LoadBmp loadBmp = new LoadBmp( imageSlide, getActivity(), key );
            loadBmp.setWidth( Func.getWidthScreen( getActivity() )/2 );
            loadBmp.setCached( false );
            loadBmp.SetFolderPat("Slider");
            loadBmp.execute( slideshow.getImageUrl() );
        }else{
            imageSlide.setImageResource( R.drawable.kaba );
        }

        captionSlide.setText( slideshow.getCaption() );

    }

}
