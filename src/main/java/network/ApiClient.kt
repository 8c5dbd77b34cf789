package network

import android.os.Handler
import android.os.Looper
import utils.SessionUtility
import com.galridex.applicationlevel.ApplicationLevel
import android.content.Context
import com.sudarshanclasses.courses.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import utils.UserSession

/**
 * The app's Retrofit clients (the chat's and the store's). Its base address is the string resource api_root, read from the
 * context given to init (the chat's view model gives its Application).
 */
object ApiClient {
    private var baseUrl: String? = null
    private var retrofit: Retrofit? = null
    private var anonymous: Retrofit? = null
    private var store: Retrofit? = null

    @JvmStatic
    fun init(context: Context) {
        if (baseUrl == null) baseUrl = context.applicationContext.getString(R.string.api_root)
    }

    @JvmStatic
    fun getBaseUrl(): String = checkNotNull(baseUrl) { "ApiClient.init(context) was not called" }

    /** withoutToken = true leaves the user's token out of the requests. */
    @JvmStatic
    @Synchronized
    fun getInstance(withoutToken: Boolean): Retrofit {
        val cached = if (withoutToken) anonymous else retrofit
        if (cached != null) return cached
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            val token = UserSession.instance.accessToken
            if (!withoutToken && !token.isNullOrEmpty()) request.header("token", "Bearer $token")
            chain.proceed(request.build())
        }.build()
        // answers are handed to the main thread, as Retrofit does on a device
        val built = Retrofit.Builder().baseUrl(getBaseUrl()).client(client)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create()).build()
        if (withoutToken) anonymous = built else retrofit = built
        return built
    }

    /** The store's client: the signed-in user's login token goes as a bearer token. */
    @JvmStatic
    @Synchronized
    fun getClient(): Retrofit {
        store?.let { return it }
        init(ApplicationLevel.getInstance())
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            SessionUtility.get(ApplicationLevel.getInstance()).getLoginToken()?.let {
                request.header("Authorization", "Bearer $it")
            }
            chain.proceed(request.build())
        }.build()
        // answers are handed to the main thread's looper as it is when they arrive
        val built = Retrofit.Builder().baseUrl(getBaseUrl()).client(client)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create()).build()
        store = built
        return built
    }
}
