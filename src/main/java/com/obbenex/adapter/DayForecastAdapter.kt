/*
 * Binds one daily forecast to a row of the day list, or hides the row's content when the item is a
 * placeholder. A real item gets its date as MM/dd, its weather icon, high and low temperature,
 * description and weekday. Its text colors and background then follow the item's selected flag.
 * The adapter keeps no selection state of its own, so code that changes selected must refresh the
 * row before the new colors appear.
 */
package com.obbenex.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qs.weather.alkaid.R
import com.weatherdata.common.model.DailyForecast

import toolkit.common.utils.DateUtils
import toolkit.common.utils.IconUtils

class DayForecastAdapter : BaseQuickAdapter<DailyForecast, BaseViewHolder>(R.layout.item_day_forecast){
    /**
     * The high is the larger of tempDay and tempNight and the low is the smaller, so field order
     * never matters: tempDay 12 and tempNight 18 show "18°" and "12°~". On real items
     * conditionIdDay, tempDay, tempNight and selected are read with !! and must be non-null.
     */
    override fun convert(holder: BaseViewHolder, item: DailyForecast) {
        // An empty or null predictDate marks a placeholder, and none of its other fields are read.
        if (item.predictDate.isNullOrEmpty()){
            //占坑
            holder.setGone(R.id.timeline_container,true)
        }else{
            // Visibility must be set again because holders are recycled and may still carry the
            // gone state of an earlier placeholder.
            holder.setVisible(R.id.timeline_container,true)
            //设置日期
            holder.setText(R.id.tv_date, DateUtils.formatDate(DateUtils.parseDate(item.predictDate, "yyyy-MM-dd"), "MM/dd"))
            //天气图标
            holder.setImageResource(R.id.iv_weather, IconUtils.getIconRes(item.conditionIdDay!!.toInt()))
            //设置最高温度,最低温度比较最大值
            holder.setText(R.id.tv_temperature_max,
                maxOf(item.tempDay!!.toInt(), item.tempNight!!.toInt())
                    .toString() + "°"
            )
            //设置最低温度
            holder.setText(R.id.tv_temperature_min,  minOf(item.tempDay!!.toInt(), item.tempNight!!.toInt())
                .toString() + "°~")
            //设置天气描述
            holder.setText(R.id.tv_weather_description, item.conditionDay)
            //设置周几
            holder.setText(R.id.tv_day_of_week, DateUtils.getWeek(item.predictDate))
            //如果被选中
            if (item.selected!!){
                holder.setTextColor(R.id.tv_temperature_max, context.getColor(R.color.white))
                holder.setTextColor(R.id.tv_temperature_min, context.getColor(R.color.white))
                holder.setTextColor(R.id.tv_weather_description, context.getColor(R.color.white))
                holder.setTextColor(R.id.tv_day_of_week, context.getColor(R.color.white))
                holder.setTextColor(R.id.tv_date, context.getColor(R.color.white))
                holder.setBackgroundResource(R.id.timeline_container, R.drawable.primary_bg)
            }else{
                // Both branches set all five colors and the background, so a recycled holder never
                // keeps the previous row's selected look.
                holder.setTextColor(R.id.tv_temperature_max, context.getColor(R.color.black))
                holder.setTextColor(R.id.tv_temperature_min, context.getColor(R.color.black))
                holder.setTextColor(R.id.tv_weather_description, context.getColor(R.color.black))
                holder.setTextColor(R.id.tv_day_of_week, context.getColor(R.color.black))
                holder.setTextColor(R.id.tv_date, context.getColor(R.color.black))
                holder.setBackgroundResource(R.id.timeline_container, R.drawable.gery_white_bg)
            }
        }

    }
}
