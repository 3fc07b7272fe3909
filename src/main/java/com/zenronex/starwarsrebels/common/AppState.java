package com.zenronex.starwarsrebels.common;

/**
 * The category that was tapped last, handed from the category list to ActivityVideoByCategory.
 */
public class AppState {
    public static int categoryId;
    public static String categoryKey;
    public static String categoryName;
}
