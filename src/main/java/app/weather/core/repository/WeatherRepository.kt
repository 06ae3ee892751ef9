/*
 * Turns two remote calls, feedback submission and weather lookup, into ApiResult values. Each
 * public suspend method runs its private counterpart inside ContextRunner.run; that counterpart
 * builds a service with ApiFactory(2), makes the call, and maps the response code to Success with
 * the payload or to Error wrapping an IOException. Only weather failures are also passed to
 * ErrorLog.
 */
package app.weather.core.repository

import android.util.Log

import com.weatherdata.model.ApiResult
import com.weatherdata.model.FeedbackRequest
import com.weatherdata.model.weather.WeatherInfo

import java.io.IOException

import app.common.core.ContextRunner
import app.common.core.ErrorLog
import app.weather.network.ApiFactory

/**
 * 天气仓库：封装天气相关服务请求与响应错误处理。
 */
class WeatherRepository {
    suspend fun feedback(bean: FeedbackRequest): ApiResult<String> = ContextRunner.run {
        requestFeedback(bean)
    }

    private suspend fun requestFeedback(bean: FeedbackRequest): ApiResult<String> {
        val response =
            ApiFactory(2).createService().sendFeedback(bean)
        // Only an exact 200 counts as success; any other code, including other 2xx codes, becomes
        // Error. Exceptions thrown by the call itself are not caught in this method.
        return if (response.code == 200) {
            ApiResult.Success(response.data)
        } else {
            // The response message is appended straight after the fixed text, with no separator.
            ApiResult.Error(IOException("Failed to get feedback" + response.message))
        }
    }

    suspend fun getWeatherInfo(headers: Map<String, Any>, map: Map<String, Any>): ApiResult<WeatherInfo> = ContextRunner.run {
        getWeather(headers, map)
    }

    private suspend fun getWeather(headers: Map<String, Any>, map: Map<String, Any>): ApiResult<WeatherInfo> {
        val response =
            ApiFactory(2).createService().getWeather(headers, map)
        // Logs the code at error level for every response, including successful ones.
        Log.e("天气数据", "获取数据" + response.code)
        return if (response.code == 200) {
            ApiResult.Success(response.data)
        } else {
            ErrorLog.log(response.message)
            ApiResult.Error(IOException("Failed to get weather" + response.message))
        }
    }
}
