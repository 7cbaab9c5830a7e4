/*
 * Response shaped as a list of named categories. Each category has an image and a list of links,
 * and each link pairs a video address with a name.
 */
package com.dorvalix.videodownloaderapp.modal;

import java.util.List;

public class WsResponse {
    /**
     * Stays null when the response has no data key.
     */
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    /**
     * Inner, non-static class, so every instance is tied to an enclosing WsResponse.
     */
    public class DataItem {

        /**
         * One category's playable entries; this is null if the JSON omits the key.
         */
        private List<LinkItem> links;
        private String image;
        private String name;

        // Getter and Setter for 'links'
        public List<LinkItem> getLinks() {
            return links;
        }

        public void setLinks(List<LinkItem> links) {
            this.links = links;
        }

        // Getter and Setter for 'image'
        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        // Getter and Setter for 'name'
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One playable link, where video holds its address and vname its label.
     */
    public class LinkItem {
        private String video;
        private String vname;

        // Getters and Setters
        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVname() {
            return vname;
        }

        public void setVname(String vname) {
            this.vname = vname;
        }
    }
}
