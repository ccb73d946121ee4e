/*
 * Profile reply: success flag, error text, latest Android version, optional update flag and user.
 */
package com.galvato.plus.ui.activities.main

import com.galvato.plus.models.User

data class ProfileResponse(
        val success: Boolean,
        val error_message: String,
        val current_version_android: String,
        val updateIsRequired: Boolean?,
        val data: User?
)
