/*
 * Pairs a goal string with a value string under goal_value_id, mapped by Gson from matching JSON
 * keys. A Parcel carries the id as an int followed by the two strings.
 */
package id.solroro.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GoalSettingConsultant implements Parcelable {
    @SerializedName("goal_value_id")
    int goal_value_id;
    @SerializedName("goal")
    String goal;
    @SerializedName("value")
    String value;

    /**
     * Public no-arg constructor for Gson and callers; the id starts at 0 and both strings at null.
     */
    public GoalSettingConsultant() {
    }

    /**
     * Reads the id first and then goal and value, mirroring writeToParcel. Swapping the two string
     * reads would silently exchange goal and value.
     */
    protected GoalSettingConsultant(Parcel in) {
        goal_value_id = in.readInt();
        goal = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goal_value_id);
        dest.writeString(goal);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoalSettingConsultant> CREATOR = new Creator<GoalSettingConsultant>() {
        @Override
        public GoalSettingConsultant createFromParcel(Parcel in) {
            return new GoalSettingConsultant(in);
        }

        @Override
        public GoalSettingConsultant[] newArray(int size) {
            return new GoalSettingConsultant[size];
        }
    };

    public int getGoal_value_id() {
        return goal_value_id;
    }

    public void setGoal_value_id(int goal_value_id) {
        this.goal_value_id = goal_value_id;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
