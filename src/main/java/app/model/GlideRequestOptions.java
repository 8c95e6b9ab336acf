/*
 * Final subclass of q0.c.a.u.f. Most overrides call the superclass method of the same signature
 * and cast the result to GlideRequestOptions, throwing ClassCastException if another class comes
 * back. Two overrides differ: d() only sets the inherited flag t and returns this, and
 * a(q0.c.a.q.k) calls the two-argument a overload with true. GlideRequestManager uses the
 * a(q0.c.a.u.a) overload to turn options of any other class into this one.
 */
package app.model;

import android.graphics.drawable.Drawable;

public final class GlideRequestOptions extends q0.c.a.u.f implements Cloneable {
    @Override
    public q0.c.a.u.a b(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }

    /**
     * Covariant copy; the cast requires the superclass clone to keep the runtime class of this
     * object.
     */
    @Override
    public q0.c.a.u.a clone() {
        return (GlideRequestOptions) super.clone();
    }

    // only sets the base class flag, without calling the base implementation
    @Override
    public q0.c.a.u.a d() {
        t = true;
        return this;
    }

    @Override
    public q0.c.a.u.a e() {
        return (GlideRequestOptions) super.e();
    }

    @Override
    public q0.c.a.u.a f() {
        return (GlideRequestOptions) super.f();
    }

    @Override
    public q0.c.a.u.a g() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    public q0.c.a.u.a a(float value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    public q0.c.a.u.a b(int value) {
        return (GlideRequestOptions) super.b(value);
    }

    @Override
    public q0.c.a.u.a a(q0.c.a.q.m.k value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    public q0.c.a.u.a b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public q0.c.a.u.a a(q0.c.a.j value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    public q0.c.a.u.a a(Drawable drawable) {
        return (GlideRequestOptions) super.a(drawable);
    }

    @Override
    public q0.c.a.u.a a(int value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    public q0.c.a.u.a a(boolean flag) {
        return (GlideRequestOptions) super.a(flag);
    }

    @Override
    public q0.c.a.u.a a(int first, int second) {
        return (GlideRequestOptions) super.a(first, second);
    }

    @Override
    public q0.c.a.u.a a(q0.c.a.q.f value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    public q0.c.a.u.a a(q0.c.a.q.g key, Object value) {
        return (GlideRequestOptions) super.a(key, value);
    }

    @Override
    public q0.c.a.u.a a(Class type) {
        return (GlideRequestOptions) super.a(type);
    }

    @Override
    public q0.c.a.u.a a(q0.c.a.q.o.b.j value) {
        return (GlideRequestOptions) super.a(value);
    }

    /**
     * Declares GlideRequestOptions as the return type, so GlideRequestManager can pass the result
     * straight to its superclass.
     */
    @Override
    public GlideRequestOptions a(q0.c.a.u.a<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public q0.c.a.u.a a() {
        return (GlideRequestOptions) super.a();
    }

    /**
     * Goes through the two-argument a overload with true rather than directly to the superclass.
     */
    @Override
    public q0.c.a.u.a a(q0.c.a.q.k value) {
        return (GlideRequestOptions) a(value, true);
    }
}
