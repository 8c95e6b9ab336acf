/*
 * Persists TokenData entries in an encrypted preference store named token_cache, one entry per
 * token id. Each entry is a JSON array of three strings: token, tokenData, and validUntil as
 * decimal text. saveToken writes this layout and getToken reads it back in the same order,
 * returning null when an entry is absent or malformed. getAllTokens goes through every key and
 * keeps only the entries that parse.
 */
package app.user.tokens;

import android.content.Context;
import android.util.Log;

import app.store.EncryptedPrefs;
import app.store.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * {@link TokenStore} implementation persisted in the "token_cache" preference store.
 */
public final class TokenCache implements TokenStore {

  public static final Logger LOG = new Logger("TokenCache");

  /**
   * Gson needs this reified type to read the stored JSON array back as a List<String>.
   */
  public static final Type TOKEN_LIST_TYPE = new TypeToken<List<String>>() {}.getType();

  public final EncryptedPrefs store;

  public TokenCache(Context context) {
    store = new EncryptedPrefs(context, "token_cache");
  }

  /**
   * Reads the fields by position. An entry with invalid JSON, too few elements or a non-numeric
   * third element is logged and yields null instead of throwing. Example: ["abc","xyz","5000"]
   * gives token abc, tokenData xyz and validUntil 5000.
   */
  public TokenData getToken(String tokenId) {
    TokenData token = null;
    String serializedToken = store.get(tokenId, null);
    if (serializedToken != null) {
      try {
        ListIterator<String> tokenFields =
            ((List<String>) new Gson().fromJson(serializedToken, TOKEN_LIST_TYPE)).listIterator();
        token =
            new TokenData(
                tokenId,
                tokenFields.next(),
                tokenFields.next(),
                Long.valueOf(tokenFields.next()));
      } catch (JsonSyntaxException | NoSuchElementException | NumberFormatException e) {
        LOG.log(Log.ERROR, "Invalid token found with id:", tokenId, e);
      }
    } else {
      LOG.log(Log.DEBUG, "No token found with id:", tokenId);
    }
    return token;
  }

  /**
   * Overwrites any existing entry with the same tokenId.
   */
  public void saveToken(TokenData token) {
    String serializedToken =
        new Gson()
            .toJson(
                Arrays.asList(
                    token.token,
                    token.tokenData,
                    Long.valueOf(token.getValidUntil()).toString()));
    store.put(token.tokenId, serializedToken);
  }

  public List<TokenData> getAllTokens() {
    final Set<String> tokenIds = store.getAllKeys();
    final List<TokenData> tokens = new ArrayList<>(tokenIds.size());

    // Unreadable entries are skipped, so the result can be shorter than the key set.
    for (String tokenId : tokenIds) {
      if (getToken(tokenId) != null) {
        tokens.add(getToken(tokenId));
      }
    }

    return tokens;
  }
}
