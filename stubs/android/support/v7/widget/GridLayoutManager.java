// Stand-in for the Android support library's GridLayoutManager (not served): spanCount columns in RecyclerView.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        // Unlike the library, this stub does not reject a spanCount below 1.
        super(context, 1, false); // vertical
        this.spanCount = spanCount;
    }
}
