// Stand-in for the ads SDK (not served; no ad service is rebuilt): an error showing a full-screen ad.
package unnamed;

public class oo1 {
}
