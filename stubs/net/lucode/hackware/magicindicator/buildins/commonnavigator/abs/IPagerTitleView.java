// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): one title of the strip.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title is told when its page becomes the current one or stops being it, and how far a swipe
 * has taken it away from (leave) or towards (enter) the current position, from 0 to 1.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
