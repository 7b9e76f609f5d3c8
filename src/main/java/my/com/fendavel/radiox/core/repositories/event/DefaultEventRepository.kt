/*
 * Talks to the event middleware for registration, OTP, coupons, QR codes and vendors, and keeps
 * the registered event user as JSON under PREF_EVENT_USER in storageService. Each remote call
 * either builds a JSON body or passes plain values to eventMiddlewareDataProvider. It then
 * flatMaps the reply through unwrap, so any throw is logged as a SyokMiddlewareApiException and
 * re-emitted as the stream's error. submitUserInfo has to succeed first, because it saves the
 * returned user, and that user's id, read back from storage, scopes the coupon calls.
 */
package my.com.fendavel.radiox.core.repositories.event

import api.RadioxApi
import app.logging.LoggerService
import app.prefs.StorageService
import app.util.GsonHolder
import eventmiddleware.EventMiddlewareDataProvider
import java.util.Locale
import network.unwrap
import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException
import my.com.fendavel.radiox.core.models.CouponHistoryResult
import my.com.fendavel.radiox.core.models.CouponModel
import my.com.fendavel.radiox.core.models.CouponRedeemResult
import my.com.fendavel.radiox.core.models.CouponResult
import my.com.fendavel.radiox.core.models.EventOtpInfo
import my.com.fendavel.radiox.core.models.EventUserInfo
import my.com.fendavel.radiox.core.models.EventUserInfoIdType
import my.com.fendavel.radiox.core.models.QRType
import my.com.fendavel.radiox.core.models.VendorResponse
import my.com.fendavel.radiox.core.repositories.auth.DefaultAuthRepository
import environment.EnvironmentService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import io.reactivex.Observable
/**
 * Two StorageService instances arrive: encryptedStorageService goes only to DefaultAuthRepository,
 * while storageService holds the event data and is internal, so UpdateEventCallback writes through
 * it; loggerService in the methods below is the member inherited from the parent.
 */
class DefaultEventRepository (
    private val eventMiddlewareDataProvider: EventMiddlewareDataProvider,
    syokMiddlewareDataProvider: RadioxApi,
    loggerService: LoggerService,
    encryptedStorageService: StorageService,
    environmentService: EnvironmentService,
    internal val storageService: StorageService
) : DefaultAuthRepository(
    encryptedStorageService,
    environmentService,
    loggerService,
    syokMiddlewareDataProvider,
), EventRepository {
    // Empty when no event user is stored
    private fun getEventUserId() : String {
        val userString = storageService.getString("PREF_EVENT_USER")
        if(userString.isNullOrEmpty()) {
            return ""
        }

        // The stored user's id goes through toString, so a numeric id such as 42 becomes "42" for
        // the coupon calls that take it.
        return GsonHolder.gson.fromJson(userString, EventUserInfo::class.java).id.toString()
    }

    // Stores the user with the date of birth as dd/MM/yyyy and the phone number without the +60 prefix
    private fun saveEventUser(user: EventUserInfo) {
        val currentFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val currentLocale = Locale.ENGLISH
        // T and Z are quoted literals, so no zone conversion happens: "1990-08-15T00:00:00.000Z"
        // parses to 1990-08-15 and is stored as "15/08/1990".
        val DATE_FORMATTER = DateTimeFormatter.ofPattern(currentFormat, currentLocale)
        val EXPECTED_FORMAT = "dd/MM/yyyy"
        val EXPECTED_FORMATTER = DateTimeFormatter.ofPattern(EXPECTED_FORMAT, currentLocale)
        val dob = user.dateOfBirth
        // The enum id type is derived from the raw idTypeString and kept alongside it, so a stored
        // user takes the idType branch in submitUserInfo.
        val idType = EventUserInfoIdType.convertToIdType(user.idTypeString)
        val dateOfBirthLocalDate = LocalDate.parse(dob, DATE_FORMATTER)
        val formattedDob = dateOfBirthLocalDate.format(EXPECTED_FORMATTER)
        // This removes every "+60", not just a leading one. For example, +60123456789 becomes
        // 123456789, and submitUserInfo adds the prefix back.
        val formattedPhoneNo = user.mobilePh.replace("+60", "")
        // copy keeps every other field as the server returned it; this stored form is what
        // getEventUserInfo emits and what submitUserInfo can parse again through its slash branch.
        val userToSave = user.copy(idType = idType, dateOfBirth = formattedDob, mobilePh = formattedPhoneNo)
        val userInfoJson = GsonHolder.gson.toJson(userToSave)
        storageService.putString("PREF_EVENT_USER", userInfoJson)
    }

    override fun submitUserInfo(user: EventUserInfo): Observable<Unit> {
        val currentFormat = "yyyy-MM-dd"
        val currentLocale = Locale.ENGLISH
        val EXPECTED_FORMAT = "ddMMyyyy"
        val EXPECTED_FORMATTER = DateTimeFormatter.ofPattern(EXPECTED_FORMAT, currentLocale)
        val EXPECTED_FORMATTER_2 = DateTimeFormatter.ofPattern(currentFormat, currentLocale)
        // A slash selects dd/MM/yyyy, otherwise ddMMyyyy: "15/08/1990" and "15081990" both become
        // 1990-08-15 and are sent as "1990-08-15"; any other shape throws before a request is
        // made.
        val parsedDob = if(user.dateOfBirth.contains("/")) {
            val EXPECTED_FORMAT_2 = "dd/MM/yyyy"
            val EXPECTED_FORMATTER_3 = DateTimeFormatter.ofPattern(EXPECTED_FORMAT_2, currentLocale)
            LocalDate.parse(user.dateOfBirth, EXPECTED_FORMATTER_3)
        } else {
            LocalDate.parse(user.dateOfBirth, EXPECTED_FORMATTER)
        }
        val dob = EXPECTED_FORMATTER_2.format(parsedDob)

        // The enum, when set, wins over the raw idTypeString, so a user read from storage and one
        // built from raw input both produce a string.
        val idType = if(user.idType != null) {
            EventUserInfoIdType.convertToString(user.idType)
        } else user.idTypeString
        val json = JSONObject()
        json.put("name", user.name)
        json.put("email", user.email)
        json.put("idNumber", user.idNo)
        json.put("idType", idType)
        json.put("gender", user.gender)
        json.put("dateOfBirth", dob)
        // mobilePh is expected without the prefix: "123456789" is sent as "+60123456789".
        json.put("phoneNumber", "+60" + user.mobilePh)

        val mediaType = "application/json; charset=utf-8".toMediaType()

        val request = json.toString().toRequestBody(mediaType)
        // saveEventUser runs inside the try, so a reply whose date or id type cannot be converted
        // also ends as a logged error, and nothing is stored.
        return eventMiddlewareDataProvider.register(request)
            .flatMap {
                try {
                    saveEventUser(unwrap(it).response)
                    Observable.just(Unit)
                } catch (ex: Throwable) {
                    loggerService.logException(SyokMiddlewareApiException(ex))
                    Observable.error(ex)
                }
            }
    }

    override fun getEventUserInfo(): Observable<EventUserInfo> {
        // The JSON is parsed on the calling thread, so a parse failure throws here rather than
        // arriving as a stream error.
        val userString = storageService.getString("PREF_EVENT_USER")
        if(!userString.isNullOrEmpty()) {
            return Observable.just(GsonHolder.gson.fromJson(userString, EventUserInfo::class.java))
        }

        // With nothing stored it emits EMPTY_OBJECT instead of an error.
        return Observable.just(EventUserInfo.EMPTY_OBJECT)
    }

    override fun redeemCoupons(
        code: String,
        couponIdList: List<Int>
    ): Observable<CouponRedeemResult> {
        val json = JSONObject()
        json.put("qrCode", code)
        // Ids keep list order and duplicates, e.g. code "ABC" with [3, 7] gives
        // {"qrCode":"ABC","couponIds":[3,7]}.
        val jsonArray = JSONArray()
        couponIdList.forEach {
            jsonArray.put(it)
        }
        json.put("couponIds", jsonArray)
        val mediaType = "application/json; charset=utf-8".toMediaType()

        val request = json.toString().toRequestBody(mediaType)
        return eventMiddlewareDataProvider.redeemCoupon(getEventUserId(), request)
            .flatMap {
                try {
                    Observable.just(unwrap(it).response)
                } catch (ex: Throwable) {
                    loggerService.logException(SyokMiddlewareApiException(ex))
                    Observable.error(ex)
                }
            }
    }

    override fun sendOtp(phoneNumber: String): Observable<EventOtpInfo> {
        val json = JSONObject()
        // Example: "123456789" is sent as "+60123456789", the same prefix verifyOtp adds.
        json.put("phoneNumber", "+60"+ phoneNumber)
        val mediaType = "application/json; charset=utf-8".toMediaType()

        val request = json.toString().toRequestBody(mediaType)
        return eventMiddlewareDataProvider.getOtp(request)
            .flatMap {
                try {
                    Observable.just(unwrap(it).response)
                } catch (ex: Throwable) {
                    loggerService.logException(SyokMiddlewareApiException(ex))
                    Observable.error(ex)
                }
            }
    }

    override fun getCouponListing(page: Int?, limit: Int): Observable<CouponResult> {
        val userId = getEventUserId()
        // With no stored user the listing returns EMPTY_DATA immediately and makes no network
        // call; getCouponHistoryListing does the same.
        if(userId.isEmpty())
            return Observable.just(CouponResult.EMPTY_DATA)
        return eventMiddlewareDataProvider.getCouponListing(userId, page, limit)
            .flatMap {
                try {
                    Observable.just(unwrap(it).response)
                } catch (ex: Throwable) {
                    loggerService.logException(SyokMiddlewareApiException(ex))
                    Observable.error(ex)
                }
            }
    }

    override fun verifyOtp(
        uuid: String,
        phoneNo: String,
        otp: String
    ): Observable<Unit> {
        val json = JSONObject()
        // uuid goes out as clientTranKey, tying this verification to the earlier OTP request.
        json.put("clientTranKey", uuid)
        json.put("otp", otp)
        json.put("phoneNumber", "+60"+ phoneNo)
        val mediaType = "application/json; charset=utf-8".toMediaType()

        val request = json.toString().toRequestBody(mediaType)
        return eventMiddlewareDataProvider.verifyOtp(request)
            .flatMap {
                try {
                    // The payload is read only so that unwrap can throw; success emits Unit.
                    unwrap(it).response
                    Observable.just(Unit)
                } catch (ex: Throwable) {
                    loggerService.logException(SyokMiddlewareApiException(ex))
                    Observable.error(ex)
                }
            }
    }

    override fun getCouponHistoryListing(
        page: Int?,
        limit: Int
    ): Observable<CouponHistoryResult> {
        val userId = getEventUserId()
        if(userId.isEmpty())
            return Observable.just(CouponHistoryResult.EMPTY_DATA)
        return eventMiddlewareDataProvider.getCouponHistoryListing(userId, page, limit)
            .flatMap {
                try {
                    Observable.just(unwrap(it).response)
                } catch (ex: Throwable) {
                    loggerService.logException(SyokMiddlewareApiException(ex))
                    Observable.error(ex)
                }
            }
    }

    override fun getCoupons(code: String): Observable<List<CouponModel>> {
        val json = JSONObject()
        json.put("qrCode", code)
        val mediaType = "application/json; charset=utf-8".toMediaType()

        val request = json.toString().toRequestBody(mediaType)
        // The QR code goes in the body and the stored user id is the first argument, and the
        // claimed coupons come back as a list.
        return eventMiddlewareDataProvider.claimCoupons(getEventUserId(), request)
            .flatMap {
                try {
                    Observable.just(unwrap(it).response)
                } catch (ex: Throwable) {
                    loggerService.logException(SyokMiddlewareApiException(ex))
                    Observable.error(ex)
                }
            }
    }

    override fun getQrType(code: String): Observable<QRType> {
        // The code is passed to identifyQRCode as given, with no JSON body.
        return eventMiddlewareDataProvider.identifyQRCode(code)
            .flatMap {
                try {
                    Observable.just(unwrap(it).response)
                } catch (ex: Throwable) {
                    loggerService.logException(SyokMiddlewareApiException(ex))
                    Observable.error(ex)
                }
            }
    }

    override fun getVendorList(page: String, limit: Int): Observable<VendorResponse> {
        // page is a String here, unlike the Int? paging of the coupon listings, and is passed
        // through unchanged.
        return eventMiddlewareDataProvider.getVendorList(page, limit)
            .flatMap {
                try {
                    Observable.just(unwrap(it).response)
                } catch (ex: Throwable) {
                    loggerService.logException(SyokMiddlewareApiException(ex))
                    Observable.error(ex)
                }
            }
    }
}
