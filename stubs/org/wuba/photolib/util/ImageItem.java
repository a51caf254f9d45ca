/*
 * Stand-in for the photo library org.wuba.photolib (not served). A picked image: its file and, once uploaded, its URL.
 */
package org.wuba.photolib.util;

public class ImageItem {
    public String imagePath;
    private String url;

    public ImageItem(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
