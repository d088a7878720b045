// Stand-in for the ads SDK (not served; no ad service is rebuilt): a preload setting: the request and how many ads to keep.
package unnamed;

public class ch3 {
    public final u4 request;
    public final int bufferSize;

    public ch3(u4 request, int bufferSize) {
        this.request = request;
        this.bufferSize = bufferSize;
    }
}
