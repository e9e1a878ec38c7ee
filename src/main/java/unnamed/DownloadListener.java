/*
 * Callbacks a download uses to report failure, progress and the saved file name.
 */
package unnamed;

public interface DownloadListener {
    void onError();

    void onProgress(int current, int total);

    void onComplete(String saveFileName);
}
