// Stand-in for the ads SDK (not served; no ad service is rebuilt): the callback of an ad load.
package unnamed;

public interface AdLoadListener {
    void onLoaded(Object ad);

    void onLoadFailed(AdLoadFailure loadAdError);
}
