package app.core.account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Representation of one account record.
 */
public class AccountInfo implements Comparable
{
    public final String userId;
    public final Map<String, String> infoFields;
    public final long lastModified;

    /**
     * The map is copied, so later changes to the caller's map never show here. A null map becomes
     * an empty map. userId must be non-null, or equals, hashCode and compareTo throw.
     */
    public AccountInfo(String userId, Map<String, String> infoFields, final long lastModified)
    {
        this.userId = userId;
        this.infoFields = infoFields != null ? new HashMap<>(infoFields) : Collections.<String, String>emptyMap();
        this.lastModified = lastModified;
    }

    /**
     * Returns the user id.
     */
    public String getUserId()
    {
        return userId;
    }

    @Override
    public int compareTo(Object another)
    {
        AccountInfo other = (AccountInfo)another;
        // The operands are swapped to sort newest first. For example, lastModified 200 orders
        // before 100. Ties fall back to ascending userId.
        int result = Long.valueOf(other.lastModified).compareTo(lastModified);
        if (result == 0) {
            result = userId.compareTo(other.userId);
            if (result == 0) {
                result = Integer.compare(infoFields.hashCode(), other.infoFields.hashCode());
                if (result == 0 && !infoFields.equals(other.infoFields)) {
                    result = sortedFields(infoFields).compareTo(sortedFields(other.infoFields));
                }
            }
        }
        return result;
    }

    private static String sortedFields(Map<String, String> fields)
    {
        List<String> entries = new ArrayList<>();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            entries.add(String.valueOf(e.getKey()) + '\u0000' + String.valueOf(e.getValue()));
        }
        Collections.sort(entries);
        return entries.toString();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountInfo that = (AccountInfo)o;

        return lastModified == that.lastModified
                && userId.equals(that.userId)
                && infoFields.equals(that.infoFields);

    }

    @Override
    public int hashCode()
    {
        int result = userId.hashCode();
        result = 31 * result + infoFields.hashCode();
        result = 31 * result + Long.valueOf(lastModified).hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("AccountInfo{");
        sb.append("userId=").append(userId);
        sb.append(", infoFields=").append(infoFields);
        sb.append(", lastModified=").append(lastModified);
        sb.append("}");
        return sb.toString();
    }
}
