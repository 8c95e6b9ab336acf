/*
 * Extends q0.c.a.l so that calls on it hand back this subclass. Nearly every override calls the
 * same method of the superclass and casts the result to GlideRequestBuilder, which throws
 * ClassCastException if the superclass returns an object of another class. Three overrides instead
 * ignore the superclass result and return this. Two others route elsewhere: one to the superclass
 * a_5, one to the two-argument a overload.
 */
package app.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class GlideRequestBuilder<TranscodeType> extends q0.c.a.l implements Cloneable {
    /**
     * Passes all four arguments to the superclass unchanged; GlideRequestManager.a(Class) creates
     * instances this way.
     */
    public GlideRequestBuilder(q0.c.a.e_2 glide, q0.c.a.m requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public q0.c.a.u.a e() {
        return (GlideRequestBuilder) super.e();
    }

    @Override
    public q0.c.a.u.a f() {
        return (GlideRequestBuilder) super.f();
    }

    @Override
    public q0.c.a.u.a g() {
        return (GlideRequestBuilder) super.g();
    }

    @Override
    public q0.c.a.u.a a(float value) {
        return (GlideRequestBuilder) super.a(value);
    }

    @Override
    public q0.c.a.u.a b(boolean flag) {
        return (GlideRequestBuilder) super.b(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(q0.c.a.q.m.k value) {
        return (GlideRequestBuilder) super.a(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b(int value) {
        return (GlideRequestBuilder) super.b(value);
    }

    /**
     * Narrows the copy to this class, so chained calls on the clone keep the subclass type.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public q0.c.a.u.a a(q0.c.a.j value) {
        return (GlideRequestBuilder) super.a(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b() {
        return (GlideRequestBuilder) super.b();
    }

    @Override
    public q0.c.a.u.a a(Drawable drawable) {
        return (GlideRequestBuilder) super.a(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(int value) {
        return (GlideRequestBuilder) super.a(value);
    }

    @Override
    public q0.c.a.u.a a(boolean flag) {
        return (GlideRequestBuilder) super.a(flag);
    }

    @Override
    public q0.c.a.u.a a(int first, int second) {
        return (GlideRequestBuilder) super.a(first, second);
    }

    @Override
    public q0.c.a.u.a a(q0.c.a.q.f value) {
        return (GlideRequestBuilder) super.a(value);
    }

    @Override
    public q0.c.a.u.a a(q0.c.a.q.g key, Object value) {
        return (GlideRequestBuilder) super.a(key, value);
    }

    @Override
    public q0.c.a.u.a a(Class type) {
        return (GlideRequestBuilder) super.a(type);
    }

    @Override
    public q0.c.a.u.a a(q0.c.a.q.o.b.j value) {
        return (GlideRequestBuilder) super.a(value);
    }

    @Override
    public q0.c.a.l a_5(q0.c.a.u.a options) {
        return (GlideRequestBuilder) super.a_5(options);
    }

    /**
     * Forwards to a_5 of the superclass rather than to its own a overload, so this method and the
     * a_5 override above end in the same superclass code.
     */
    @Override
    public q0.c.a.u.a a(q0.c.a.u.a options) {
        return (GlideRequestBuilder) super.a_5(options);
    }

    /**
     * Ignores what the superclass returns and hands back this instance, so the chain continues on
     * the same builder; the Object and String overloads below do the same.
     */
    @Override
    public q0.c.a.l a(q0.c.a.u.e_2 listener) {
        super.a(listener);
        return this;
    }

    @Override
    public q0.c.a.l a(Object value) {
        super.a(value);
        return this;
    }

    @Override
    public q0.c.a.l a(String value) {
        super.a(value);
        return this;
    }

    @Override
    public q0.c.a.l a(Integer value) {
        return (GlideRequestBuilder) super.a(value);
    }

    /**
     * Goes through the two-argument a overload with true as the second argument rather than
     * straight to the superclass, then casts its result.
     */
    @Override
    public q0.c.a.u.a a(q0.c.a.q.k value) {
        return (GlideRequestBuilder) a(value, true);
    }
}
