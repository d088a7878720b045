/*
 * Bridges a WebView message port between its framework form and its support-library boundary form.
 * An adapter is created from one form and builds the other on first request through
 * GlueCommunicator's converter. It caches the result in a field, so later calls reuse the same
 * object. Static helpers convert arrays of wrappers to framework ports and back, returning null
 * for a null array, and turn a MessageWrapper into a framework WebMessage.
 */
package unnamed;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

/**
 * This class extends {@link MessagePortWrapper} and wraps either a framework
 * {@link WebMessagePort} or its support library boundary interface, creating
 * the other one on demand.
 */
public class WebMessagePortAdapter extends MessagePortWrapper {
    public WebMessagePort port;
    public WebMessagePortBoundaryInterface boundaryInterface;

    public static WebMessage toWebMessage( MessageWrapper message) {
        // The message's ports are converted with toPorts, so a null port array stays null in the
        // WebMessage.
        return new WebMessage(message.getData(), toPorts(message.getPorts()));
    }

    public static WebMessagePort[] toPorts( MessagePortWrapper[] messagePorts) {
        if (messagePorts == null) return null;
        WebMessagePort[] ports = new WebMessagePort[messagePorts.length];
        for(int i = 0; i < ports.length; i++) {
            // Each wrapper supplies its framework port, which may be created on this call.
            ports[i] = messagePorts[i].getPort();
        }
        return ports;
    }

    public static MessagePortWrapper[] fromPorts(
             WebMessagePort[] ports) {
        if (ports == null) return null;
        MessagePortWrapper[] result =
                new MessagePortWrapper[ports.length];
        for(int i = 0; i < result.length; i++) {
            // Each framework port gets a new adapter, whose boundary form is built only when first
            // asked for.
            result[i] = new WebMessagePortAdapter(ports[i]);
        }
        return result;
    }

    public WebMessagePortAdapter(WebMessagePort port) {
        this.port = port;
    }

    public WebMessagePortAdapter(InvocationHandler invocationHandler) {
        boundaryInterface = (WebMessagePortBoundaryInterface) BoundaryCasts.cast(
                WebMessagePortBoundaryInterface.class, invocationHandler);
    }

    @Override
    public WebMessagePort getPort() {
        return getFrameworkPort();
    }

    @Override
    public InvocationHandler getInvocationHandler() {
        // Takes the handler behind the boundary proxy, creating that proxy first if this adapter
        // began from a framework port.
        return Proxy.getInvocationHandler(getBoundaryInterface());
    }

    public final WebMessagePortBoundaryInterface getBoundaryInterface() {
        if (boundaryInterface == null) {
            // Built once from the framework port's invocation handler and cached; later calls
            // return the same proxy.
            boundaryInterface = (WebMessagePortBoundaryInterface) BoundaryCasts.cast(WebMessagePortBoundaryInterface.class, GlueCommunicator.getConverter()
                            .toInvocationHandler(port));
        }
        return boundaryInterface;
    }

    public final WebMessagePort getFrameworkPort() {
        if (port == null) {
            // Built once from the boundary proxy's handler and cached, mirroring
            // getBoundaryInterface.
            port = GlueCommunicator.getConverter().toFrameworkPort(
                    Proxy.getInvocationHandler(boundaryInterface));
        }
        return port;
    }

}
