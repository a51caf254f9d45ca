package unnamed;

/**
 * The about screen's form of DownloadListener3.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(double progress);

    void onFinished();

    void onCancel();
}
