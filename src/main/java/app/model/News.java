/*
 * A plain mutable record with public fields; the setters only assign, and fields without a setter
 * are written directly. Nothing is validated or parsed, so a count such as "12" stays text and a
 * value never set stays null.
 */
package app.model;

/**
 * One mod as the catalogue lists it. Every value, the ids and counts included, is kept as text.
 */
public class News {

    public String id;
    public String cid;
    public String nid;
    public String title;
    public String image;
    public String mod;
    public String categoryName;
    public String categoryImage;
    public String download;
    public String downloads;
    public String view;
    public String views;

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setViews(String views) {
        this.views = views;
    }

    /**
     * Returns the image field, the file name of the mod's picture.
     */
    public String getImageUrl() {
        // Returns the stored value unchanged, with nothing prefixed.
        return image;
    }
}
