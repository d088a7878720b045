// Stand-in for the ads SDK (not served; no ad service is rebuilt): a custom-format native ad.
package unnamed;

public class ms {
}
