/*
 * Converts objects to and from JSON through one shared Gson instance that maps field names to
 * lower_case_with_underscores, wrapping any failure in ERROR(9, e).
 */
@file:JvmName("JsonUtils")

package app.json

import errors.ERROR

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

import org.json.JSONObject

private val gsonLazy = lazy { // 使用 lazy 延迟初始化 Gson
    GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()
}

fun <T : Any> fromJson2(json: String, clazz: Class<T>): T {
    return try {
        // An empty string becomes "{}", so empty input gives an instance of clazz instead of null.
        val finalJson = json.run { if(isEmpty()) "{}" else this }
         gsonLazy.value.fromJson(finalJson, clazz)
    } catch (e: Exception) {
        throw ERROR(9, e)
    }
}

fun toJson2(obj: Any): String {
    return try {
        gsonLazy.value.toJson(obj)
    } catch (e: Exception) {
        throw ERROR(9, e)
    }
}

fun toJsonObject(obj: Any): JSONObject {
    return JSONObject(toJson2(obj))
}
