/*
 * Declares the weather server's two calls as suspending Retrofit methods, each answer decoded into
 * ApiResponse: feedback posts a JSON body, weather sends caller-supplied headers and query
 * parameters.
 */
package app.weather.network

import com.weatherdata.model.FeedbackRequest
import com.weatherdata.model.weather.WeatherInfo

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The server's answer; code 200 is success. */
data class ApiResponse<T>(val code: Int, val message: String?, val data: T)

interface WeatherService {
    @POST("feedback")
    suspend fun sendFeedback(@Body bean: FeedbackRequest): ApiResponse<String>

    /**
     * JvmSuppressWildcards keeps the value type as plain Object for Java, since Retrofit rejects
     * wildcard parameter types.
     */
    @GET("weather")
    suspend fun getWeather(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap map: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResponse<WeatherInfo>
}
