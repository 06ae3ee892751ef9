/*
 * Feedback text and contact, sent by Gson as JSON content and contact fields.
 */
package com.weatherdata.model

data class FeedbackRequest(val content: String, val contact: String)
