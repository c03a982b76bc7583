/*
 * Shows one purchasable device in a waterfall list with its title, price text and first picture,
 * and opens that device's screen when the row is tapped. bindData stores the
 * TrainingItemDeviceResponse in a field that onClick later reads, so a click acts on the item
 * bound last. The context kept by the constructor is used for that click handling.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingItemDeviceResponse;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(layoutId = R.layout.vh_training_device_item)
public class TrainingDeviceVH extends WaterfallViewHolder2 implements View.OnClickListener {

    private SimpleDraweeView sdv_training_device;
    private TextView tv_device_name;
    private TextView tv_device_price;

    private TrainingItemDeviceResponse trainingItemDeviceResponse;

    private Context ctx;

    public TrainingDeviceVH(View itemView, Context context) {
        super(itemView);
        ctx = context;
        sdv_training_device = (SimpleDraweeView) itemView.findViewById(R.id.sdv_training_device);
        tv_device_name = (TextView) itemView.findViewById(R.id.tv_device_name);
        tv_device_price = (TextView) itemView.findViewById(R.id.tv_device_price);
        itemView.setOnClickListener(this);
    }

    /**
     * Holds the price text chosen on the latest bind.
     */
    String priceDisplay;

    @Override
    public void bindData(int position, Object data, Context context) {
        trainingItemDeviceResponse = (TrainingItemDeviceResponse) data;

        tv_device_name.setText(StringUtils2.nullToEmpty(trainingItemDeviceResponse.getItemTitle()));

        // A non-null UMP price takes precedence over the regular price. In either case its
        // getPriceDesc text is shown, with null turned into empty text.
        if (trainingItemDeviceResponse.getUmpPrice() == null) {
            priceDisplay = trainingItemDeviceResponse.getPrice().getPriceDesc();
        } else {
            priceDisplay = trainingItemDeviceResponse.getUmpPrice().getPriceDesc();
        }

        tv_device_price.setText(StringUtils2.nullToEmpty(priceDisplay));

        // Passes the first picture, together with the "?imageView2/1/w/160" option string, to
        // ImageLoader.
        ImageLoader.loadImage(sdv_training_device, trainingItemDeviceResponse.getPics().get(0), "?imageView2/1/w/160");
    }

    @Override
    public void onClick(View v) {
        // Logs event 71 with the item's Umeng params joined to its name, then navigates. The
        // resource id string is parsed to a long for the device intent, so it must hold a decimal
        // number.
        StatisticsUtils.onEvent(ctx, 71, "deviceItemName", trainingItemDeviceResponse.getUmengParams() + trainingItemDeviceResponse.getName());
        ctx.startActivity(IntentFactory.getDeviceIntent(Long.parseLong(trainingItemDeviceResponse.getResourceId()), ctx));
    }
}
