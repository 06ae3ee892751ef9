package app.common.core

import com.weatherdata.model.ApiResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ContextRunner {
    /** Runs a request on IO; one that throws comes back as ApiResult.Error. */
    suspend fun <T> run(block: suspend () -> ApiResult<T>): ApiResult<T> = withContext(Dispatchers.IO) {
        try {
            block()
        } catch (e: Exception) {
            ApiResult.Error(e)
        }
    }
}
