// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): where a badge is pinned.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    /** Horizontal: the badge's centre on the right edge of the title's content. */
    RIGHT_EDGE_CENTER_X,
    /** Vertical: the badge's centre on the title's vertical centre. */
    CENTER_Y
}
