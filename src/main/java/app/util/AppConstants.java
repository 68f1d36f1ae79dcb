/*
 * Global mutable statics with no synchronisation, shared by every screen and every test in the
 * process; ExitHandler.onExit resets nid and view to null.
 */
package app.util;

/**
 * Values handed from one screen to the next: the mod and category that were tapped, and the
 * counts of the last lists read.
 */
public class AppConstants {

    public static String view;
    public static String nid;
    public static String categoryName;
    public static int categoryId;
    public static int totalCount;
    public static int newsCount;
}
