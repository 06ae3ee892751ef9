/*
 * Robolectric tests of the weather screens and repository against a local HTTP server that
 * startStubServer launches once. Screen tests open activities through open and read rows with
 * texts, icon and look; bind feeds hand-made days to adapters with no server involved.
 */
package com.pribelor.poiueexx.qtxrxga

import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.core.ErrorLog
import app.weather.core.repository.WeatherRepository
import app.weather.network.ApiFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obbenex.adapter.DayForecastAdapter
import com.obbenex.adapter.WeekForecastAdapter
import com.qs.weather.alkaid.R
import com.qs.weather.alkaid.startStubServer
import com.qs.weather.alkaid.waitUntil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.solvivel.ui.HomeActivity
import com.weatherdata.common.model.DailyForecast
import com.weatherdata.model.ApiResult
import com.weatherdata.model.FeedbackRequest

import java.net.ConnectException
import java.time.LocalDate

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WeatherTest {
    /**
     * Example: 5 March gives "03/05", the month/day form rows are expected to show.
     */
    private val today = LocalDate.now().let { "%02d/%02d".format(it.monthValue, it.dayOfMonth) }
    /**
     * java.time counts Monday 1 to Sunday 7, so % 7 puts Sunday at index 0; Wednesday, 3, picks
     * the fourth character.
     */
    private val weekday = "周" + "日一二三四五六"[LocalDate.now().dayOfWeek.value % 7]
    /**
     * Runs for each test instance, but startStubServer returns once the address property is set,
     * so later tests reuse the first server.
     */
    private val repository = WeatherRepository().also { startStubServer() }

    /** Starts the activity and waits for the stand-in's seven days. */
    private fun <T : FragmentActivity> open(type: Class<T>, intent: Intent? = null) = Robolectric.buildActivity(type, intent)
        .setup().get().apply { waitUntil { list().adapter!!.itemCount == 7 && list().childCount > 1 } }

    private fun FragmentActivity.list() = findViewById<RecyclerView>(R.id.rv_weather)

    private fun View.texts(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }

    private fun View.icon() = shadowOf(findViewById<ImageView>(R.id.iv_weather).drawable).createdFromResId

    /** A day's text colour, background and icon. */
    private fun View.look() = listOf(findViewById<TextView>(R.id.tv_date).currentTextColor,
        shadowOf(findViewById<View>(R.id.timeline_container).background).createdFromResId, icon())

    @Test
    fun tabOneShowsTheDefaultCitysDays() {
        val home = open(HomeActivity::class.java)
        assertEquals(listOf(today, weekday, "25°", "12°~", "晴"), home.list().getChildAt(0).texts(R.id.tv_date,
            R.id.tv_day_of_week, R.id.tv_temperature_max, R.id.tv_temperature_min, R.id.tv_weather_description))
        // Row 0, which WeatherFragment selects, expects white on primary; row 1 expects black on
        // grey with the cloudy icon.
        assertEquals(listOf(home.getColor(R.color.white), R.drawable.primary_bg, R.mipmap.weather_sunny), home.list().getChildAt(0).look())
        assertEquals(listOf(home.getColor(R.color.black), R.drawable.gery_white_bg, R.mipmap.weather_cloudy), home.list().getChildAt(1).look())
    }

    @Test
    fun pullingReloadsAndStopsTwoSecondsLater() {
        val home = open(HomeActivity::class.java)
        val adapter = home.list().adapter as BaseQuickAdapter<*, *>
        // Kept by reference: a reload decodes new objects, so identity shows that a reload
        // happened even when the values are equal.
        val shown = adapter.getItem(0)
        val refreshLayout = home.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        val changedAt = mutableMapOf<RefreshState, Long>()
        refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onStateChanged(layout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                changedAt[newState] = SystemClock.uptimeMillis()
            }
        })
        refreshLayout.autoRefresh()
        // Both halves are needed: new data can arrive before the layout finishes, and state None
        // also holds before refreshing starts.
        waitUntil { adapter.getItem(0) !== shown && refreshLayout.state == RefreshState.None }
        // finishRefresh may wait up to 300 ms itself
        assertTrue(changedAt[RefreshState.RefreshFinish]!! - changedAt[RefreshState.Refreshing]!! in 2000..2400)
    }

    @Test
    fun tappingTheCityOpensItsWeek() {
        val home = open(HomeActivity::class.java)
        // The click is expected to start an activity, whose intent open then uses to build
        // CityDetailActivity.
        home.findViewById<View>(R.id.tv_city).performClick()
        val detail = open(CityDetailActivity::class.java, shadowOf(home).nextStartedActivity)
        assertEquals(listOf("北京"), detail.window.decorView.texts(R.id.tv_city))
        val first = detail.list().getChildAt(0)
        assertEquals(listOf(today, weekday, "晴", "12~25°"), first.texts(R.id.tv_week_date, R.id.tv_day_of_week, R.id.tv_condition, R.id.tv_temperature))
        assertEquals(R.mipmap.weather_sunny, first.icon())
    }

    @Test
    fun anUnknownCityIsLoggedAndToldToTheUser() {
        // Built without open, since an unknown city never fills the list.
        Robolectric.buildActivity(CityDetailActivity::class.java, Intent().putExtra("city", "火星")).setup()
        // The toast shows the exception message: a fixed prefix joined directly to the server's
        // message.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Failed to get weatherunknown city: 火星" }
        // single() also requires the error to be logged exactly once under ErrorLog's tag.
        assertEquals("unknown city: 火星", ShadowLog.getLogsForTag(ErrorLog.TAG).single().msg)
    }

    @Test
    fun anUnreachableServerIsAnError() {
        // Keeps the previous address, set by startStubServer, to restore it for later tests; port
        // 1 is expected to refuse connections.
        val url = System.setProperty(ApiFactory.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        try {
            val result = runBlocking { repository.getWeatherInfo(emptyMap(), mapOf("city" to "北京")) }
            assertTrue((result as ApiResult.Error).exception is ConnectException)
        } finally {
            System.setProperty(ApiFactory.BASE_URL_PROPERTY, url)
        }
    }

    @Test
    fun feedbackIsStoredAndEmptyFeedbackRefused() = runBlocking {
        // The server numbers stored feedback across the whole run, so only the form of the answer
        // is checked.
        val stored = repository.feedback(FeedbackRequest("好用", "me")) as ApiResult.Success
        assertTrue(stored.data, stored.data.matches(Regex("feedback \\d+ stored")))
        val refused = repository.feedback(FeedbackRequest("", "me")) as ApiResult.Error
        // Blank content is refused, and its message follows the same kind of prefix as weather
        // errors.
        assertEquals("Failed to get feedbackempty feedback", refused.exception.message)
    }

    /**
     * Night warmer than day, to see which field each adapter treats as max.
     */
    private val warmNight = DailyForecast("2026-12-17", "1", "多云", "8", "15", false)
    /**
     * All null; such a day must hide the timeline, and a real day bound after it must show it
     * again.
     */
    private val placeholder = DailyForecast(null, null, null, null, null, null)

    /** Binds the days in turn to one holder, as a list recycles it. */
    private fun bind(adapter: BaseQuickAdapter<DailyForecast, BaseViewHolder>, vararg days: DailyForecast): View {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        adapter.setList(days.toList())
        // View type 0 is used for every day, so each later bind must undo what an earlier one set.
        val holder = adapter.createViewHolder(list, 0)
        days.indices.forEach { adapter.bindViewHolder(holder, it) }
        return holder.itemView
    }

    @Test
    fun dayShowsTheHigherTemperatureAsMaxAndHidesPlaceholders() {
        // Day row: tempNight 15 is expected as max and tempDay 8 as min.
        assertEquals(listOf("15°", "8°~"), bind(DayForecastAdapter(), warmNight).texts(R.id.tv_temperature_max, R.id.tv_temperature_min))
        assertEquals(View.GONE, bind(DayForecastAdapter(), warmNight, placeholder).findViewById<View>(R.id.timeline_container).visibility)
        assertEquals(View.VISIBLE, bind(DayForecastAdapter(), placeholder, warmNight).findViewById<View>(R.id.timeline_container).visibility)
    }

    @Test
    fun weekShowsTheLowerTemperatureFirst() {
        // Week row for the same day puts the lower value, 8, first.
        assertEquals(listOf("8~15°"), bind(WeekForecastAdapter(), warmNight).texts(R.id.tv_temperature))
    }
}
