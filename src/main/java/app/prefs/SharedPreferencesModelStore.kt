/*
 * Stores one model per registered class as JSON in shared preferences and exposes each as an
 * observable stream. Every operation first looks up the class's helper to get its key. It then
 * builds an rx preference whose converter maps between Moshi JSON and Optional, and reads, writes,
 * observes or deletes through that preference.
 */
package app.prefs

import app.sync4.ModelRepository
import app.util.Optional
import app.util.value
import app.util.toOptional
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlin.reflect.KClass
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable

class SharedPreferencesModelStore(
    private val preferences: RxSharedPreferences,
    private val moshi: Moshi,
    private val helpers: Map<Class<Any>, SharedPreferencesModelHelper>
) : ModelStore, ModelRepository {

    /**
     * Throws for any class missing from helpers, so every save, observe or delete needs a
     * registered class.
     */
    private fun findHelper(modelClass: Class<out Any>): SharedPreferencesModelHelper {
        return helpers[modelClass]
            ?: throw RuntimeException("No shared preferences helper found for $modelClass")
    }

    /**
     * A missing key reads as the null default wrapped by toOptional.
     */
    private fun <T : Any> getPreference(modelClass: KClass<T>): Preference<Optional<out T>> {
        return preferences.getObject(
            findHelper(modelClass.java).preferenceKey,
            null.toOptional(),
            MoshiSerializer(moshi, modelClass.java)
        )
    }

    /**
     * Deletes the stored value of each synced class, while helpers with synced false keep theirs.
     */
    override fun setResyncing(resyncing: Boolean) {
        clearAll(onlySynced = true)
    }

    override fun <T : Any> save(clazz: KClass<T>, value: T) {
        getPreference(clazz).set(value.toOptional())
    }

    override fun <T : Any> observe(modelClass: KClass<T>): Observable<Optional<T>> {
        return getPreference(modelClass).asObservable()
    }

    fun clearAll(onlySynced: Boolean) {
        helpers.forEach { (clazz, helper) ->
            if (onlySynced && !helper.synced) {
                return@forEach
            }
            getPreference(clazz.kotlin).delete()
        }
    }

    private class MoshiSerializer<T : Any>(
        moshi: Moshi,
        modelClass: Class<T>
    ) : Preference.Converter<Optional<out T>> {

        private val adapter = moshi.adapter(modelClass)

        override fun serialize(value: Optional<out T>): String {
            // An empty Optional serializes to an empty string, which deserialize maps back to
            // null.
            return value.value?.let(adapter::toJson).orEmpty()
        }

        override fun deserialize(serialized: String): Optional<out T> {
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
