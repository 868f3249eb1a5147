package app.prefs

import app.sync4.ModelRepository
import app.util.Optional
import app.util.value
import app.util.toOptional
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlin.reflect.KClass
import sa.l_2
import u2.f_2
import u2.h_2

class SharedPreferencesModelStore(
    private val preferences: h_2,
    private val moshi: Moshi,
    private val helpers: Map<Class<Any>, SharedPreferencesModelHelper>
) : ModelStore, ModelRepository {

    /**
     * Every model class read or written here must have an entry in the helpers map, otherwise this
     * throws a RuntimeException.
     */
    private fun findHelper(modelClass: Class<out Any>): SharedPreferencesModelHelper {
        return helpers[modelClass]
            ?: throw RuntimeException("No shared preferences helper found for $modelClass")
    }

    /**
     * An absent preference reads as an empty Optional, so observers get an empty value instead of
     * null.
     */
    private fun <T : Any> getPreference(modelClass: KClass<T>): f_2<Optional<out T>> {
        return preferences.f(
            findHelper(modelClass.java).preferenceKey,
            null.toOptional(),
            MoshiSerializer(moshi, modelClass.java)
        )
    }

    /**
     * Any resync clears the synced models, whether the flag is true or false; models marked not
     * synced are kept.
     */
    override fun setResyncing(resyncing: Boolean) {
        clearAll(onlySynced = true)
    }

    override fun <T : Any> save(clazz: KClass<T>, value: T) {
        getPreference(clazz).set(value.toOptional())
    }

    override fun <T : Any> observe(modelClass: KClass<T>): l_2<Optional<T>> {
        return getPreference(modelClass).b()
    }

    fun clearAll(onlySynced: Boolean) {
        helpers.forEach { (clazz, helper) ->
            if (onlySynced && !helper.synced) {
                return@forEach
            }
            getPreference(clazz.kotlin).c()
        }
    }

    private class MoshiSerializer<T : Any>(
        moshi: Moshi,
        modelClass: Class<T>
    ) : f_2.a_2<Optional<out T>> {

        private val adapter = moshi.adapter(modelClass)

        override fun b(value: Optional<out T>): String {
            // An empty Optional is written as an empty string, and the reader below maps that back
            // to an empty Optional.
            return value.value?.let(adapter::toJson).orEmpty()
        }

        /**
         * Malformed JSON (an IOException) also gives an empty Optional, so a corrupt stored value
         * reads as absent instead of crashing.
         */
        override fun a(serialized: String): Optional<out T> {
            return try {
                if (serialized.isNotEmpty()) {
                    adapter.fromJson(serialized)
                } else {
                    null
                }.toOptional()
            } catch (e: IOException) {
                null.toOptional()
            }
        }
    }
}
