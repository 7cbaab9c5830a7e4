/*
 * Room entity for a short video, holding a thumbnail and a video address, with an id Room
 * generates on insert.
 */
package com.dorvalix.videodownloaderapp.modal;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ShortVideoModel{
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String thumbUrl;
    public String videoUrl;
    
    public ShortVideoModel(String thumbUrl, String videoUrl) {
        this.thumbUrl = thumbUrl;
        this.videoUrl = videoUrl;
    }
}
