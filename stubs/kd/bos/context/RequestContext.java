// Stand-in for the platform's per-request context: one per request thread, holding the request's trace id.
package kd.bos.context;

import java.util.UUID;

public class RequestContext {

    private static final ThreadLocal<RequestContext> CURRENT = new ThreadLocal<>();

    private final String traceId = UUID.randomUUID().toString().replace("-", "");

    /** The current thread's context, or null outside a request. */
    public static RequestContext get() {
        return CURRENT.get();
    }

    /** Starts a fresh context, with a new trace id, on the current thread. */
    public static RequestContext create() {
        RequestContext ctx = new RequestContext();
        CURRENT.set(ctx);
        return ctx;
    }

    public static void remove() {
        CURRENT.remove();
    }

    public String getTraceId() {
        return traceId;
    }
}
