package unnamed;

/**
 * Called on the dispatcher Handler's thread. Used only when set on the request, and then it
 * replaces the response callback.
 */
public interface HttpDownloadListener {

    /**
     * 下载开始
     *
     * @param totalBytes 下载的文件总大小
     */
    void onStart(long totalBytes);

    /**
     * 下载中
     *
     * @param downloadedBytes 已下载的字节数
     * @param totalBytes      文件总大小
     */
    void onProgress(long downloadedBytes, long totalBytes);

    /**
     * 下载成功
     */
    void onCompleted();

    /**
     * 下载失败
     */
    void onFailed();
}
