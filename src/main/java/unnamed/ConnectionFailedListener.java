package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Interface for an object that is notified when a connection attempt fails.
 */
public interface ConnectionFailedListener {

  /**
   * Called when the connection attempt fails.
   *
   * @param ayaConnectionResult A {@link ConnectionResult} describing the failure.
   */
  void onConnectionFailed(ConnectionResult ayaConnectionResult);
}
