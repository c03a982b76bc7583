/*
 * Returns "vh_mainpage_template_2", the layout that TemplateLayout2ViewHolder's annotation names.
 */
package com.beltetor.solo.view.main.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TemplateLayout2ViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_mainpage_template_2";
    }
}
