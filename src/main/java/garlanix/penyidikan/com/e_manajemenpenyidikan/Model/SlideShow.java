/*
 * Serializable holder for one slide: an id that starts at -1, a caption and image URL that start
 * empty, and a clickable flag that starts false. Each field has one plain getter and setter.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import java.io.Serializable;

public class SlideShow implements Serializable {
    private int id = -1;
    private String Caption = "";
    private boolean Clickable = false;
    private String imageUrl = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public boolean isClickable() {
        return Clickable;
    }

    public void setClickable(boolean clickable) {
        Clickable = clickable;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
