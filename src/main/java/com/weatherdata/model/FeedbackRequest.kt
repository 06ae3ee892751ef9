package com.weatherdata.model

/** The feedback sent to the weather server: its text and a contact. */
data class FeedbackRequest(val content: String, val contact: String)
