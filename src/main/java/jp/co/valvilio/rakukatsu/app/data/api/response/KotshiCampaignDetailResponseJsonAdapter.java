/*
 * Converts between the JSON campaign-detail object and CampaignDetailResponse, in both directions,
 * for Moshi. fromJson walks the object's members once, matching each name against OPTIONS by index
 * and keeping each value in a local. Only after the whole object is consumed does it check the
 * required members and call the constructor. toJson writes all twenty-two members under the same
 * keys that fromJson looks for. The two list members are handled by list adapters that the
 * constructor builds once from the given Moshi and every call then reuses.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;

/**
 * JsonAdapter for {@link CampaignDetailResponse}.
 */
public final class KotshiCampaignDetailResponseJsonAdapter
        extends NamedJsonAdapter<CampaignDetailResponse> {

    /**
     * The order of names here sets the index that selectName returns, so each name's position must
     * match its case label in fromJson: "id" is 0 and "banners" is 21. Inserting a name in the
     * middle shifts every later case.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "id",
            "title",
            "image_url",
            "image_description",
            "overview",
            "entry_period",
            "campaign_period",
            "condition",
            "target",
            "reward",
            "caution",
            "fee",
            "is_entry_period",
            "entry_period_status",
            "is_campaign_period",
            "campaign_period_status",
            "deeplink",
            "entry_next_link_text",
            "annotation",
            "entry_flag",
            "optional_items",
            "banners"
    );

    /**
     * Reads and writes optional_items as a JSON array of OptionItemResponse. It is built from a
     * parameterized List type so that Moshi knows the element type despite erasure.
     */
    private final JsonAdapter<List<OptionItemResponse>> adapter0;
    /**
     * Same as adapter0, but for the banners array with BannersDetailResponse elements.
     */
    private final JsonAdapter<List<BannersDetailResponse>> adapter1;

    public KotshiCampaignDetailResponseJsonAdapter(Moshi moshi) {
        // The string becomes the name NamedJsonAdapter reports for this adapter.
        super("KotshiJsonAdapter(CampaignDetailResponse)");
        // Both list adapters are requested once here rather than on each call. The Moshi instance
        // must be able to supply adapters for both element types, or construction fails.
        this.adapter0 = moshi.adapter(Types.newParameterizedType(List.class, OptionItemResponse.class));
        this.adapter1 = moshi.adapter(Types.newParameterizedType(List.class, BannersDetailResponse.class));
    }

    @Override
    public CampaignDetailResponse fromJson(JsonReader reader) throws IOException {
        // A JSON null in place of the whole object is consumed and returned as a null result,
        // before any required-field check runs.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        // Locals start at the Java defaults. A primitive default such as id 0 cannot be told apart
        // from a real 0, which is why the has-flags below exist. Reference locals left null stay
        // null in the result unless the checks after the loop reject them.
        int id = 0;
        String title = null;
        String imageUrl = null;
        String imageDescription = null;
        String overview = null;
        String entryPeriod = null;
        String campaignPeriod = null;
        String condition = null;
        String target = null;
        String reward = null;
        String caution = null;
        // Boxed so that an absent or null fee reaches the constructor as null instead of 0.
        Integer fee = null;
        boolean isEntryPeriod = false;
        String entryPeriodStatus = null;
        boolean isCampaignPeriod = false;
        String campaignPeriodStatus = null;
        String deeplink = null;
        String entryNextLinkText = null;
        String annotation = null;
        // Boxed for the same reason as fee: a missing entry_flag stays null rather than becoming
        // false.
        Boolean entryFlag = null;
        List<OptionItemResponse> optionalItems = null;
        List<BannersDetailResponse> banners = null;

        // Each flag is set only when a non-null value was actually read. A JSON null for id,
        // is_entry_period or is_campaign_period leaves its flag false and is reported the same way
        // as a missing key.
        boolean hasId = false;
        boolean hasIsEntryPeriod = false;
        boolean hasIsCampaignPeriod = false;

        // Members may come in any order and may repeat. Each case simply assigns, so a repeated
        // name overwrites the earlier value.
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns the OPTIONS index of the next member name. When the name matches
            // none it returns -1 and leaves the name unread for the default branch.
            switch (reader.selectName(OPTIONS)) {
                // Each scalar case peeks first. A JSON null is consumed and ignored, leaving the
                // local at its default. Any other token is read with the typed method, which
                // throws on a mismatched token such as true where a number is expected.
                case 0: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // nextInt throws for a number that is not an exact int, such as 1.5 or
                        // 3000000000.
                        id = reader.nextInt();
                        hasId = true;
                    }
                    break;
                }
                case 1: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        title = reader.nextString();
                    }
                    break;
                }
                case 2: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        imageUrl = reader.nextString();
                    }
                    break;
                }
                case 3: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        imageDescription = reader.nextString();
                    }
                    break;
                }
                case 4: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        overview = reader.nextString();
                    }
                    break;
                }
                case 5: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        entryPeriod = reader.nextString();
                    }
                    break;
                }
                case 6: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        campaignPeriod = reader.nextString();
                    }
                    break;
                }
                case 7: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        condition = reader.nextString();
                    }
                    break;
                }
                case 8: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        target = reader.nextString();
                    }
                    break;
                }
                case 9: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        reward = reader.nextString();
                    }
                    break;
                }
                case 10: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        caution = reader.nextString();
                    }
                    break;
                }
                case 11: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // Unlike id, fee has no has-flag, so a missing or null fee is accepted and
                        // passed on as null.
                        fee = reader.nextInt();
                    }
                    break;
                }
                case 12: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        isEntryPeriod = reader.nextBoolean();
                        hasIsEntryPeriod = true;
                    }
                    break;
                }
                case 13: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        entryPeriodStatus = reader.nextString();
                    }
                    break;
                }
                case 14: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        isCampaignPeriod = reader.nextBoolean();
                        hasIsCampaignPeriod = true;
                    }
                    break;
                }
                case 15: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        campaignPeriodStatus = reader.nextString();
                    }
                    break;
                }
                case 16: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        deeplink = reader.nextString();
                    }
                    break;
                }
                case 17: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        entryNextLinkText = reader.nextString();
                    }
                    break;
                }
                case 18: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        annotation = reader.nextString();
                    }
                    break;
                }
                case 19: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // entry_flag is optional: a null or absent value both give a null Boolean.
                        entryFlag = reader.nextBoolean();
                    }
                    break;
                }
                case 20: {
                    // There is no null peek here; the list adapter receives the token itself. If
                    // it returns null, the check after the loop rejects it, so "optional_items":
                    // null then fails just like a missing key.
                    optionalItems = adapter0.fromJson(reader);
                    break;
                }
                case 21: {
                    banners = adapter1.fromJson(reader);
                    break;
                }
                // Unknown members are discarded. skipName consumes the unmatched name that
                // selectName left behind, then skipValue drops its value, including any nested
                // object or array.
                default: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
            }
        }
        // Every validation below runs after the closing brace is consumed, so even when an
        // exception follows, the reader is already past the whole object.
        reader.endObject();

        // The builder stays null while nothing is missing. Each failing check appends a field name
        // to the same builder, so one exception lists every missing field. For
        // {"id":1,"is_entry_period":true} the message names is_campaign_period, optional_items and
        // banners, in that order.
        StringBuilder sb = null;
        if (!hasId) {
            sb = KotshiUtils.appendNullableError(sb, "id");
        }
        if (!hasIsEntryPeriod) {
            sb = KotshiUtils.appendNullableError(sb, "is_entry_period");
        }
        if (!hasIsCampaignPeriod) {
            sb = KotshiUtils.appendNullableError(sb, "is_campaign_period");
        }
        if (optionalItems == null) {
            sb = KotshiUtils.appendNullableError(sb, "optional_items");
        }
        if (banners == null) {
            sb = KotshiUtils.appendNullableError(sb, "banners");
        }
        // The error is a NullPointerException, not a JsonDataException, so code that catches only
        // JsonDataException will not catch it.
        if (sb != null) {
            throw new NullPointerException(sb.toString());
        }

        // Arguments must follow the constructor's parameter order. Swapping two String arguments,
        // such as condition and target, would still compile and silently mix up the fields.
        return new CampaignDetailResponse(
                id,
                title,
                imageUrl,
                imageDescription,
                overview,
                entryPeriod,
                campaignPeriod,
                condition,
                target,
                reward,
                caution,
                fee,
                isEntryPeriod,
                entryPeriodStatus,
                isCampaignPeriod,
                campaignPeriodStatus,
                deeplink,
                entryNextLinkText,
                annotation,
                entryFlag,
                optionalItems,
                banners
        );
    }

    /**
     * Writes every member in OPTIONS order, including null ones. Whether a null member appears in
     * the output or is dropped depends on the writer's serializeNulls setting.
     */
    @Override
    public void toJson(JsonWriter writer, CampaignDetailResponse value) throws IOException {
        // A null value is written as JSON null, not as an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }

        // Key strings here must match the OPTIONS names exactly, or fromJson would skip them as
        // unknown when reading this output back.
        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        writer.name("title");
        writer.value(value.getTitle());
        writer.name("image_url");
        writer.value(value.getImage_url());
        writer.name("image_description");
        writer.value(value.getImage_description());
        writer.name("overview");
        writer.value(value.getOverview());
        writer.name("entry_period");
        writer.value(value.getEntry_period());
        writer.name("campaign_period");
        writer.value(value.getCampaign_period());
        writer.name("condition");
        writer.value(value.getCondition());
        writer.name("target");
        writer.value(value.getTarget());
        writer.name("reward");
        writer.value(value.getReward());
        writer.name("caution");
        writer.value(value.getCaution());
        writer.name("fee");
        // A boxed Integer resolves to the Number overload, so a null fee writes null instead of
        // failing on unboxing.
        writer.value(value.getFee());
        writer.name("is_entry_period");
        writer.value(value.is_entry_period());
        writer.name("entry_period_status");
        writer.value(value.getEntry_period_status());
        writer.name("is_campaign_period");
        writer.value(value.is_campaign_period());
        writer.name("campaign_period_status");
        writer.value(value.getCampaign_period_status());
        writer.name("deeplink");
        writer.value(value.getDeeplink());
        writer.name("entry_next_link_text");
        writer.value(value.getEntry_next_link_text());
        writer.name("annotation");
        writer.value(value.getAnnotation());
        writer.name("entry_flag");
        // The Boolean overload handles a null entryFlag by writing null.
        writer.value(value.getEntry_flag());
        writer.name("optional_items");
        // The lists are written by the same adapters that read them, so the element shapes match
        // what fromJson expects.
        adapter0.toJson(writer, value.getOptional_items());
        writer.name("banners");
        adapter1.toJson(writer, value.getBanners());
        writer.endObject();
    }
}
