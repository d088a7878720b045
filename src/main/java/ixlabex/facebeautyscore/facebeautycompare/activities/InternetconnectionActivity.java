/*
 * Swaps between a main layout and a no-internet layout as connectivity changes. onCreate creates a
 * NetWorkReceiver with this activity as its listener and registers it for CONNECTIVITY_ACTION
 * broadcasts. The receiver reports through ifNetWorkAvailable, and onDestroy unregisters it.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import ixlabex.facebeautyscore.facebeautycompare.InternetConnection.NetWorkReceiver;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityInternetconnectionBinding;

public class InternetconnectionActivity extends BaseActivity implements NetWorkReceiver.NetWorkAvailableListener {
    private BroadcastReceiver mNetworkReceiver;
    ActivityInternetconnectionBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInternetconnectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        View mainView = findViewById(R.id.main);
        setUpEdgeToEdge(mainView, getWindow());
        mNetworkReceiver = new NetWorkReceiver(InternetconnectionActivity.this);
        registerNetworkBroadcastForNougat();

    }

    /**
     * On API 33 and up, registration uses the overload that takes an export flag and passes
     * RECEIVER_EXPORTED; older versions use the two-argument overload, which has no such flag.
     */
    private void registerNetworkBroadcastForNougat() {
        int buildSdkVersion = Build.VERSION.SDK_INT;
        if (buildSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkChanges();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * catching it means a repeated call only prints a stack trace.
     */
    public void unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ifNetWorkAvailable(boolean isConnected) {
        // The two layouts are always toggled as a pair, so exactly one of them is visible after
        // each callback.
        if (isConnected) {
            binding.llMain.setVisibility(View.VISIBLE);
            binding.llNointernet.setVisibility(View.GONE);
        } else {
            binding.llMain.setVisibility(View.GONE);
            binding.llNointernet.setVisibility(View.VISIBLE);
        }
    }
}
