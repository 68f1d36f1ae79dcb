/*
 * Plain holder for one saved favorite, with every field kept as text.
 */
package app.model;

public class Favorite {

    public String title;
    public String categoryId;
    public String image;
    public String download;
    public String view;
    public String mod;
}
