// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): what a MagicIndicator shows and drives.
package net.lucode.hackware.magicindicator.abs;

/**
 * The content of a {@link net.lucode.hackware.magicindicator.MagicIndicator}: it receives the
 * page events of the pager the indicator is bound to.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
