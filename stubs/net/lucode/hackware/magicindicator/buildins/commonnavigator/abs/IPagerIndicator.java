// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the mark under the current title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of every title, in order, each time the strip is laid out. */
    void onPositionDataProvide(List<PositionData> dataList);
}
