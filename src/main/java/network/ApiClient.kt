package network

import android.content.Context
import com.sudarshanclasses.courses.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import utils.UserSession

/**
 * The chat's Retrofit client. Its base address is the string resource api_root, read from the
 * context given to init (the chat's view model gives its Application).
 */
object ApiClient {
    private var baseUrl: String? = null
    private var retrofit: Retrofit? = null
    private var anonymous: Retrofit? = null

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
        val built = Retrofit.Builder().baseUrl(getBaseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
        if (withoutToken) anonymous = built else retrofit = built
        return built
    }
}
