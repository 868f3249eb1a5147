package api

import df.c0_2
import sa.b_2
import yf.a_2
import yf.c_2
import yf.e_2
import yf.n_2
import yf.p_2

interface ProfileService {

    /**
     * Confirms the stored profile without sending fields.
     */
    @n_2("profile/confirm")
    fun confirmProfile(): b_2

    /**
     * Sends the four fields form-encoded; each may be null.
     */
    @e_2
    @p_2("profile")
    fun updateProfile(
        @c_2("email") email: String?,
        @c_2("phoneHome") phoneHome: String?,
        @c_2("phoneMobile") phoneMobile: String?,
        @c_2("phoneWork") phoneWork: String?
    ): b_2

    @p_2("profile/picture")
    fun uploadProfilePicture(
        @a_2 picture: c0_2
    ): b_2

    @n_2("tenant/digital-documents")
    fun fetchDigitalDocuments(): b_2

    /**
     * Unlike the other paths, this one starts with a slash.
     */
    @e_2
    @p_2("/api/address")
    fun updateAddress(
        @c_2("street") street: String,
        @c_2("postalCode") postalCode: String,
        @c_2("city") city: String
    ): b_2
}
