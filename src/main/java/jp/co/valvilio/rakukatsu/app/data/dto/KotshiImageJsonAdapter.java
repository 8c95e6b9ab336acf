package jp.co.valvilio.rakukatsu.app.data.dto;

import app.nullcheck.a;
import app.nullcheck.b;

import java.io.IOException;

import q0.i.a.u;
import q0.i.a.z;

/**
 * Image requires both url and order_num; it has no optional fields.
 */
public final class KotshiImageJsonAdapter extends b<Image> {
    public static final u.a OPTIONS = u.a.a("url", "order_num");

    public KotshiImageJsonAdapter() {
        super("KotshiJsonAdapter(Image)");
    }

    @Override
    public Image fromJson(u reader) throws IOException {
        if (reader.o() == u.b.NULL) {
            return reader.m();
        }
        reader.b();
        String url = null;
        // order_num_set separates an order_num of 0 that was sent from one that was never sent,
        // since both leave order_num at 0.
        boolean order_num_set = false;
        int order_num = 0;
        while (reader.f()) {
            switch (reader.a(OPTIONS)) {
                case 0:
                    if (reader.o() != u.b.NULL) {
                        url = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 1:
                    if (reader.o() != u.b.NULL) {
                        order_num = reader.j();
                        order_num_set = true;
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
        StringBuilder exception_message = null;
        // Both checks run, so a missing url and a missing order_num are named in one message, url
        // first. A null counts as missing.
        if (url == null) {
            exception_message = a.a(null, "url");
        }
        if (!order_num_set) {
            exception_message = a.a(exception_message, "order_num");
        }
        if (exception_message == null) {
            return new Image(url, order_num);
        }
        throw new NullPointerException(exception_message.toString());
    }

    @Override
    public void toJson(z writer, Image value) throws IOException {
        if (value == null) {
            writer.g();
            return;
        }
        writer.b();
        writer.b("url");
        writer.d(value.getUrl());
        writer.b("order_num");
        // order_num is widened to long for writing; no value changes.
        writer.a((long) value.getOrder_num());
        writer.e();
    }
}
