/*
 * Holds the audio part of a CurriculumItem as one path_file string, filled by Gson from the
 * "path_file" key and carried across a Parcel as that single string.
 */
package id.solroro.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CurriculumAudio implements Parcelable{
    @SerializedName("path_file")
    String path_file;

    /**
     * readString gives back null when null was written, so a missing path stays null.
     */
    protected CurriculumAudio(Parcel in) {
        path_file = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path_file);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CurriculumAudio> CREATOR = new Creator<CurriculumAudio>() {
        @Override
        public CurriculumAudio createFromParcel(Parcel in) {
            return new CurriculumAudio(in);
        }

        @Override
        public CurriculumAudio[] newArray(int size) {
            return new CurriculumAudio[size];
        }
    };

    public String getPath_file() {
        return path_file;
    }

    public void setPath_file(String path_file) {
        this.path_file = path_file;
    }
}
