/*
 * Finishes an authorization flow and reports the outcome to the caller through the PendingIntent
 * carried in the start intent. It reads the authorization response, client id, ephemeral key id
 * and serialized SessionRequest from that intent. It can ask another app's service for a client
 * assertion and wait for its broadcast reply, then runs a token exchange, replying with a
 * PendingSession or a typed error. When the code, client id or key pair is missing, it maps a
 * serialized authorization exception to an error instead. Work runs on the service's own IO scope,
 * which onDestroy cancels, and the reply paths end with stopSelf.
 */
package r10.one.auth

import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import authorization.AuthException
import authorization.AuthorizationResponse
import core.AccessDenied
import core.ClientAssertionReceiver
import core.InvalidClient
import core.InvalidRequest
import core.InvalidServerResponseError
import core.InvalidSession
import core.LoginRequired
import core.PendingSession
import core.ServerError
import core.UserAborted
import java.io.Serializable
import keys.EphemeralKeyStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONException
import r10.one.auth.idtoken.IDToken
import token.TokenExchange
import token.TokenResponse
import r10.one.auth.TokenResponseCallback

/**
 * Implements CoroutineScope by delegating to the scope field, so the launch in onStartCommand and
 * the cancel in onDestroy act on that one IO scope.
 */
internal class TokenRequestService : Service(), CoroutineScope {
  @JvmField
  val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  companion object

  /**
   * Joins the subject and a detail with ": ", using the server description unless it is null or
   * empty. For example, code "invalid_grant" with a null description gives "invalid_grant: Invalid
   * session".
   */
  private fun describeError(
      subject: String,
      responseDescription: String?,
      defaultDescription: String
  ): String {
    return subject + ": " + if (responseDescription.isNullOrEmpty()) {
      defaultDescription
    } else {
      responseDescription
    }
  }

  private fun Intent.attachError(error: Serializable): Intent =
      putExtra("r10.error", error)

  /**
   * Returning null means clients cannot bind; the service only handles start requests.
   */
  override fun onBind(intent: Intent?): IBinder? = null

  override fun onDestroy() {
    super.onDestroy()
    // cancels everything started on this service's scope
    cancel()
  }

  override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
    // A missing extra yields null, while malformed JSON is rethrown as IllegalArgumentException,
    // which escapes onStartCommand before anything is launched.
    val authResponse: AuthorizationResponse? = try {
      intent.getStringExtra("r10.one.auth.internal.openid.authorization.AuthorizationResponse")
          ?.let { AuthorizationResponse.fromJson(it) }
    } catch (e: JSONException) {
      throw IllegalArgumentException("Intent contains malformed auth response", e)
    }

    val clientId = intent.getStringExtra("key_client_id")
    val ephemeralKid = intent.getStringExtra("key_ephemeral_kid")
    // The "json" extra is required, because the cast throws when it is absent.
    val requestJson = intent.getStringExtra("json") as String
    val authExceptionString =
      intent.extras?.getString("r10.one.auth.internal.openid.authorization.AuthorizationException")

    // Decoding happens before launch, so bad request JSON fails synchronously, in the caller's
    // start call.
    val sessionRequest = Json.decodeFromString(SessionRequest.serializer(), requestJson)
    // The key pair is loaded only when a kid is supplied; a null pair sends the flow to the
    // exception-reporting branch.
    val ephemeralKeyPair = ephemeralKid?.let {
      EphemeralKeyStore.load(it, applicationContext)
    }

    val exchange: suspend CoroutineScope.() -> Unit = exchange@{
      // The exchange needs all three: an authorization code, a client id and the ephemeral key
      // pair. Otherwise the else branch reports the serialized authorization exception or the
      // missing inputs.
      if (authResponse?.authorizationCode != null && clientId != null && ephemeralKeyPair != null) {
        val cepk = ephemeralKeyPair.encodedPublicKey()
        // Suspends until the ClientAssertionReceiver resumes the continuation, or resumes at once
        // with null when the request names no assertion provider.
        val clientAssertion = suspendCoroutine<ClientAssertion?> { continuation ->
          val receiverRef = Ref.ObjectRef<ClientAssertionReceiver>()
          val provider = sessionRequest.clientAssertionProvider
          if (provider != null) {
            val assertionIntent = Intent(provider.action)
            assertionIntent.setComponent(ComponentName(provider.packageName, provider.className))
            assertionIntent.putExtra(provider.parametersKey, provider.parameters as Serializable)
            val receiver = ClientAssertionReceiver(
                sessionRequest,
                continuation,
                this@TokenRequestService,
                receiverRef
            )
            // The ref is filled before registration, so it already holds the receiver by the time
            // a broadcast can arrive.
            receiverRef.element = receiver
            // From API 33, registering for non-system broadcasts needs an export flag;
            // RECEIVER_EXPORTED lets the provider app's reply reach this receiver.
            if (Build.VERSION.SDK_INT >= 33) {
              registerReceiver(receiver, IntentFilter(provider.responseAction), Context.RECEIVER_EXPORTED)
            } else {
              registerReceiver(receiver, IntentFilter(provider.responseAction))
            }
            // The provider is started only after the receiver is registered, so its reply cannot
            // arrive unobserved.
            startService(assertionIntent)
          } else {
            continuation.resume(null)
          }
        }

        // With an assertion, the request carries its type and value plus r10_cepk; without one, it
        // carries only r10_cepk.
        val request = clientAssertion?.let {
          authResponse.createTokenExchangeRequest(
              mapOf(
                  "client_assertion_type" to it.type,
                  "client_assertion" to it.value,
                  "r10_cepk" to cepk
              )
          )
        }
            ?: authResponse.createTokenExchangeRequest(
                mapOf(
                    "r10_cepk" to cepk
                )
            )

        val tokenRequest = TokenExchange(
            request,
            object : TokenResponseCallback {
              override fun onTokenResponse(response: TokenResponse?, ex: AuthException?) {
                val responseIntent = Intent()
                val code = ex?.code
                // An exception with a null code is not treated as an error here; it falls through
                // to the token checks below. Known codes map as follows: invalid_client and
                // unauthorized_client become InvalidClient, invalid_grant becomes InvalidSession,
                // and any other code becomes InvalidServerResponseError.
                val errorIntent = if (ex != null && code != null) {
                  when (code) {
                    "invalid_client",
                    "unauthorized_client" -> {
                      responseIntent.attachError(
                          InvalidClient(
                              describeError(
                                  code,
                                  ex.errorDescription,
                                  "Invalid client"
                              )
                          )
                      )
                    }
                    "invalid_grant" -> {
                      responseIntent.attachError(
                          InvalidSession(
                              describeError(
                                  code,
                                  ex.errorDescription,
                                  "Invalid session"
                              )
                          )
                      )
                    }
                    else -> {
                      responseIntent.attachError(
                          InvalidServerResponseError(
                              describeError(
                                  code,
                                  ex.errorDescription,
                                  "Invalid server response"
                              )
                          )
                      )
                    }
                  }
                } else {
                  null
                }

                if (errorIntent == null) {
                  val idTokenString = response?.idToken
                  // A session needs the id token, access token and expiry all present; a response
                  // missing any of them is reported as InvalidServerResponseError.
                  if (response != null && idTokenString != null && response.accessToken != null && response.expiresAt != null) {
                    val idToken = IDToken(idTokenString)
                    val session = Token(response.accessToken!!, response.expiresAt!!)
                    responseIntent.putExtra(
                        "r10.pendingSession",
                        PendingSession(sessionRequest, session, idToken.keyId, ephemeralKeyPair.kid)
                    )
                  } else {
                    responseIntent.putExtra(
                        "r10.error",
                        InvalidServerResponseError("Server couldn't respond with an access token")
                    )
                  }
                }

                val bundle = intent.extras
                val pendingIntent = bundle?.getParcelable<PendingIntent>("key_pending_intent")
                // The reply goes to the caller's PendingIntent from the original start intent; if
                // that extra is absent, the result is dropped but the service still stops.
                pendingIntent?.send(this@TokenRequestService, 0, responseIntent)
                stopSelf()
              }
            }
        )

        // The token request runs with the service's context, so onDestroy's cancel reaches it too.
        tokenRequest.execute(coroutineContext)
      } else {
        // With neither exchange inputs nor a serialized exception, the caller receives a generic
        // missing-input error.
        if (authExceptionString == null) {
          val missingIntent = Intent().attachError(
              InvalidServerResponseError("Missing authorization code, client id or ephemeral key")
          )
          intent.extras?.getParcelable<PendingIntent>("key_pending_intent")
              ?.send(this@TokenRequestService, 0, missingIntent)
          stopSelf()
          return@exchange
        }

        val ex = Json.parseToJsonElement(authExceptionString)
        // Each field falls back to a default when absent: "Unknown Description", "Unknown Error"
        // and code -1.
        val desc = ex.jsonObject["errorDescription"]?.let { it.jsonPrimitive.content } ?: "Unknown Description"
        val err = ex.jsonObject["error"]?.let { it.jsonPrimitive.content } ?: "Unknown Error"
        val c = ex.jsonObject["code"]?.let { it.jsonPrimitive.int } ?: -1

        val responseIntent = Intent()
        // User cancellation is recognised by its numeric code and checked before the error string.
        if (c == AuthException.GeneralErrors.USER_CANCELED_AUTH_FLOW.exception.errorCode) {
          responseIntent.attachError(UserAborted(desc))
        } else {
          // Maps the error string to a typed error with the message "error: description". For
          // example, "temporarily_unavailable" becomes ServerError(503), and "consent_required"
          // becomes LoginRequired.
          responseIntent.attachError(
              when (err) {
                "server_error" -> ServerError(500, message = "$err: $desc")
                "temporarily_unavailable" -> ServerError(503, message = "$err: $desc")
                "access_denied" -> AccessDenied("$err: $desc")
                "login_required",
                "interaction_required",
                "consent_required",
                "account_selection_required" -> LoginRequired("$err: $desc")
                else -> {
                  // Prefix and suffix rules catch the remaining request errors. For example,
                  // "unsupported_response_type" becomes InvalidRequest, while "foo" becomes
                  // InvalidServerResponseError.
                  if (err.startsWith("invalid_") || err.endsWith("_not_supported") || err.startsWith(
                          "unsupported_"
                      )
                  ) {
                    InvalidRequest("$err: $desc")
                  } else {
                    InvalidServerResponseError("$err: $desc")
                  }
                }
              })
        }

        val bundle = intent.extras
        val pendingIntent = bundle?.getParcelable<PendingIntent>("key_pending_intent")
        pendingIntent?.send(this@TokenRequestService, 0, responseIntent)
        stopSelf()
      }
    }

    // launches the exchange on this service's scope with the default context and start mode
    launch(block = exchange)

    // If the process dies before stopSelf, the system restarts the service and redelivers the same
    // intent, so the whole flow runs again.
    return START_REDELIVER_INTENT
  }

}
