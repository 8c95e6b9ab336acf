/*
 * Hands out account stores: every create call builds a fresh AccountStoreImpl over the given
 * Context, with no caching between calls.
 */
package app.core.account;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * Factory for the secure account store.
 */
@Deprecated
public class AccountStoreFactory
{
    private static final Pattern LEGAL_USER_ID = Pattern.compile("[a-zA-Z0-9_\\-]+");

    public static AccountStore create(final Context ctx)
    {
        return new AccountStoreImpl(ctx);
    }
}
