// Stand-in for the ads SDK (not served; no ad service is rebuilt): a banner delivered to a native loader.
package unnamed;

public class tu0 {
}
