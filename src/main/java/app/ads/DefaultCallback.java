/*
 * Holds one shared instance of an empty NotRequiredOptions type with no members.
 */
package app.ads;

import com.google.android.gms.common.api.Api;

public final class DefaultCallback implements Api.ApiOptions.NotRequiredOptions {
    public static final DefaultCallback instance = new DefaultCallback();
}
