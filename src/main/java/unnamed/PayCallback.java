/*
 * Payment outcome contract: success with a result, a warning with message, or failure with code.
 */
package unnamed;

public abstract interface PayCallback {

  void onSuccess(Object object);

  void onWarning(String paramString, Object paramObject);

  void onFailure(String paramString1, String paramString2);

}
