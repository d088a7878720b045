package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The descriptor must match the interface token of the remote binder, or that side rejects each
 * call.
 */
public final class DynamiteLoaderV2Proxy extends BaseBinderProxy implements IInterface {
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    /**
     * Uses transaction code 2. Arguments are written as wrapper, string, int, then otherWrapper,
     * and the remote side reads them in this exact order. The reply is recycled only after its
     * binder has been read.
     */
    public final ObjectWrapper loadModule(ObjectWrapper wrapper, String str, int i, ObjectWrapper otherWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelHelper.writeStrongInterface(data, otherWrapper);
        Parcel reply = transactAndReadReply(2, data);
        ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Same layout as loadModule but uses transaction code 3. Changing either code sends the call
     * to a different remote method.
     */
    public final ObjectWrapper loadModuleRemote(ObjectWrapper wrapper, String str, int i, ObjectWrapper otherWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelHelper.writeStrongInterface(data, otherWrapper);
        Parcel reply = transactAndReadReply(3, data);
        ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
