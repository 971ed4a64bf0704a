// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): only the members
// this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** Drawn over the navigator's titles; told the selected index and where each title lies. */
public interface IPagerIndicator {
    void onPageSelected(int index, List<Rect> titleBounds);
}
