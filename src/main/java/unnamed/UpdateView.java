package unnamed;

public interface UpdateView {
    void showMessage(String message);

    void showLoading();

    void dismissProgress();

    void onNoUpdate();

    void showVersionTip(String version);

    /**
     * When true, the check result is shown even if the server does not ask for a popup.
     */
    boolean isManualCheck();
}
