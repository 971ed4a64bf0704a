/*
 * Supplies a RecyclerView with horizontal edge effects that keep the list redrawing while the
 * overscroll effect is pulled, released or still animating. Top and bottom edges fall back to the
 * default factory.
 */
package com.raldedor.jiebao.four.other;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BounceEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
    public Context mContext;
    public BounceEdgeEffectFactory(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
        // Each override calls super first and then invalidates the captured view, so the next
        // frame is drawn. Without this, the effect could stop partway through.
        EdgeEffect edgeEffect = new EdgeEffect(mContext) {
            @Override
            public void onRelease() {
                super.onRelease();
                view.invalidate();
            }

            @Override
            public void onPull(float deltaDistance, float displacement) {
                super.onPull(deltaDistance, displacement);
                view.invalidate();
            }

            @Override
            public boolean draw(Canvas canvas) {
                // The result from super.draw is returned unchanged. The extra invalidate only adds
                // frames while isFinished is false.
                boolean needInvalidate = super.draw(canvas);
                if (!isFinished()) {
                    view.invalidate();
                }
                return needInvalidate;
            }
        };

        // Only DIRECTION_LEFT and DIRECTION_RIGHT get the custom effect. For vertical directions,
        // the effect built above is never returned.
        if (direction == DIRECTION_LEFT || direction == DIRECTION_RIGHT) {
            return edgeEffect;
        } else {
            return super.createEdgeEffect(view, direction);
        }
    }

}
