// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a title that knows its content bounds.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title whose content (its text) is narrower than the view; bounds are in the title's own
 * coordinates.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
