// Stand-in for the AdMob SDK (not served by any registry): no ad network is reachable here, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class f extends View {
    private b_2 listener;

    public f(Context context) {
        super(context);
    }

    public void setAdSize(e_2 size) {
        setMinimumHeight(Math.round(size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String unitId) {}

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    public b_2 getAdListener() {
        return listener;
    }

    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            b_2 l = listener;
            if (l != null) {
                l.a(3);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no ad to show, the banner keeps to its minimum height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
