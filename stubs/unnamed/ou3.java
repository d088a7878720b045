// Stand-in for the ads SDK (not served; no ad service is rebuilt): a rewarded ad.
package unnamed;

public abstract class ou3 {
}
