package app.core.account;

import app.core.LoginException;

/**
 * Exception thrown when an op is directed to an account that does not exist.
 */
public class AccountNotFoundException extends LoginException
{
    /**
     * Extends LoginException, so handlers for LoginException also catch this.
     */
    public AccountNotFoundException(String message)
    {
        super(message);
    }
}
