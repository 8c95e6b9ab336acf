/*
 * Immutable record of one stored token: its id, the token, extra token data and an expiry time.
 * The constructor rejects null strings. Equality and hashing use only tokenId and token, so two
 * records that differ only in tokenData or validUntil are equal.
 */
package app.user.tokens;

public final class TokenData {
  public final String tokenId;
  public final String token;
  public final String tokenData;
  public final long validUntil;

  public TokenData(String tokenId, String token, String tokenData, long validUntil) {
    if (tokenId == null) {
      throw new NullPointerException();
    }
    if (token == null) {
      throw new NullPointerException();
    }
    if (tokenData == null) {
      throw new NullPointerException();
    }

    this.tokenId = tokenId;
    this.token = token;
    this.tokenData = tokenData;
    this.validUntil = validUntil;
  }

  public long getValidUntil() {
    return validUntil;
  }

  /**
   * Compared against System.currentTimeMillis, so validUntil is in epoch milliseconds. A token
   * already counts as expired at the exact millisecond of validUntil.
   */
  public boolean isExpired() {
    return System.currentTimeMillis() >= validUntil;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof TokenData)) {
      return false;
    }

    final TokenData tokenData = (TokenData) o;

    return token.equals(tokenData.token) && tokenId.equals(tokenData.tokenId);
  }

  @Override
  public int hashCode() {
    int result = tokenId.hashCode();
    result = 31 * result + token.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "TokenData{"
        + "tokenId='"
        + tokenId
        + '\''
        + ", token='"
        + token
        + '\''
        + ", tokenData='"
        + tokenData
        + '\''
        + ", validUntil="
        + validUntil
        + '}';
  }
}
