/*
 * Turns dates into display strings and query strings. Server timestamps are parsed as UTC by
 * getDateFromServerFormattedString, then mostly shown in the device time zone with UK locale
 * patterns. The TODAY and YESTERDAY labels come from isToday and isYesterday, which compare
 * against the start of the local day. These two checks only test "after a boundary", so callers
 * must test today before yesterday. Each call builds its own SimpleDateFormat, so no formatter is
 * shared between threads.
 */
package com.calnenor.app.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Uses a slash-separated day/month/year in the local zone, as getRangeFormatDateString does.
 */
fun formatDatePickerDate(date: Date): String {
    val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.UK)

    simpleDateFormat.timeZone = TimeZone.getDefault()

    return simpleDateFormat.format(date)
}

@SuppressLint("SimpleDateFormat")
fun formatFilterDate(date: Date): String {
    val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.UK)

    simpleDateFormat.timeZone = TimeZone.getDefault()

    return simpleDateFormat.format(date)
}

/**
 * Produces the day, the short UK month name and the time with seconds. A null or unparseable input
 * shows the current moment.
 */
@SuppressLint("SimpleDateFormat")
fun formatInvestorSectionSummaryDate(dateStr: String?): String {
    val date = getDateFromServerFormattedString(dateStr)

    val simpleDateFormat = SimpleDateFormat("dd MMM HH:mm:ss", Locale.UK)

    simpleDateFormat.timeZone = TimeZone.getDefault()

    return simpleDateFormat.format(date)
}

/**
 * Today shows only the time, and earlier days show the time followed by the date. Because isToday
 * only checks "after the start of today", a future timestamp also shows as just the time.
 */
@SuppressLint("SimpleDateFormat")
fun formatLatestNewsDate(dateStr: String?): String {
    val date = getDateFromServerFormattedString(dateStr)
    val today = isToday(date)
    if (today) {
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.UK)
        simpleDateFormat.timeZone = TimeZone.getDefault()

        return simpleDateFormat.format(date)
    } else {
        val simpleDateFormat = SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.UK)
        simpleDateFormat.timeZone = TimeZone.getDefault()

        return simpleDateFormat.format(date)
    }
}

/**
 * Today is tested before yesterday because isYesterday is also true for every moment today. The
 * uppercase call only matters for labels; a dotted numeric date is unchanged by it.
 */
@SuppressLint("SimpleDateFormat")
fun formatNewsletterDate(string: String): String {
    val date = getDateFromServerFormattedString(string)

    val today = isToday(date)
    val yesterday = isYesterday(date)
    var formattedDate: String

    if (today) {
        formattedDate = TODAY
    } else if (yesterday) {
        formattedDate = YESTERDAY
    } else {
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.UK)
        simpleDateFormat.timeZone = TimeZone.getDefault()

        formattedDate = simpleDateFormat.format(date)
    }

    // return the date as uppercase
    formattedDate = formattedDate.uppercase()
    return formattedDate
}

/**
 * Builds the start of today inline instead of calling isToday. The boundary differs at exactly
 * local midnight: before() is false there, so this shows the time, while isToday would return
 * false.
 */
@SuppressLint("SimpleDateFormat")
fun formatSearchResultSummaryDate(dateStr: String?): String {
    var formattedDate: String
    val date = getDateFromServerFormattedString(dateStr)

    val c = Calendar.getInstance()
    c[Calendar.HOUR_OF_DAY] = 0
    c[Calendar.MINUTE] = 0
    c[Calendar.SECOND] = 0
    c[Calendar.MILLISECOND] = 0
    val todayTime = c.time

    if (date.before(todayTime)) {
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.UK)
        simpleDateFormat.timeZone = TimeZone.getDefault()

        formattedDate = simpleDateFormat.format(date)
    } else {
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.UK)
        simpleDateFormat.timeZone = TimeZone.getDefault()

        formattedDate = simpleDateFormat.format(date)
    }
    return formattedDate
}

/**
 * Cascades through four cases: TODAY, YESTERDAY, month name and day for this year, and month name,
 * day and year for older dates. The final uppercase turns the UK month names into capitals.
 */
@SuppressLint("SimpleDateFormat")
fun String?.getClusterHeaderFormattedDateString(): String {
    val dateStr = this
    val date = getDateFromServerFormattedString(dateStr)
    val today = isToday(date)
    val yesterday = isYesterday(date)
    val isDayOfThisYear = isDayOfThisYear(date)
    var formattedDate: String
    if (today) {
        formattedDate = TODAY
    } else if (yesterday) {
        formattedDate = YESTERDAY
    } else if (isDayOfThisYear) {
        val simpleDateFormat = SimpleDateFormat("MMMM dd", Locale.UK)
        simpleDateFormat.timeZone = TimeZone.getDefault()

        formattedDate = simpleDateFormat.format(date)
    } else {
        val simpleDateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.UK)
        simpleDateFormat.timeZone = TimeZone.getDefault()

        formattedDate = simpleDateFormat.format(date)
    }

    // return the date as uppercase
    formattedDate = formattedDate.uppercase()
    return formattedDate
}

@SuppressLint("SimpleDateFormat")
fun getCurrentTimeInServerFormat(): String {
    val cal = Calendar.getInstance()

    // Local time is written with a literal 'Z'. getDateFromServerFormattedString reads 'Z'
    // strings as UTC.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK)

    // For example, in a zone two hours ahead of UTC, 14:00 local is written as 14:00Z, which the
    // parser reads back as 16:00 local.
    format.timeZone = TimeZone.getDefault()

    return format.format(cal.time)
}

/**
 * Never returns null. Null, empty or unparseable input gives the current time, so callers then
 * show TODAY or the current time. The quoted 'Z' is literal text, not an offset, so the zone is
 * set explicitly and the string is read as UTC.
 */
private fun getDateFromServerFormattedString(dateStr: String?): Date {
    var date: Date? = Date()

    dateStr?.let {
        if (dateStr.isNotEmpty()) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK)
            dateFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
            try {
                date = dateFormat.parse(dateStr)
            } catch (e: Exception) {
            }
        }
    }

    return date ?: Date()
}

/**
 * Joins two dotted dates with a bare hyphen. Overload resolution sends each Date? to the private
 * single-argument version below.
 */
fun getDateRangeQueryFormatString(fromDate: Date?, toDate: Date?): String {
    val fromDateStr = getDateRangeQueryFormatString(fromDate)
    val toDateStr = getDateRangeQueryFormatString(toDate)
    if (fromDateStr.isEmpty() || toDateStr.isEmpty()) {
        return ""
    }
    return "$fromDateStr-$toDateStr"
}

/**
 * Uses the slash format and " - " with spaces. If either end is null, the result is "" rather than
 * a half range.
 */
fun getDateRangeString(fromDate: Date?, toDate: Date?): String {
    val fromDateStr = getRangeFormatDateString(fromDate)
    val toDateStr = getRangeFormatDateString(toDate)
    if (fromDateStr.isEmpty() || toDateStr.isEmpty()) {
        return ""
    }
    return "$fromDateStr - $toDateStr"
}

@SuppressLint("SimpleDateFormat")
fun getLatestNewsTimeString(dateStr: String?): String {
    // A null or unparseable input gives the current time in GMT.
    val date = getDateFromServerFormattedString(dateStr)

    // This formatter keeps the default locale and shows the time in GMT, which the fixed " GMT"
    // suffix names.
    val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
    return simpleDateFormat.format(date).uppercase() + " GMT"
}

@SuppressLint("SimpleDateFormat")
private fun getRangeFormatDateString(date: Date?): String {
    if (date == null) {
        return ""
    }
    val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.UK)
    simpleDateFormat.timeZone = TimeZone.getDefault()
    return simpleDateFormat.format(date)
}

/**
 * Missing dates never count as a change, so the result is false. The test compares local calendar
 * days, not instants. In UTC, 23:30Z and 00:30Z the next day differ. In a zone two hours ahead,
 * they become 01:30 and 02:30 on the same local day and so compare equal.
 */
@SuppressLint("SimpleDateFormat")
fun isDateDifferent(currentTeaserDate: String?, headerTeaserDate: String?): Boolean {
    if (currentTeaserDate == null || currentTeaserDate.isEmpty() ||
            headerTeaserDate == null || headerTeaserDate.isEmpty()) {
        return false
    }
    val currentTeaserDateObj = getDateFromServerFormattedString(currentTeaserDate)
    val headerTeaserDateObj = getDateFromServerFormattedString(headerTeaserDate)

    val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.UK)
    simpleDateFormat.timeZone = TimeZone.getDefault()

    return simpleDateFormat.format(currentTeaserDateObj) != simpleDateFormat
            .format(headerTeaserDateObj)
}

/**
 * The test is strict, so the exact first instant of 1 January is not counted. Any future date also
 * passes.
 */
private fun isDayOfThisYear(date: Date): Boolean {
    val calendar = Calendar.getInstance()

    // set the calendar to the start of this year
    calendar[Calendar.DAY_OF_YEAR] = 1
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0

    val startOfYear = calendar.timeInMillis

    // check whether the supplied date is after the start of this year
    return date.time > startOfYear
}

/**
 * The test is strictly greater, so exactly local midnight is not today, while every later moment,
 * including future ones, is.
 */
private fun isToday(date: Date): Boolean {

    val calendar = Calendar.getInstance()

    // set the calendar to the start of today
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0

    val today = calendar.timeInMillis

    // check whether the supplied date is after the start of today
    return date.time > today
}

/**
 * This is true for anything after the start of yesterday, today included, so it only means
 * "yesterday" once isToday has returned false.
 */
private fun isYesterday(date: Date): Boolean {

    val calendar = Calendar.getInstance()

    // set the calendar to the start of today and remove the number of milliseconds in a day
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0

    val todayInMillis = calendar.timeInMillis

    // Subtracts a fixed 86,400,000 ms rather than stepping back one calendar day.
    val yesterday = todayInMillis - TIME_OFFSET_DAY

    // is the supplied date after the start of yesterday
    return date.time > yesterday
}

/**
 * Parses the same way as getDateFromServerFormattedString but prints failures. A null, empty or
 * unparseable input shows the current local time.
 */
@SuppressLint("SimpleDateFormat")
fun widgetFormatDate(dateStr: String?): String {
    var date: Date = Date()
    val displayDateFormat: SimpleDateFormat

    dateStr?.let {
        if (it.isNotEmpty()) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK)
            dateFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
            try {
                date = dateFormat.parse(dateStr) ?: Date()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    displayDateFormat = SimpleDateFormat("HH:mm", Locale.UK)
    displayDateFormat.timeZone = TimeZone.getDefault()

    return displayDateFormat.format(date)
}

/**
 * Both functions compile to static methods taking a String in the same file class. The distinct
 * JVM name avoids a platform declaration clash.
 */
@JvmName("widgetFormatDateOf") fun String?.widgetFormatDate(): String = widgetFormatDate(this)

/**
 * Uses the dotted day.month.year format in the local zone. A null date gives "", which makes the
 * two-argument caller return "".
 */
@SuppressLint("SimpleDateFormat")
private fun getDateRangeQueryFormatString(date: Date?): String {
    if (date == null) {
        return ""
    }
    val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.UK)
    simpleDateFormat.timeZone = TimeZone.getDefault()
    return simpleDateFormat.format(date)
}

/**
 * Equals 86,400,000 and fits in an Int. It is promoted to Long when subtracted from timeInMillis.
 */
private const val TIME_OFFSET_DAY = 1000 * 60 * 60 * 24
/**
 * These labels are already uppercase, so the callers' uppercase calls leave them unchanged.
 */
private const val TODAY: String = "TODAY"
private const val YESTERDAY: String = "YESTERDAY"
