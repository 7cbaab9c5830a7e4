/*
 * Serializable entry pairing a display name and an icon resource id with the URL fragments that
 * belong to that entry.
 */
package com.dorvalix.videodownloaderapp.modal;

import java.io.Serializable;

public class Icon_List_Model implements Serializable{
    String name;
    int icon;
    /**
     * Array of URL fragments for this entry; the constructor and setter store the caller's array
     * as given.
     */
    private String[] validation_url;
    
    /**
     * Arguments are stored as passed, with no null or empty checks.
     */
    public Icon_List_Model(String name, int icon, String[] validation_url) {
        this.name = name;
        this.icon = icon;
        this.validation_url = validation_url;
    }
    
    public int getIcon() {
        return icon;
    }
    
    public String getName() {
        return name;
    }
    
    public String[] getValidation_url() {
        return validation_url;
    }
    
    public void setIcon(int icon) {
        this.icon = icon;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setValidation_url(String[] validation_url) {
        this.validation_url = validation_url;
    }
    
}
