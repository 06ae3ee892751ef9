/*
 * Binds one daily forecast to a row of the week list: date as MM/dd, weekday from WeekUtils, day
 * icon, day description and a temperature range. Unlike the day list it has no placeholder case,
 * so every item needs a parseable predictDate.
 */
package com.obbenex.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qs.weather.alkaid.R
import com.weatherdata.common.model.DailyForecast

import toolkit.common.utils.DateUtils
import toolkit.common.utils.WeekUtils
import toolkit.common.utils.IconUtils

class WeekForecastAdapter : BaseQuickAdapter<DailyForecast, BaseViewHolder>(R.layout.item_week_forecast){
    /**
     * The range is the min then the max of tempNight and tempDay, so night 20 and day 15 give
     * "15~20°". conditionIdDay, tempNight and tempDay are read with !! and must be non-null.
     */
    override fun convert(holder: BaseViewHolder, item: DailyForecast) {
        //设置日期
        holder.setText(R.id.tv_week_date,DateUtils.formatDate(DateUtils.parseDate(item.predictDate, "yyyy-MM-dd"), "MM/dd"))
        //周几
        holder.setText(R.id.tv_day_of_week, WeekUtils.formatWeek(DateUtils.parseDate(item.predictDate, "yyyy-MM-dd")))
        //天气图标
        holder.setImageResource(R.id.iv_weather,IconUtils.getIconRes(item.conditionIdDay!!.toInt()))
        //天气描述
        holder.setText(R.id.tv_condition,item.conditionDay)
        //设置温度
        holder.setText(R.id.tv_temperature,
            "${minOf(item.tempNight!!.toInt(),item.tempDay!!.toInt())}~"
                    +"${maxOf(item.tempNight!!.toInt(),item.tempDay!!.toInt())}°")
    }
}
