/*
 * Converts a JSON object with link_text and link_url into EventRelatedCampaign and back. Neither
 * property is required, since fromJson has no missing-property check. An empty object {} yields an
 * instance with both fields null, and unknown keys are skipped.
 */
package jp.co.valvilio.rakukatsu.app.data.dto;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiEventRelatedCampaignJsonAdapter extends NamedJsonAdapter<EventRelatedCampaign> {
  /**
   * Index 0 is link_text and index 1 is link_url, matching the case labels in fromJson.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("link_text", "link_url");

  public KotshiEventRelatedCampaignJsonAdapter() {
    super("KotshiJsonAdapter(EventRelatedCampaign)");
  }

  @Override
  public EventRelatedCampaign fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    String link_text = null;
    String link_url = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() != JsonReader.Token.NULL) {
            link_text = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        case 1: {
          if (reader.peek() != JsonReader.Token.NULL) {
            link_url = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        }
        // selectName does not consume an unmatched name, so the name is skipped along with its
        // value.
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    return new EventRelatedCampaign(link_text, link_url);
  }

  @Override
  public void toJson(JsonWriter writer, EventRelatedCampaign value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("link_text");
    writer.value(value.getLink_text());
    writer.name("link_url");
    writer.value(value.getLink_url());
    writer.endObject();
  }
}
