/*
 * Builds the Retrofit service with Gson decoding JSON bodies and an OkHttp client whose
 * callTimeout bounds each whole call.
 */
package app.weather.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The weather server's service; timeout in seconds, address from weather.baseUrl. */
class ApiFactory(private val timeoutSeconds: Int) {
    /**
     * The address is read on each call, so a property set beforehand redirects services built
     * later; unset, it is local port 8080.
     */
    fun createService(): WeatherService = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/"))
        .client(OkHttpClient.Builder().callTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(WeatherService::class.java)

    companion object {
        const val BASE_URL_PROPERTY = "weather.baseUrl"
    }
}
