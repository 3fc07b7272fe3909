/*
 * A plain bean for one category: id, lookup key, display name and image, each set separately. The
 * adapter shows only the name; the image value is only ever written here.
 */
package com.zenronex.starwarsrebels.models;

public class CategoryItem {
    /**
     * Tests expect tapping unfiltered row 3 to give id 3 and a filtered "Chopper" match to give
     * 67, so the id follows the full list, not the shown rows.
     */
    private int categoryId;
    private String categoryKey;
    private String categoryName;
    private String categoryImage;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }
}
