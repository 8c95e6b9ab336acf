package analytics.internal;

import java.lang.reflect.Type;

import org.json.JSONObject;

public final class JsonObjectSerializer implements q0.d.d.y<JSONObject> {

    public final static q0.d.d.v parser = new q0.d.d.v();

    @Override
    public q0.d.d.q a(JSONObject src, Type typeOfSrc, q0.d.d.x context) {
        return parser.a(src.toString());
    }
}
