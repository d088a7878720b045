// Stand-in for the ads SDK (not served; no ad service is rebuilt): an action with no arguments and no result.
package unnamed;

public interface n53 {
    void invoke();
}
