/*
 * Room entity for a series, holding a thumbnail, a title, a banner flag and its episodes. The
 * episodes are stored in one column through EpisodeListConverter.
 */
package com.dorvalix.videodownloaderapp.modal;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.dorvalix.videodownloaderapp.db.EpisodeListConverter;

import java.util.List;

@Entity
public class SkitModel{
    @PrimaryKey(autoGenerate = true)
    public int id;
    
    public String thumbUrl;
    public String title;
    /**
     * Flag kept with each row that marks whether the series is meant for the banner.
     */
    public boolean showInBanner;
    
    /**
     * Room cannot store a List directly, so this converter turns the episodes into a single column
     * value and back.
     */
    @TypeConverters(EpisodeListConverter.class)
    public List<EpisodeModel> episodes;
    
    public SkitModel(String thumbUrl, String title, boolean showInBanner, List<EpisodeModel> episodes) {
        this.thumbUrl = thumbUrl;
        this.title = title;
        this.showInBanner = showInBanner;
        this.episodes = episodes;
    }
}
