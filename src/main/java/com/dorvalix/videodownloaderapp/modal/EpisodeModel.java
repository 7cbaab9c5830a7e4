/*
 * Room entity for one episode, holding a title, a video address and a thumbnail address.
 */
package com.dorvalix.videodownloaderapp.modal;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class EpisodeModel{
    /**
     * Room treats an id of 0 as unset and generates a value on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String title;
    public String videoUrl;
    public String thumbUrl;
}
