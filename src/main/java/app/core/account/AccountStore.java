package app.core.account;

/**
 * Encapsulation for the secure account store.
 *
 * Use {@link AccountStoreFactory#create(android.content.Context)} for obtaining an instance.
 */
public interface AccountStore
{
}
