/*
 * Wraps a single redirect URL string in an immutable value.
 */
package com.galvato.plus.models

data class USSDLandingPageUrl(val redirectUrl: String) {
}
