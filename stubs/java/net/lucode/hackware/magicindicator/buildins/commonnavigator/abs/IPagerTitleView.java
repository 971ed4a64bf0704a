// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): only the members
// this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title in the navigator's row, told when it is selected and how far it enters or leaves. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
