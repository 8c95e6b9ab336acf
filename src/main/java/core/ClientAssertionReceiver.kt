package core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import r10.one.auth.ClientAssertion
import r10.one.auth.SessionRequest

/**
 * Receives the client assertion another app answers with and resumes the waiting token exchange
 * once; the answer carries "client_assertion_type" and "client_assertion" extras, and a missing
 * one resumes it with null.
 */
class ClientAssertionReceiver(
    val request: SessionRequest,
    private val continuation: Continuation<ClientAssertion?>,
    private val context: Context,
    private val self: Ref.ObjectRef<ClientAssertionReceiver>
) : BroadcastReceiver() {

    private var resumed = false

    override fun onReceive(receiverContext: Context, intent: Intent) {
        if (resumed) return
        resumed = true
        self.element?.let { context.unregisterReceiver(it) }
        val type = intent.getStringExtra("client_assertion_type")
        val value = intent.getStringExtra("client_assertion")
        continuation.resume(if (type != null && value != null) ClientAssertion(type, value) else null)
    }
}
