// Stand-in for the html-textview library's image getter: images of <img src> come from the assets.
package org.sufficientlysecure.htmltextview;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;

public class HtmlAssetsImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlAssetsImageGetter(TextView container) {
        this.container = container;
    }

    @Override
    public Drawable getDrawable(String source) {
        try {
            InputStream in = container.getContext().getAssets().open(source);
            Drawable drawable = Drawable.createFromStream(in, source);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }
}
