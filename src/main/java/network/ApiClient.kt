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
import java.util.concurrent.TimeUnit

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

    /**
     * The one HTTP client setup: the signed-in user's login token goes as "Bearer <token>" in the
     * header named (none when header is null).
     */
    @JvmStatic
    fun httpClient(header: String?): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            val token = SessionUtility.get(ApplicationLevel.getInstance()).getLoginToken()
            if (header != null && !token.isNullOrEmpty()) request.header(header, "Bearer $token")
            chain.proceed(request.build())
        }.build()

    // answers are handed to the main thread, as Retrofit does on a device
    private fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder().baseUrl(getBaseUrl()).client(client)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(GsonConverterFactory.create()).build()

    /** The chat's client; withoutToken = true leaves the user's token out of the requests. */
    @JvmStatic
    @Synchronized
    fun getInstance(withoutToken: Boolean): Retrofit {
        val cached = if (withoutToken) anonymous else retrofit
        if (cached != null) return cached
        val built = retrofit(httpClient(if (withoutToken) null else "token"))
        if (withoutToken) anonymous = built else retrofit = built
        return built
    }

    /** The store's client: the signed-in user's login token goes as a bearer token. */
    @JvmStatic
    @Synchronized
    fun getClient(): Retrofit {
        store?.let { return it }
        init(ApplicationLevel.getInstance())
        return retrofit(httpClient("Authorization")).also { store = it }
    }
}
