/*
 * Subclass of q0.c.a.m that creates GlideRequestBuilder instances as its builders and converts
 * options given to a(q0.c.a.u.f) into GlideRequestOptions before the superclass sees them.
 */
package app.model;

import android.content.Context;

public class GlideRequestManager extends q0.c.a.m {

    public GlideRequestManager(q0.c.a.e_2 glide, q0.c.a.r.h scope, q0.c.a.r.m node,
                               Context context) {
        super(glide, scope, node, context);
    }

    /**
     * Builds the subclass, passing the inherited fields a and b together with this manager.
     */
    @Override
    public q0.c.a.l a(Class resourceType) {
        return new GlideRequestBuilder<>(a, this, resourceType, b);
    }

    @Override
    public q0.c.a.l e() {
        return (GlideRequestBuilder) super.e();
    }

    @Override
    public q0.c.a.l f() {
        return (GlideRequestBuilder) super.f();
    }

    /**
     * Options of another class are copied into a new GlideRequestOptions through its a(q0.c.a.u.a)
     * overload, so through this method the superclass only receives GlideRequestOptions.
     */
    @Override
    public void a(q0.c.a.u.f options) {
        if (options instanceof GlideRequestOptions) {
            super.a(options);
        } else {
            super.a(new GlideRequestOptions().a(options));
        }
    }

    /**
     * Starts from f() and hands the string to the builder's a(String), which returns that same
     * builder.
     */
    @Override
    public q0.c.a.l a(String obj) {
        return (GlideRequestBuilder) f().a(obj);
    }

}
