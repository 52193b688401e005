/*
 * Room type converter that stores a CurriculumItem as a Gson JSON string and reads it back,
 * passing null through unchanged in both directions.
 */
package id.solroro.android.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.solroro.android.models.CurriculumItem;

import java.io.Serializable;
import java.lang.reflect.Type;

public class CurriculumItemConverter implements Serializable {

    @TypeConverter
    public String fromItemValue(CurriculumItem curriculumItem) {
        if (curriculumItem == null) {
            return (null);
        }
        // A new Gson and type token are made on each call; nothing is cached between conversions.
        Gson gson = new Gson();
        Type type = new TypeToken<CurriculumItem>() {}.getType();
        return gson.toJson(curriculumItem, type);
    }

    @TypeConverter
    public CurriculumItem toItemValue(String curriculumItemString) {
        if (curriculumItemString == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<CurriculumItem>() {}.getType();
        // Malformed JSON makes Gson throw a JsonSyntaxException instead of returning null.
        return gson.fromJson(curriculumItemString, type);
    }
}
