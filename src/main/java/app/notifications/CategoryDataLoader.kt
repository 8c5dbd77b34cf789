package app.notifications

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import load.LoadError
import load.LoadResult
import onboarding.AuthRepository
import org.json.JSONObject

object CategoryDataLoader {

    interface Callback {
        fun onSuccess(ipInfoJson: JSONObject)
        fun onError(error: LoadError)
    }

    /** Where the device is (the server's look-up of the caller's IP), for sign-up. */
    fun fetchIpInfo(callback: Callback) {
        CoroutineScope(Dispatchers.Main).launch {
            when (val result = AuthRepository.call("GET", "v1/ipinfo", null, false)) {
                is LoadResult.Success -> callback.onSuccess(JSONObject(result.value!!))
                is LoadResult.Error -> callback.onError(LoadError(result))
            }
        }
    }
}
