package garlanix.penyidikan.com.e_manajemenpenyidikan.Model;

import java.io.Serializable;

/**
 * A message or notification shown in the messages section: who sent it and its text.
 */
public class Pesan implements Serializable {
    public static final int PESAN_TYPE_MESSAGE = 0;
    public static final int PESAN_TYPE_NOTIFICATION = 1;

    private int ID = -1;
    private int type = PESAN_TYPE_MESSAGE;
    private Police from;
    private String message = "";

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Police getFrom() {
        return from;
    }

    public void setFrom(Police from) {
        this.from = from;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
