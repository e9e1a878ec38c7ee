/*
 * Reports the result of an operation: a path on success or a message on failure.
 */
package unnamed;

public interface UpdateCallback {
    void onSuccess(String path);

    void onFailure(String msg);
}
