package app.ads;

/**
 * One shared instance; the completion result is ignored.
 */
public final class AppMetricaCallback implements g2.c_2 {
    public static final AppMetricaCallback instance = new AppMetricaCallback();

    @Override
    public final void a(g2.b_2 result) {
        // No action is taken on completion.
    }
}
