/*
 * Holds a navigation bar item's title, click handler and enabled flag and lets the item travel in
 * a Parcel. Writing and both reading paths use the same field order: title, handler, enabled.
 */
package jp.minodex.java.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * This class is the data model for navigation bar
 */
public class Navigation implements Parcelable {
    private String title;
    private Runnable handler;
    private Boolean enabled;

    public Navigation(String title, Runnable handler, Boolean enabled) {
        this.title = title;
        this.handler = handler;
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public Runnable getHandler() {
        return handler;
    }
    public Boolean getEnabled() { return enabled; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // A handler that is not Serializable is written as null, so it comes back null after
        // unparcelling.
        dest.writeSerializable(handler instanceof Serializable ? (Serializable) handler : null);
        // writeValue keeps a null enabled flag as null instead of forcing it to a boolean.
        dest.writeValue(enabled);
    }

    public void readFromParcel(Parcel in) {
        this.title = in.readString();
        this.handler = (Runnable) in.readSerializable();
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<Navigation> CREATOR = new Parcelable.Creator<Navigation>() {

        @Override
        public Navigation createFromParcel(Parcel source) {
            return new Navigation(source);
        }

        @Override
        public Navigation[] newArray(int size) {
            return new Navigation[size];
        }
    };

    protected Navigation(Parcel in) {
        this.title = in.readString();
        this.handler = (Runnable) in.readSerializable();
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
