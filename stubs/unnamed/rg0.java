// Stand-in for the ads SDK (not served; no ad service is rebuilt): what runs when a native ad reports a click (nothing here).
package unnamed;

public class rg0 {

    public void invoke() {
    }
}
