package unnamed;

/** A cached lead image file and the page index read from its name. */
public class IndexedFile {
    private final String path;
    private final int index;

    public IndexedFile(String path, int index) {
        this.path = path;
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public int getIndex() {
        return index;
    }
}
