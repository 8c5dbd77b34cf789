/*
 * Carries an offer banner's image URL and target link as a Parcelable; the Parcel constructor
 * reads the two strings in the order writeToParcel writes them, and CREATOR rebuilds instances for
 * the platform.
 */
package com.galridex.reader.models;

import android.os.Parcel;
import android.os.Parcelable;

/** An offer banner of the store: its image and the link it opens. */
public class StoreOffersItem implements Parcelable {
    private String imageUrl;
    private String url;

    public StoreOffersItem(String imageUrl, String url) {
        this.imageUrl = imageUrl;
        this.url = url;
    }

    protected StoreOffersItem(Parcel in) {
        imageUrl = in.readString();
        url = in.readString();
    }

    public String getImageUrl() { return imageUrl; }
    public String getUrl() { return url; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Image URL first, then link; reversing only one side would swap the banner's image and
        // destination after unparceling.
        dest.writeString(imageUrl);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreOffersItem> CREATOR = new Creator<StoreOffersItem>() {
        @Override
        public StoreOffersItem createFromParcel(Parcel in) {
            return new StoreOffersItem(in);
        }

        @Override
        public StoreOffersItem[] newArray(int size) {
            return new StoreOffersItem[size];
        }
    };
}
