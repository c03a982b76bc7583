/*
 * Shows a list header row with a title, an optional description, an optional tag and a flag view.
 * Its data is a Builder that the caller fills with chained setters and passes straight in as the
 * row data. The constructor gives every row full width and a fixed height taken from the dp_50
 * dimension resource. bindData ignores data of any other type. The Builder getters replace empty
 * text with "" and an unset flag with false, so bindData decides visibility from emptiness alone.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

@TuoViewHolder(layoutId = R.layout.vh_common_list_header)
public class CommonListHeaderVH extends BaseWaterfallViewHolder {
    private TextView tvTitle;
    private TextView tvDesc;
    private View vBlackFlag;
    private TextView tvHeaderTag;

    public CommonListHeaderVH(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_title);
        tvDesc = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_desc);
        // The fixed height is applied here in code, so every header row has the same height
        // whatever its text.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(com.beltetor.solo.host.R.dimen.dp_50)));
        vBlackFlag = itemView.findViewById(com.beltetor.solo.host.R.id.v_black_flag);
        tvHeaderTag = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_header_tag);
    }

    @Override
    public void bindData(int position, Object data, Context mContext) {
        if (data != null && data instanceof CommonListHeaderVH.Builder) {
            CommonListHeaderVH.Builder vo = (CommonListHeaderVH.Builder) data;
            tvTitle.setText(vo.getTitle());
            if (vo.getOnDescClick() != null) {
                tvDesc.setOnClickListener(vo.getOnDescClick());
            }

            // getDesc never returns null, so emptiness is the only test. GONE frees the
            // description's space when there is no text.
            if (!TextUtils.isEmpty(vo.getDesc())) {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(vo.getDesc());
            } else {
                tvDesc.setVisibility(View.GONE);
            }
            // The tag follows the same rule as the description: it is shown only when its text is
            // non-empty, and GONE otherwise.
            if (!TextUtils.isEmpty(vo.getHeaderTag())) {
                tvHeaderTag.setText(vo.getHeaderTag());
                tvHeaderTag.setVisibility(View.VISIBLE);
            } else {
                tvHeaderTag.setVisibility(View.GONE);
            }

            if (vo.getOnItemClick() != null) {
                itemView.setOnClickListener(vo.getOnItemClick());
            }
            // INVISIBLE keeps the flag's space, so the rest of the row keeps the same position
            // whether or not the flag shows.
            vBlackFlag.setVisibility(vo.isShowBlackFlag() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    /**
     * The row's display values and click handlers. The Builder is itself the data object that
     * bindData receives; it does not produce another object. Each setter returns this so that
     * calls can be chained after createBuilder().
     */
    public static class Builder {
        private String title;
        private String desc;
        private View.OnClickListener onItemClick;
        /**
         * A boxed Boolean, so null stands for "never set"; isShowBlackFlag turns that into false.
         */
        private Boolean isShowBlackFlag;
        private String HeaderTag;
        private View.OnClickListener onDescClick;

        public String getTitle() {
            // Falls back to "" whenever StringUtils.isEmpty reports the stored title as empty, so
            // setText receives the fallback instead.
            return !StringUtils.isEmpty(title) ? title : "";
        }

        public CommonListHeaderVH.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getDesc() {
            return !StringUtils.isEmpty(desc) ? desc : "";
        }

        public CommonListHeaderVH.Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public View.OnClickListener getOnItemClick() {
            return onItemClick;
        }

        public CommonListHeaderVH.Builder setOnItemClick(View.OnClickListener onItemClick) {
            this.onItemClick = onItemClick;
            return this;
        }

        public Boolean isShowBlackFlag() {
            // Unboxes safely: a Builder that never called setShowBlackFlag reads as false, which
            // leaves the flag INVISIBLE.
            return isShowBlackFlag == null ? false : isShowBlackFlag;
        }

        public CommonListHeaderVH.Builder setShowBlackFlag(Boolean showBlackFlag) {
            isShowBlackFlag = showBlackFlag;
            return this;
        }

        public String getHeaderTag() {
            return !StringUtils.isEmpty(HeaderTag) ? HeaderTag : "";
        }

        public CommonListHeaderVH.Builder setHeaderTag(String headerTag) {
            HeaderTag = headerTag;
            return this;
        }

        public View.OnClickListener getOnDescClick() {
            return onDescClick;
        }

        public CommonListHeaderVH.Builder setOnDescClick(View.OnClickListener onDescClick) {
            this.onDescClick = onDescClick;
            return this;
        }

    }
}
