/*
 * Declares the credential string a caller supplies for Basic authorisation.
 */
package com.estimote.indoorsdk.indoorsdk

interface CloudCredentials {
    val basicAuthorisation: String
}
