/*
 * Reads and writes a payment object holding three optional integer amounts: gross_amount,
 * card_amount and use_point. Unlike the other adapters here, nothing is validated after reading.
 * Any missing or null amount simply stays null in the resulting Payment, and an empty object
 * yields a Payment with all three null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class KotshiPaymentJsonAdapter extends NamedJsonAdapter<Payment> {
    /**
     * Index order here is the case order in fromJson: gross_amount 0, card_amount 1, use_point 2.
     */
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of("gross_amount", "card_amount", "use_point");

    public KotshiPaymentJsonAdapter() {
        super("KotshiJsonAdapter(Payment)");
    }

    @Override
    public Payment fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        // All three amounts are boxed Integers, so null stands for missing and no *_set flags are
        // needed.
        Integer gross_amount = null;
        Integer card_amount = null;
        Integer use_point = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        gross_amount = reader.nextInt();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 1:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        card_amount = reader.nextInt();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 2:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        use_point = reader.nextInt();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                // An unmatched name is left in the reader by selectName, so it is skipped before
                // its value.
                case -1:
                    // unknown key: skip its name and value
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // No required check runs, so {} returns Payment(null, null, null). Amounts are taken as
        // given, with no sign or range check.
        return new Payment(gross_amount, card_amount, use_point);
    }

    @Override
    public void toJson(JsonWriter writer, Payment value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("gross_amount");
        // value(Number) writes JSON null for a null Integer, so absent amounts round-trip as null.
        writer.value(value.getGross_amount());
        writer.name("card_amount");
        writer.value(value.getCard_amount());
        writer.name("use_point");
        writer.value(value.getUse_point());
        writer.endObject();
    }
}
