/*
 * Turns connectivity changes into LiveData and listens to the default network only while the
 * LiveData has active observers.
 */
package solmenia.app.photovault.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/** Whether the device is connected, from ConnectivityManager's default network callbacks. */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // These callbacks come on the connectivity service's own thread, so postValue passes each
        // value to the main looper.
        override fun onAvailable(network: Network) = postValue(true)

        override fun onLost(network: Network) = postValue(false)
    }

    /**
     * No value is set until the first callback arrives.
     */
    override fun onActive() {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() = connectivityManager.unregisterNetworkCallback(networkCallback)
}
