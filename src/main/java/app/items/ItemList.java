/*
 * Stores a list of mediation configurations by reference. The context, the initial-values bundle
 * and the ad size given to the constructor are accepted but not kept.
 */
package app.items;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationConfiguration;

public class ItemList {
    public final List<MediationConfiguration> items;

    public ItemList(@RecentlyNonNull Context context, @RecentlyNonNull List<MediationConfiguration> items, @RecentlyNonNull Bundle initialValues, AdSize adSize) {
        this.items = items;
    }
}
