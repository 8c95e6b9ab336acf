package jp.co.valvilio.rakukatsu.app.data.dto;

import app.nullcheck.b;

import java.io.IOException;

import q0.i.a.u;
import q0.i.a.z;

/**
 * Every Payment field is optional. Absent or null keys leave the matching Integer null, and no
 * exception is thrown, unlike the other adapters here.
 */
public final class KotshiPaymentJsonAdapter extends b<Payment> {
    public static final u.a OPTIONS = u.a.a("gross_amount", "card_amount", "use_point");

    public KotshiPaymentJsonAdapter() {
        super("KotshiJsonAdapter(Payment)");
    }

    @Override
    public Payment fromJson(u reader) throws IOException {
        if (reader.o() == u.b.NULL) {
            return reader.m();
        }
        reader.b();
        // Boxed Integers keep "not sent" apart from 0. For example, {"gross_amount":0} gives
        // gross_amount 0, while card_amount and use_point stay null.
        Integer gross_amount = null;
        Integer card_amount = null;
        Integer use_point = null;
        while (reader.f()) {
            switch (reader.a(OPTIONS)) {
                case 0:
                    if (reader.o() != u.b.NULL) {
                        gross_amount = reader.j();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 1:
                    if (reader.o() != u.b.NULL) {
                        card_amount = reader.j();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 2:
                    if (reader.o() != u.b.NULL) {
                        use_point = reader.j();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case -1:
                    // unknown key: skip its name and value
                    reader.l();
                    reader.D();
                    break;
            }
        }
        reader.d();
        return new Payment(gross_amount, card_amount, use_point);
    }

    @Override
    public void toJson(z writer, Payment value) throws IOException {
        if (value == null) {
            writer.g();
            return;
        }
        // All three keys are written even when their value is null.
        writer.b();
        writer.b("gross_amount");
        writer.a(value.getGross_amount());
        writer.b("card_amount");
        writer.a(value.getCard_amount());
        writer.b("use_point");
        writer.a(value.getUse_point());
        writer.e();
    }
}
