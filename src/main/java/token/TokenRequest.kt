package token

/**
 * Form parameters to post to a token endpoint.
 */
class TokenRequest(val endpoint: String, val parameters: Map<String, String>)
