/*
 * Groups starter-pack media parsed by Gson: a list of image items plus one video, one audio and
 * one document item, all DataItem. Over a Parcel, the image list is written first and the three
 * single items follow in a fixed order, which the Parcel constructor reads back in the same
 * sequence.
 */
package id.solroro.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data implements Parcelable{
    @SerializedName("image_starter_pack")
    List<DataItem> image;
    @SerializedName("video_starter_pack")
    DataItem video;
    @SerializedName("audio_starter_pack")
    DataItem audio;
    @SerializedName("document_starter_pack")
    DataItem document;

    /**
     * Gives Gson and callers an empty instance whose fields start as null.
     */
    public Data() {
    }

    /**
     * The reads must follow writeToParcel's order, list first and then video, audio and document.
     * Swapping audio and video here would silently exchange them.
     */
    protected Data(Parcel in) {
        image = in.createTypedArrayList(DataItem.CREATOR);
        video = in.readParcelable(DataItem.class.getClassLoader());
        audio = in.readParcelable(DataItem.class.getClassLoader());
        document = in.readParcelable(DataItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the elements without class names, so they come back only through
        // DataItem.CREATOR. The three single items below use writeParcelable, which records each
        // class name.
        dest.writeTypedList(image);
        dest.writeParcelable(video, flags);
        dest.writeParcelable(audio, flags);
        dest.writeParcelable(document, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    public List<DataItem> getImage() {
        return image;
    }

    public void setImage(List<DataItem> image) {
        this.image = image;
    }

    public DataItem getVideo() {
        return video;
    }

    public void setVideo(DataItem video) {
        this.video = video;
    }

    public DataItem getAudio() {
        return audio;
    }

    public void setAudio(DataItem audio) {
        this.audio = audio;
    }

    public DataItem getDocument() {
        return document;
    }

    public void setDocument(DataItem document) {
        this.document = document;
    }
}
