package analytics.internal;

import android.content.Context;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * A CookieManager backed by a persistent cookie store that wraps the current default store.
 *
 */
public final class PersistentCookieManager extends CookieManager {
	public PersistentCookieManager(Context context) {
		// This wraps the current default store if there is a CookieManager, otherwise a new
		// in-memory store. ACCEPT_ORIGINAL_SERVER rejects cookies whose domain doesn't match the
		// responding host.
		super(new PersistentCookieStore(((CookieHandler.getDefault() instanceof CookieManager) ?
			((CookieManager) CookieHandler.getDefault()).getCookieStore() :
			new CookieManager().getCookieStore()),
			context),
			CookiePolicy.ACCEPT_ORIGINAL_SERVER);
		}
	}
