package jp.co.valvilio.rakukatsu.app.data.dto;

import app.nullcheck.a;
import app.nullcheck.b;

import java.io.IOException;

import q0.i.a.u;
import q0.i.a.z;

/**
 * Both role and instructor_name are required. If either is absent or null, the whole read fails.
 */
public final class KotshiInstructorsJsonAdapter extends b<Instructors> {
    public static final u.a OPTIONS = u.a.a("role", "instructor_name");

    public KotshiInstructorsJsonAdapter() {
        super("KotshiJsonAdapter(Instructors)");
    }

    @Override
    public Instructors fromJson(u reader) throws IOException {
        if (reader.o() == u.b.NULL) {
            return reader.m();
        }
        reader.b();
        String role = null;
        // The JSON key is instructor_name, but the failure message below names this field
        // instructorName.
        String instructorName = null;
        while (reader.f()) {
            switch (reader.a(OPTIONS)) {
                case 0:
                    if (reader.o() != u.b.NULL) {
                        role = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 1:
                    if (reader.o() != u.b.NULL) {
                        instructorName = reader.n();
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
        // An empty string passes; only an absent or null value fails.
        if (role == null) {
            exception_message = a.a(null, "role");
        }
        if (instructorName == null) {
            exception_message = a.a(exception_message, "instructorName");
        }
        if (exception_message == null) {
            return new Instructors(role, instructorName);
        }
        throw new NullPointerException(exception_message.toString());
    }

    @Override
    public void toJson(z writer, Instructors value) throws IOException {
        if (value == null) {
            writer.g();
            return;
        }
        writer.b();
        writer.b("role");
        writer.d(value.getRole());
        writer.b("instructor_name");
        writer.d(value.getInstructorName());
        writer.e();
    }
}
