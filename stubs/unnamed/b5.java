// Stand-in for the ads SDK (not served; no ad service is rebuilt): the value an impression reports.
package unnamed;

public class b5 {
}
