package r10.one.auth

/**
 * Client assertion handed over by another app, sent as client_assertion_type and client_assertion.
 */
class ClientAssertion(val type: String, val value: String)
