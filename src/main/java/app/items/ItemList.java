package app.items;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

import l2.f_2;

/**
 * Keeps the caller's list itself rather than a copy, so later changes to it show through.
 */
public class ItemList {
    public final List<f_2> items;

    public ItemList(@RecentlyNonNull Context context, @RecentlyNonNull List<f_2> items, @RecentlyNonNull Bundle initialValues, b2.f_2 adSize) {
        this.items = items;
    }
}
