/*
 * Lets Room store a list of EpisodeModel in a single TEXT column by writing it as a JSON string
 * with Gson and parsing it back on read.
 */
package com.dorvalix.videodownloaderapp.db;

import androidx.room.TypeConverter;

import com.dorvalix.videodownloaderapp.modal.EpisodeModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class EpisodeListConverter
{
    @TypeConverter
    public String fromEpisodeList(List<EpisodeModel> list) {
        // A null list maps to a null column value, and the reverse method below maps it back to a
        // null list.
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    @TypeConverter
    public List<EpisodeModel> toEpisodeList(String json) {
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        // The TypeToken keeps the List<EpisodeModel> element type, which List.class alone would
        // lose to erasure.
        Type type = new TypeToken<List<EpisodeModel>>() {}.getType();
        return gson.fromJson(json, type);
    }
}
