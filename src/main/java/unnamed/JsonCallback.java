/*
 * Contract for a callback that receives one parsed JSON object through onResult.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(JSONObject json);
}
