/*
 * A data holder with no setters or constructors, so its fields are only filled by reflection that
 * matches field names to the JSON keys. Renaming data, name, image or link breaks that mapping.
 */
package com.dorvalix.videodownloaderapp.modal;

import java.util.List;

/**
 * Answer of ApiService.getCategories: {"data": [{"name", "image", "link"}, ...]}.
 */
public class CategoryModel {
    private List<CategoryItem> data;

    public List<CategoryItem> getData() {
        return data;
    }

    /**
     * One category: its name, banner image and the address of its video page.
     */
    public static class CategoryItem {
        private String name;
        private String image;
        private String link;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}
