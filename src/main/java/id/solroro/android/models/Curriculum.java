/*
 * Groups curriculum items into three levels, each filled by Gson from its own JSON key. The object
 * crosses a Parcel as three typed lists written and read in one fixed order: beginners,
 * intermediates, then advances. Typed lists carry no field names, so that order is the only thing
 * that keeps each item in its level.
 */
package id.solroro.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Curriculum implements Parcelable {
    @SerializedName("curriculumbeginners")
    List<CurriculumItem> curriculumbeginners;
    @SerializedName("curriculumintermediates")
    List<CurriculumItem> curriculumintermediates;
    @SerializedName("curriculumadvances")
    List<CurriculumItem> curriculumadvances;

    /**
     * Reads the lists in exactly the order writeToParcel wrote them; swapping any two reads would
     * move the items into the wrong level.
     */
    protected Curriculum(Parcel in) {
        curriculumbeginners = in.createTypedArrayList(CurriculumItem.CREATOR);
        curriculumintermediates = in.createTypedArrayList(CurriculumItem.CREATOR);
        curriculumadvances = in.createTypedArrayList(CurriculumItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList marks a null list with -1 and createTypedArrayList turns that back into
        // null, so a missing level stays null after the round trip rather than becoming empty.
        dest.writeTypedList(curriculumbeginners);
        dest.writeTypedList(curriculumintermediates);
        dest.writeTypedList(curriculumadvances);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild a Curriculum from a Parcel and to size arrays of it.
     */
    public static final Creator<Curriculum> CREATOR = new Creator<Curriculum>() {
        @Override
        public Curriculum createFromParcel(Parcel in) {
            return new Curriculum(in);
        }

        @Override
        public Curriculum[] newArray(int size) {
            return new Curriculum[size];
        }
    };

    public List<CurriculumItem> getCurriculumbeginners() {
        return curriculumbeginners;
    }

    public void setCurriculumbeginners(List<CurriculumItem> curriculumbeginners) {
        this.curriculumbeginners = curriculumbeginners;
    }

    public List<CurriculumItem> getCurriculumintermediates() {
        return curriculumintermediates;
    }

    public void setCurriculumintermediates(List<CurriculumItem> curriculumintermediates) {
        this.curriculumintermediates = curriculumintermediates;
    }

    public List<CurriculumItem> getCurriculumadvances() {
        return curriculumadvances;
    }

    public void setCurriculumadvances(List<CurriculumItem> curriculumadvances) {
        this.curriculumadvances = curriculumadvances;
    }
}
