/*
 * Stand-in for the photo library org.wuba.photolib (not served). The images a pick returned.
 */
package org.wuba.photolib.Control;

import org.wuba.photolib.util.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageLoaderResult {
    public List<ImageItem> imageItem = new ArrayList<>();
}
