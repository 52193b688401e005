/*
 * Holds a lesson video's addresses in high, middle and low quality, filled from JSON by the
 * matching keys. It can be passed between components as a Parcelable.
 */
package id.solroro.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A lesson video's addresses in three qualities.
 */
public class CurriculumFile implements Parcelable {
    @SerializedName("high")
    String high;
    @SerializedName("middle")
    String middle;
    @SerializedName("low")
    String low;

    /**
     * Reads the strings in the order writeToParcel writes them: high, middle, low. Changing the
     * order on one side only would swap the qualities.
     */
    protected CurriculumFile(Parcel in) {
        high = in.readString();
        middle = in.readString();
        low = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(high);
        dest.writeString(middle);
        dest.writeString(low);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<CurriculumFile> CREATOR = new Creator<CurriculumFile>() {
        @Override
        public CurriculumFile createFromParcel(Parcel in) {
            return new CurriculumFile(in);
        }

        @Override
        public CurriculumFile[] newArray(int size) {
            return new CurriculumFile[size];
        }
    };

    public String getHigh() {
        return high;
    }

    public String getMiddle() {
        return middle;
    }

    public String getLow() {
        return low;
    }
}
