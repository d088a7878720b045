// Stand-in for the ads SDK (not served; no ad service is rebuilt): the events of a shown app-open ad.
package unnamed;

public interface StartupAdEventCallback {
    void onShown();

    void onDismissed();

    void onShowFailed(AdShowFailure adError);
}
