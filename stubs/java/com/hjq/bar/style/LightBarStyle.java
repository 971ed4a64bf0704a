// Stand-in for the hjq AndroidProject base/widget/title-bar modules (com.hjq, never published as a
// library): only the members this app calls, shrunk names included.
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * A title bar style: the drawables, sizes, paddings and views a title bar is built from. The app's
 * style gives every one, so they stay abstract here.
 */
public abstract class LightBarStyle {

    public abstract Drawable O(Context context);

    public abstract Drawable w(Context context);

    public abstract Drawable ia(Context context);

    public abstract Drawable ea(Context context);

    public abstract float x(Context context);

    public abstract float D(Context context);

    public abstract float Z(Context context);

    public abstract int fa(Context context);

    public abstract int R(Context context);

    public abstract int Q(Context context);

    public abstract int J(Context context);

    public abstract int T(Context context);

    public abstract TextView xc(Context context);

    public abstract TextView vc(Context context);

    public abstract TextView wc(Context context);
}
