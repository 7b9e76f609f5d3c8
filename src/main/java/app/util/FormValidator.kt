/*
 * Static validators for form input: dates in dd/MM/yyyy or ddMMyyyy, e-mail addresses, identity
 * numbers and phone numbers, plus a formatter for identity numbers. The date checks parse
 * strictly, then require the parsed date to format back to exactly the input. The identity check
 * first turns 12 bare digits into the dashed YYMMDD-NN-NNNN form, so both input styles meet the
 * same pattern and date checks.
 */
package app.util

import my.com.fendavel.radiox.core.commons.constants.Constants
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

class FormValidator {

    companion object {

        private fun isValidDateDmy(dateString: String): Boolean {
            return try {
                val formatedDate = "dd/MM/yyyy"
                val dateFormat = SimpleDateFormat(formatedDate, Locale.ENGLISH)
                // Strict parsing makes impossible dates such as 31/02/2024 yield null instead of
                // rolling over.
                dateFormat.isLenient = false;
                val date = dateFormat.parse(dateString, ParsePosition(0))
                if (date == null) {
                    return false
                } else if (dateString != dateFormat.format(date)) {
                    return false
                }

                return dateString.length == formatedDate.length
            } catch (e: Throwable) {
                return false
            }
        }

        private fun isValidDateDmyCompact(dateString: String): Boolean {
            return try {
                val formatedDate = "ddMMyyyy"
                val dateFormat = SimpleDateFormat(formatedDate, Locale.ENGLISH)
                dateFormat.isLenient = false;
                val date = dateFormat.parse(dateString, ParsePosition(0))
                if (date == null) {
                    return false
                } else if (dateString != dateFormat.format(date)) {
                    return false
                }
                return dateString.length == formatedDate.length
            } catch (e: Throwable) {
                return false
            }
        }

        fun isValidDate(dateString: String): Boolean {
            return (isValidDateDmy(dateString) || isValidDateDmyCompact(dateString))
        }

        fun isValidEmail(email: String): Boolean {
            val pattern: Pattern = Constants.emailPattern
            if (!pattern.toRegex().matches(email)) {
                return false
            }
            // Second guard that rejects any address containing whitespace, whatever
            // Constants.emailPattern accepts.
            if (Pattern.compile(".*\\s.*").toRegex().matches(email)) {
                return false
            }
            return true
        }

        fun isValidIcNumber(icNo :String): Boolean {
            var icNumber = icNo

            // To get the IC format
            if (icNumber.toLongOrNull() != null) {
                // is IC number and check for the length
                if (icNumber.length != 12) {
                    return false
                } else {
                    val prA = icNumber.substring(0, 6)
                    val prB = icNumber.substring(6, 8)
                    val prC = icNumber.substring(8, 12)
                    // Splits the digits into 6-2-4 groups, e.g. 900115101234 becomes
                    // 900115-10-1234.
                    icNumber = "$prA-$prB-$prC"
                }
            }

            // Check for the length
            if (icNumber.length != 14) {
                return false
            }
            // The pattern caps the month at 12 and the day at 31 but ignores month lengths; the
            // strict yyMMdd parse below rejects days such as 900231.
            val regex = Pattern.compile("(([0-9]{2})(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01]))\\-([0-9]{2})\\-([0-9]{4})")
            if (!regex.toRegex().matches(icNumber)) {
                return false
            } else {
                // checking for the date value
                val internalFormat = "yyMMdd"
                val df = SimpleDateFormat(internalFormat, Locale.ENGLISH)
                df.isLenient = false;
                val year = icNumber.substring(0, 6)
                val date = df.parse(year, ParsePosition(0))
                return date != null

            }
        }

        /*
        * Validate phone number. Returns true if the given phone number, with any '+'
        * removed, has 11 or 12 characters.
        */
        fun isValidPhoneNumber(phoneNoWithCountryCode: String) :Boolean {
            var phoneNo = phoneNoWithCountryCode
            phoneNo = phoneNo.replace("+", "")

            // No digit check is made, only length: +60123456789 becomes 60123456789 with 11
            // characters and passes.
            return 11 <= phoneNo.length && phoneNo.length < 13

        }

        /**
         * Strips dashes and reinserts them after the 6th and 8th characters; input shorter than 6
         * characters comes back unchanged, dashes included.
         */
        fun formatIcNumber(inputIcNumber: String): String {
            var formattedIcNumber = inputIcNumber
            val icNumber: String = inputIcNumber.replace("-", "")
            if (icNumber.length >= 6) {
                val prefix = "${icNumber.substring(0, 6)}-"
                if (icNumber.length >= 8) {
                    // With exactly 8 characters the tail is empty, so 90011510 becomes 900115-10-.
                    formattedIcNumber = "${prefix}${icNumber.substring(6, 8)}-${icNumber.substring(8, icNumber.length)}"
                } else {
                    // 6 or 7 characters get only the first dash: 9001151 becomes 900115-1.
                    formattedIcNumber = "${prefix}${icNumber.substring(6, icNumber.length)}"
                }
            }
            return formattedIcNumber
        }
    }

}
