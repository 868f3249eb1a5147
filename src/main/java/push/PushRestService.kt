package push

import sa.b_2
import yf.c_2
import yf.e_2
import yf.i_2
import yf.o_2
import yf.s_2

interface PushRestService {
    @e_2
    @o_2("devices/gcm")
    fun registerDevice(
        @c_2("registration_id") registrationId: String,
        @c_2("installation_id") installationId: String,
    ): b_2

    @e_2
    @o_2("device/{installationId}/push/reactivate")
    fun reactivatePush(
        @s_2("installationId") installationId: String,
        @c_2("tag") tag: String?,
    ): b_2

    /**
     * Unlike reactivation, deactivation also sends an Authorization header, so callers must have a
     * credential.
     */
    @e_2
    @o_2("device/{installationId}/push/deactivate")
    fun deactivatePush(
        @s_2("installationId") installationId: String,
        @i_2("Authorization") authorization: String,
        @c_2("tag") tag: String?,
    ): b_2
}
