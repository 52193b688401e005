/*
 * Room type converter between DataItem and a Gson JSON string, with null mapped to null both ways
 * so a nullable column stays NULL.
 */
package id.solroro.android.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.solroro.android.models.DataItem;

import java.io.Serializable;
import java.lang.reflect.Type;

public class DataConverter implements Serializable {

    @TypeConverter
    public String fromItemValue(DataItem dataItem) {
        if (dataItem == null) {
            return (null);
        }
        // A fresh Gson is built on every call; no state is kept between conversions.
        Gson gson = new Gson();
        Type type = new TypeToken<DataItem>() {}.getType();
        return gson.toJson(dataItem, type);
    }

    @TypeConverter
    public DataItem toItemValue(String dataItemString) {
        if (dataItemString == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<DataItem>() {}.getType();
        // Malformed JSON makes Gson throw a JsonSyntaxException instead of returning null.
        return gson.fromJson(dataItemString, type);
    }
}
