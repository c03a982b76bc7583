/*
 * Binds a waterfall item's opus description into an emoji-capable text view and opens an opus
 * screen when that text is tapped. The click listener is set once in the constructor and reads
 * waterfallResponse at tap time, so it targets whichever item bindData stored last.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.WaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.AtTextParser;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

public class DescViewHolder extends BaseWaterfallViewHolder {
	public TextView atUser;
	public WaterfallResponse waterfallResponse;
	public EmojiconTextView desc;
	public String temp;

	public DescViewHolder(View convertView,final Context ctx) {
		super(convertView);
		desc = (EmojiconTextView) convertView.findViewById(R.id.desc);

		desc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = IntentUtils.getEmptyOpusIntent(waterfallResponse.getOpusInfo().getOpusId(),ctx);
				ctx.startActivity(intent);
			}
		});
	}

	@Override
	public void bindData(int position, Object object, Context activity) {
		this.waterfallResponse = (WaterfallResponse) object;
		// When opus info is null, neither branch runs, so desc keeps the text and visibility of
		// the previously bound item.
		if(waterfallResponse.getOpusInfo()!=null) {
			if (StringUtils2.isNotEmpty(waterfallResponse.getOpusInfo().getOpusDesc())) {
				// AtTextParser.parseDesc gets the opus id together with the raw description, and
				// its result is what the view shows.
				desc.setText(AtTextParser.parseDesc(waterfallResponse.getOpusInfo().getOpusId(), waterfallResponse.getOpusInfo().getOpusDesc()));
				desc.setVisibility(View.VISIBLE);
			}else {
				desc.setVisibility(View.GONE);
			}
		}
	}
}
