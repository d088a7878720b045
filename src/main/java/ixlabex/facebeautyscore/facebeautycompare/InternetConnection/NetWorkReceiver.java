/*
 * Broadcast receiver that, on every broadcast it gets, calls
 * NetWorkConnectivityUtil.isNetworkConnected and passes the boolean result to an optional
 * listener. With no listener, as after the no-argument constructor, each broadcast is ignored; a
 * NullPointerException during the check is caught and printed.
 */
package ixlabex.facebeautyscore.facebeautycompare.InternetConnection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetWorkReceiver extends BroadcastReceiver {


    public interface NetWorkAvailableListener {
        public void ifNetWorkAvailable(boolean status);
    }

    NetWorkAvailableListener netWorkAvailableListener;

    /***
     * Check if network is enabled or not and also it's state
     * It fires any time network state changes
     * @param netWorkAvailableListener NetWorkAvailableListener Instance
     */
    public NetWorkReceiver(NetWorkAvailableListener netWorkAvailableListener) {
        this.netWorkAvailableListener = netWorkAvailableListener;
    }


    /**
     * Android needs this public no-argument constructor to create receivers declared in the
     * manifest; the listener then stays null.
     */
    public NetWorkReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            if (NetWorkConnectivityUtil.isNetworkConnected(context)) {
                if (netWorkAvailableListener == null) {
                    return;
                }
                netWorkAvailableListener.ifNetWorkAvailable(true);
            } else {
                if (netWorkAvailableListener != null) {
                    netWorkAvailableListener.ifNetWorkAvailable(false);
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
