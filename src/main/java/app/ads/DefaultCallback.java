package app.ads;

/**
 * It has no state, so one shared instance serves every caller.
 */
public final class DefaultCallback implements v1.c_2.a_2.a_3 {
    public static final DefaultCallback instance = new DefaultCallback();
}
