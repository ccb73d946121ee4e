/*
 * Read-only holder in which every field is nullable, so any field may be absent; success_billing,
 * simchurn, service_id and status are Int, and all the rest are String.
 */
package com.galvato.plus.ui.activities.payment.phone_operator

/**
 * Property names keep their underscores as written, so any name-based mapping must use these exact
 * spellings.
 */
data class User(
    val id: String?,
    val msisdn: String?,
    val date_debfree: String?,
    val date_finfree: String?,
    val subscription_date: String?,
    val unsubscription_date: String?,
    val first_broadcastbilling: String?,
    val last_broadcastbilling: String?,
    val first_successbilling: String?,
    val last_successbilling: String?,
    val success_billing: Int?,
    val simchurn: Int?,
    val date_simchurn: String?,
    val date_revsimchurn: String?,
    val create_at: String?,
    val last_status_update: String?,
    val service_id: Int?,
    val offre_id: String?,
    val status: Int?,
    val acquisition: String?,
    val type: String?,
    val partenaire_id: String?,
    val iss: String?,
    val state: String?,
    val expire_date: String?
)
