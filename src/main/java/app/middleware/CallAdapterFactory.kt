package app.middleware

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.IOException
import java.lang.reflect.Type

/**
 * RxJava 2 call adapters whose errors arrive as RetrofitException: HTTP error responses as
 * ApiException, IO failures as NetworkException, anything else as UnexpectedException.
 */
class CallAdapterFactory private constructor() : CallAdapter.Factory() {

    private val original = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val wrapped = original.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return RxCallAdapterWrapper(retrofit, wrapped)
    }

    private class RxCallAdapterWrapper(
        private val retrofit: Retrofit,
        private val wrapped: CallAdapter<Any, Any>
    ) : CallAdapter<Any, Any> {

        override fun responseType(): Type = wrapped.responseType()

        override fun adapt(call: Call<Any>): Any {
            val url = call.request().url.toString()
            return when (val result = wrapped.adapt(call)) {
                is Observable<*> -> result.onErrorResumeNext { t: Throwable -> Observable.error(convert(url, t)) }
                is Single<*> -> result.onErrorResumeNext { t: Throwable -> Single.error(convert(url, t)) }
                is Flowable<*> -> result.onErrorResumeNext { t: Throwable -> Flowable.error(convert(url, t)) }
                is Maybe<*> -> result.onErrorResumeNext { t: Throwable -> Maybe.error(convert(url, t)) }
                is Completable -> result.onErrorResumeNext { t: Throwable -> Completable.error(convert(url, t)) }
                else -> result
            }
        }

        private fun convert(url: String, throwable: Throwable): Throwable = when (throwable) {
            is HttpException -> RetrofitException.apiError(url, throwable.response()!!, retrofit)
            is IOException -> RetrofitException.networkError(throwable)
            else -> RetrofitException.unexpectedError(throwable)
        }
    }

    companion object {
        fun create(): CallAdapter.Factory = CallAdapterFactory()
    }
}
