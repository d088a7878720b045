// Stand-in for the ads SDK (not served; no ad service is rebuilt): the native ad loader. Every load answers "no ad".
package unnamed;

public final class r13 {
    public static final r13 a_4 = new r13();

    /** Loads a native ad for the request: there is no ad service, so the callback hears "no ad". */
    public void c(w13 request, s13 callback) {
        callback.a(new il2("No ad to show."));
    }
}
