/*
 * Room type converter that writes a HabbitSchedule as a Gson JSON string and reads it back,
 * mapping null to null in both directions.
 */
package id.solroro.android.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.solroro.android.models.HabbitSchedule;

import java.io.Serializable;
import java.lang.reflect.Type;

public class HabbitConverter implements Serializable {

    @TypeConverter
    public String fromItemValue(HabbitSchedule habbitSchedule) {
        if (habbitSchedule == null) {
            return (null);
        }
        // A new Gson and type token are created per call, so the converter keeps no state between
        // conversions.
        Gson gson = new Gson();
        Type type = new TypeToken<HabbitSchedule>() {}.getType();
        return gson.toJson(habbitSchedule, type);
    }

    @TypeConverter
    public HabbitSchedule toItemValue(String habbitScheduleString) {
        if (habbitScheduleString == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<HabbitSchedule>() {}.getType();
        // Malformed JSON makes Gson throw a JsonSyntaxException instead of returning null.
        return gson.fromJson(habbitScheduleString, type);
    }
}
