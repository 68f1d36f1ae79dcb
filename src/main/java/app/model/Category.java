/*
 * Holds one category's numeric id, name and image value parsed from JSON.
 */
package app.model;

public class Category {

    public int id;
    public String name;
    public String image;

    public String getImage() {
        return image;
    }

}
