/*
 * Callbacks reporting a download's failure, its progress and the saved file path.
 */
package unnamed;

public interface DownloadStatusListener {

    void onError();

    void onProgress(int currentSize, int totalSize);

    void onComplete(String saveFilePath);
}
