/*
 * Declares the registration operations (code validation, deregistration and account registration),
 * each returned as an RxJava Completable that completes or errors.
 */
package register

import io.reactivex.Completable
import java.util.Date

interface RegisterRepository {

    fun validate(email: String, validateCode: String): Completable

    fun deregister(): Completable

    fun register(
        registerCode: String,
        lastName: String,
        birthday: Date?,
        email: String,
        password: String,
        digitalDocuments: Boolean,
    ): Completable
}
