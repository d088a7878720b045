/*
 * Client-side Binder proxy for the IDynamiteLoaderV2 interface, whose descriptor it passes to its
 * base class. Both methods write the same four arguments in the same order (wrapper, string, int,
 * wrapper). They send them under different transaction codes and turn the returned strong binder
 * into an IObjectWrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class DynamiteLoaderV2Proxy extends zza implements IInterface {
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final IObjectWrapper loadModule(IObjectWrapper wrapper, String str, int i, IObjectWrapper otherWrapper) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        zzc.zze(data, otherWrapper);
        // Transaction code 2 separates this call from loadModuleRemote, which sends 3; the write
        // order above must match the order the receiving side reads.
        Parcel reply = zzB(2, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The binder is read out before recycling, because a recycled parcel may be handed out
        // again and its contents overwritten.
        reply.recycle();
        return result;
    }

    public final IObjectWrapper loadModuleRemote(IObjectWrapper wrapper, String str, int i, IObjectWrapper otherWrapper) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        zzc.zze(data, otherWrapper);
        Parcel reply = zzB(3, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
