/*
 * String helpers for parsing API dates and URL queries, comparing text, checking email format and
 * capitalising a first letter.
 */
package com.weldelix.expcore.extension

import com.weldelix.expcore.util.DateUtils
import org.joda.time.DateTime
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

fun String.parseAsApiDateTime(): DateTime? = DateUtils.getApiDateTime(this)

/**
 * Splits on '&', then each part on '='. Parts without '=' are skipped, a later duplicate key wins,
 * and text after a second '=' is dropped, so "a=b=c&d" gives {a=b}. Values are not URL-decoded.
 * With ignoreCase, keys and values are lowercased.
 */
fun String.parseUrlQuery(ignoreCase: Boolean = false) : HashMap<String, String> {
    val queryPairs = HashMap<String, String>()
    split("&").forEach {
      val pair = it.split("=")
        if (pair.size > 1) {
            when {
                ignoreCase -> queryPairs[pair[0].lowercase(Locale.getDefault())] = pair[1].lowercase(
                    Locale.getDefault())
                else -> queryPairs[pair[0]] = pair[1]
            }
        }
    }

    return queryPairs
}

fun String.isSameToIgnoringCase(content: String): Boolean {
    return this.compareTo(content, true) == 0
}

/**
 * Returns false for a null or blank argument before matching.
 */
fun String.isEmailValid(email: String?): Boolean {
    if (email == null || email.isBlank()) return false

    val pattern: Pattern
    val matcher: Matcher
    val EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$"
    pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE)
    matcher = pattern.matcher(email)
    return matcher.matches()
}

fun String.upperFirstChar(): String {
    var retVal = this
    if (this.isNullOrEmpty().not()) {
        val ch: Char = this[0]
        // Only a lowercase first character is titlecased, so "abc" gives "Abc" and "1bc" stays as
        // is.
        retVal = StringBuilder().append(if (Character.isLowerCase(ch)) ch.titlecase(Locale.getDefault()) else ch).append(substring(1)).toString()
    }
    return retVal
}
