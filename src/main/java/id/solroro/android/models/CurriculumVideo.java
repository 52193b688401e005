/*
 * Wraps the single CurriculumFile under the "file" key as the video part of a CurriculumItem. Over
 * a Parcel, it writes that file through writeParcelable and reads it back the same way, so
 * CurriculumFile must itself be Parcelable for this to compile.
 */
package id.solroro.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CurriculumVideo implements Parcelable{
    @SerializedName("file")
    CurriculumFile file;

    protected CurriculumVideo(Parcel in) {
        // The class loader lets readParcelable find CurriculumFile's CREATOR; a null file written
        // earlier is restored as null.
        file = in.readParcelable(CurriculumFile.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(file, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CurriculumVideo> CREATOR = new Creator<CurriculumVideo>() {
        @Override
        public CurriculumVideo createFromParcel(Parcel in) {
            return new CurriculumVideo(in);
        }

        @Override
        public CurriculumVideo[] newArray(int size) {
            return new CurriculumVideo[size];
        }
    };

    public CurriculumFile getFile() {
        return file;
    }

    public void setFile(CurriculumFile file) {
        this.file = file;
    }
}
