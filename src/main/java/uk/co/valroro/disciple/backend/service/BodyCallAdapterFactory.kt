package uk.co.valroro.disciple.backend.service

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a Retrofit method return its body type bare (no Call or Observable): the call runs on the
 * caller's thread and returns the body, and a non-2xx status throws HttpException.
 */
object BodyCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (returnType is ParameterizedType || getRawType(returnType) == Call::class.java) return null
        return object : CallAdapter<Any, Any?> {
            override fun responseType(): Type = returnType
            override fun adapt(call: Call<Any>): Any? {
                val response = call.execute()
                if (!response.isSuccessful) throw HttpException(response)
                return response.body()
            }
        }
    }
}
