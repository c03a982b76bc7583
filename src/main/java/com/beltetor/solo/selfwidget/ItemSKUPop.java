/*
 * Shows a bottom popup where the shopper picks one option for each specification type of an item,
 * then a quantity, and then goes on to order confirmation. The constructor builds the views and
 * requests the item's specs. When that request succeeds, initResultMap turns every in-stock SKU
 * into lookup keys in allSku, dataAssembly builds one option row per spec type, and show displays
 * the popup. Each option click updates selectedArr and unSelectedIndexList and calls
 * resetSpecCbEnable. That method enables or disables options through resetSpecStatus and, once
 * every type has a choice, picks selectedItem and caps the counter through setNumWidget. The
 * confirm button reads the resulting selected flag and selectedItem.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemPromotionResponse;
import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.dto.ItemSkuSpecsDesc;
import com.beltetor.solo.dto.ItemSpecResponse;
import com.beltetor.solo.dto.SpecTypeResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 专用于商品的pop
 */
public class ItemSKUPop {
    private Context context;
    private Dialog dialog;
    private TextView tv_skuItemDes;

    /**
     * Spec type names joined by commas, shown in the prompt while nothing is chosen; it is built
     * once, when the specs arrive.
     */
    private StringBuilder itemDesDefaultBuilder = new StringBuilder();
    private String itemName;
    /**
     * Id of the option being tested; resetSpecStatus reads it to find the checkbox, so it must be
     * set before each call.
     */
    private String specTag;
    /**
     * One slot per spec type, by row index: the chosen option id, or null or empty while that type
     * has no choice.
     */
    private String[] selectedArr;
    /**
     * True only while every spec type has a choice; the confirm button checks it.
     */
    private boolean selected = false;

    /**
     * Lowest-to-highest in-stock price text, or a single price when they are equal; it stays null
     * if no SKU is in stock.
     */
    private String itemPriceDes;

    private List<SpecTypeResponse> specTypes;
    private List<IdNamePair> specs;

    /**
     * Maps each in-stock SKU's full key, and every partial combination of its option ids, to the
     * SKU, so one lookup tells whether a partial choice can still be completed.
     */
    private HashMap<String, ItemSkuResponse> allSku = new HashMap<>();
    /**
     * Indices of spec types that have no choice yet; an empty list means the selection is
     * complete.
     */
    private ArrayList<Integer> unSelectedIndexList = new ArrayList<>();

    private PopupWindow popWindow;
    private View contentView;
    private ImageView iv_skuCloseBtn;
    private LayoutInflater inflater;
    private TextView tv_skuItemPrice;
    private TextView tv_skuPopUperLimitDes;
    private SimpleDraweeView sd_skuItemIcon;
    private TuoOrderItemCounter widget_itemSkuCounter;
    private ItemSkuResponse selectedItem;

    private Button confirm_btn;
    private LinearLayout radioGroupContainer;
    StringBuilder selectedItemBuilder;

    private StringBuilder descBuilder;
    private StringBuilder optionKeyBuilder;
    ArrayList<ItemSkuSpecsDesc> selectedItemSpecsDescList = new ArrayList<>();
    private String itemPic;
    /**
     * Null means no limit from that source; setNumWidget takes the smallest of the limits present
     * and the SKU stock.
     */
    private Integer maxBuyNum = null;
    private Integer promotionQuantity = null;


    /**
     * The context must be a TuoActivity for the progress calls and an Activity for show; the popup
     * only appears after the spec request succeeds.
     */
    public ItemSKUPop(final Context context, final ItemInfo itemDto, final ItemPromotionResponse promotionInfo) {
        this.context = context;
        this.itemName = itemDto.getItemTitle();
        if (CollectionUtils.isNotEmpty(itemDto.getPics())) {
            itemPic = itemDto.getPics().get(0);
        }
        ((TuoActivity) context).showProgress();

        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.initem_sku_pop, null, false);
        // Top padding of two fifths of the screen height leaves an empty backdrop area; taps there
        // land on contentView, whose click listener dismisses the popup.
        contentView.setPadding(0, DisplayUtils.getScreenHeight() * 2 / 5, 0, 0);

        widget_itemSkuCounter = (TuoOrderItemCounter) contentView.findViewById(R.id.widget_itemSkuCounter);
        tv_skuItemPrice = (TextView) contentView.findViewById(R.id.skuItemPrice);
        tv_skuItemDes = (TextView) contentView.findViewById(R.id.skuItemDes);
        tv_skuPopUperLimitDes = (TextView) contentView.findViewById(R.id.skuPopUperLimitDes);
        iv_skuCloseBtn = (ImageView) contentView.findViewById(R.id.skuCloseBtn);
        sd_skuItemIcon = (SimpleDraweeView) contentView.findViewById(R.id.skuItemIcon);
        FrescoImageUtil.loadWithSize(sd_skuItemIcon, itemPic, 160);
        if (promotionInfo != null) {
            if (promotionInfo.getMaxNum() != null) {
                maxBuyNum = promotionInfo.getMaxNum();
                String desc = AppActivityTracker.getApplication().getString(R.string.skuPopUperLimitDes, maxBuyNum);
                tv_skuPopUperLimitDes.setText(desc);
            }
            promotionQuantity = promotionInfo.getQuantity();
        }

        // Focusable and full screen, so the backdrop covers the whole activity.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        confirm_btn = (Button) contentView.findViewById(R.id.skuPopConfirm);
        radioGroupContainer = (LinearLayout) contentView.findViewById(R.id.skuPopSpecContainer);
        View sv = contentView.findViewById(R.id.skuScroll);
        sv.requestFocus();

        initListener();
        popWindow.setBackgroundDrawable(new ColorDrawable(DisplayUtils.getColorValue(R.color.percent5eblack)));
        popWindow.setOutsideTouchable(false);

        // The count starts at 1 with a minimum of 1; the maximum is set only once a full SKU is
        // chosen.
        widget_itemSkuCounter.setMinValue(1);
        widget_itemSkuCounter.setCurrentValue(1);

        // Asynchronous; the rest of the setup runs in the success callback.
        ItemManager.getInstance().getItemSpecs(context, itemDto.getItemId(), UserSession.getInstance().getTokenUserId()
                , new OkHttpRequestCallBack<ItemSpecResponse>(context) {
            @Override
            public void onBizSuccess(ItemSpecResponse itemSpecResponse) {
                ((TuoActivity) context).hideProgress();
                List<SpecTypeResponse> itemSpecDtos = itemSpecResponse.getSpecTypes();
                int size = itemSpecDtos.size();
                for (int i = 0; i < size; i++) {
                    itemDesDefaultBuilder.append(itemSpecDtos.get(i).getName()).append(",");
                }
                // Removes the trailing comma left by the loop.
                itemDesDefaultBuilder = StringUtils2.deleteLastChar(itemDesDefaultBuilder);
                tv_skuItemDes.setText(AppActivityTracker.getApplication().getString(R.string.sduPopUnfinishDes, itemDesDefaultBuilder.toString()));
                // Must run before dataAssembly, because options whose id is not in allSku are
                // disabled there; it also computes the itemPriceDes shown on the next line.
                initResultMap(itemSpecResponse.getItemSpecMap());
                tv_skuItemPrice.setText(itemPriceDes);

                dataAssembly(itemSpecResponse);

                // Shown only after the rows exist, so the popup opens with its options in place.
                show();
            }
        });
    }


    private void initListener() {
        View.OnClickListener dismissFlagListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        };
        // Both the backdrop and the close icon only dismiss the popup; nothing is ordered.
        contentView.setOnClickListener(dismissFlagListener);
        iv_skuCloseBtn.setOnClickListener(dismissFlagListener);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until every type is chosen, the prompt text, which lists the missing types, is
                // toasted instead.
                if (!selected) {
                    ToastHelper.show(String.valueOf(tv_skuItemDes.getText()));
                } else {
                    popWindow.dismiss();

                    //在startActivity之前缓存购买数量
                    int oldQuantity = selectedItem.getQuantity();
                    // The quantity field is reused to carry the chosen count; the SKU's stock,
                    // read just before this, is passed separately as oldQuantity.
                    selectedItem.setQuantity(widget_itemSkuCounter.getCurrentValue());
                    selectedItem.setItemName(itemName);
                    selectedItem.setItemSkuSpecsDescs(selectedItemSpecsDescList);
                    context.startActivity(IntentUtils.getOrderConfirmIntent(context, selectedItem, oldQuantity));
                }
            }
        });
    }

    /**
     * Anchors at the bottom of the activity's content view; does nothing if the popup is already
     * showing.
     */
    public void show() {
        if (popWindow != null && !popWindow.isShowing()) {
            popWindow.showAtLocation((View) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content),
                    Gravity.BOTTOM, 0, 0);
            popWindow.update();
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popWindow != null && !popWindow.isShowing()) {
            popWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    public void dataAssembly(ItemSpecResponse itemSpecResponse) {
        specTypes = itemSpecResponse.getSpecTypes();
        selectedArr = new String[specTypes.size()];
        int size = specTypes.size();
        for (int i = 0; i < size; i++) {
            SpecTypeResponse specType = specTypes.get(i);
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.initem_sku_pop_scrollcell,
                    radioGroupContainer, false);
            // Inserts each row before the container's last child, so whatever view is last in the
            // layout stays below the rows.
            radioGroupContainer.addView(layout, radioGroupContainer.getChildCount() - 1);
            TextView tv_profix = ((TextView) layout.findViewById(R.id.sduName));
            tv_profix.setText(AppActivityTracker.getApplication().getString(R.string.beforeColon, specType.getName()));
            final AutoWrapRadioGroup rg = (AutoWrapRadioGroup) layout.findViewById(R.id.sduGroup);
            // The row index links clicks back to selectedArr and unSelectedIndexList.
            rg.setTag(specType.getType());
            rg.setIndex(i);
            unSelectedIndexList.add(i);
            List<IdNamePair> itemSpecs = specType.getSpecs();
            int length = itemSpecs.size();
            for (int j = 0; j < length; j++) {
                final IdNamePair itemSpec = itemSpecs.get(j);
                CheckBox rb = (CheckBox) inflater.inflate(R.layout.sdu_radiobutton, rg, false);
                rg.addView(rb);
                // An option that appears in no in-stock SKU starts disabled; every single id of an
                // in-stock SKU is its own key in allSku.
                if (!allSku.containsKey(itemSpec.getIdStr())) {
                    rb.setEnabled(false);
                }
                rb.setText(itemSpec.getName());
                // The id tag is how the group and resetSpecStatus find this checkbox later.
                rb.setTag(itemSpec.getIdStr());
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the chosen option again clears the choice for this type and
                        // puts its index back into the unselected list.
                        if (v.isSelected()) {
                            rg.setIdSelected("");
                            v.setSelected(false);
                            rg.setSelected(false);
                            unSelectedIndexList.add(rg.getIndex());
                        } else {
                            // Only one option per type can be chosen, so the previously chosen
                            // view is unselected first.
                            if (rg.isSelected())
                                rg.findViewWithTag(rg.getIdSelected()).setSelected(false);
                            rg.setIdSelected(String.valueOf(v.getTag()));
                            // The cast makes this remove the Integer value, not the element at
                            // that position.
                            unSelectedIndexList.remove((Object) rg.getIndex());
                            v.setSelected(true);
                            rg.setSelected(true);
                        }
                        // Records the group's current id for this type, which after a deselect is
                        // the cleared value.
                        selectedArr[rg.getIndex()] = rg.getIdSelected();
                        resetSpecCbEnable();

                    }
                });
            }
        }
        // allSku has a single key only when every in-stock SKU has the same one-part key, so that
        // one available option is clicked to select it automatically.
        if (allSku.keySet().size() == 1) { //如果只是一个规格,直接选中
            radioGroupContainer.findViewWithTag(allSku.keySet().iterator().next()).performClick();
        }
    }

    /**
     * Scans only SKUs with stock above zero, tracking the lowest and highest price value with
     * their display text, and indexes each SKU into allSku. For example, prices 9.9 and 19.9 give
     * "text of 9.9 - text of 19.9", and equal prices give one text.
     */
    public void initResultMap(Map<String, ItemSkuResponse> itemSpecMap) {
        Set<String> set = itemSpecMap.keySet();
        // Starting at the extremes lets the first in-stock SKU set both bounds; with none in
        // stock, big stays below small and itemPriceDes is not set.
        Double big = -Double.MAX_VALUE;
        Double small = Double.MAX_VALUE;
        Double small2 = Double.valueOf(0);
        String biggerPriceDesc = "";
        String smallPriceDesc = "";
        for (String key : set) {
            ItemSkuResponse value = itemSpecMap.get(key);
            if (value.getQuantity() > 0) {
                Double downPrice = value.getUmpPrice().getValue();
                if (small > downPrice) {
                    smallPriceDesc = value.getUmpPrice().getPriceDesc();
                    small = downPrice;
                }
                if (big < downPrice) {
                    biggerPriceDesc = value.getUmpPrice().getPriceDesc();
                    big = downPrice;
                }

                combByBit(key, allSku, value);
            }
        }
        if (big.compareTo(small) > 0) {
            itemPriceDes = smallPriceDesc + " - " + biggerPriceDesc;
        } else if (big.compareTo(small) == 0) {
            itemPriceDes = smallPriceDesc;
        }
    }

    /**
     * Splits the key on ":" and stores the item under every non-empty subset of its parts, joined
     * without a separator and in their original order. For example, "a:b" gives masks 1, 2 and 3
     * for "a", "b" and "ab". A later SKU that shares a subset replaces the earlier SKU's entry.
     */
    public static void combByBit(String string, HashMap<String, ItemSkuResponse> container, ItemSkuResponse
            item) {
        String[] stringList = StringUtils2.splitString(string, ":");
        int length = stringList.length;
        int subset_count = 1 << length;
        // The last mask, 1 << length, has no bit below length set, so it yields an empty subset,
        // which the isEmpty check drops.
        for (int i = 1; i <= subset_count; i++) {
            StringBuilder subset = new StringBuilder();
            for (int k = 0; k < length; k++) {
                if ((1 << k & i) != 0) {
                    subset.append(stringList[k]);
                }
            }
            if (!TextUtils.isEmpty(subset)) {
                // Lookups build keys by joining ids in spec-type index order, so they match only
                // when the SKU key lists its ids in that same order.
                container.put(subset.toString(), item);
            }
        }
    }

    /**
     * Recomputes which options can still be clicked and updates the image, prompt, price and
     * counter. Each option is enabled only if its key, built from selectedArr in spec-type order,
     * exists in allSku, meaning some in-stock SKU is still reachable through it.
     */
    private void resetSpecCbEnable() {
        descBuilder = new StringBuilder();
        selectedItemSpecsDescList.clear();
        // For each type k and option l, the key is the full selection with slot k swapped to l;
        // with the selection [c1, s2], color option c3 is tested as "c3s2".
        if (unSelectedIndexList.size() == 0) {//如果全选中
            selected = true;
            selectedItemBuilder = new StringBuilder();
            int size = specTypes.size();
            for (int k = 0; k < size; k++) {
                ItemSkuSpecsDesc itemSkuSpecsDesc = new ItemSkuSpecsDesc();
                itemSkuSpecsDesc.setSpecsKeyDesc(specTypes.get(k).getName());
                specs = specTypes.get(k).getSpecs();
                int specCount = specs.size();
                for (int l = 0; l < specCount; l++) {
                    optionKeyBuilder = new StringBuilder();
                    specTag = specs.get(l).getIdStr();
                    // The option that matches the current choice supplies the description text,
                    // for example "Red-L-" before the trailing dash is cut.
                    if (specTag.equals(selectedArr[k])) {
                        itemSkuSpecsDesc.setSpecsValueDesc(specs.get(l).getName());
                        descBuilder.append(specs.get(l).getName()).append("-");
                    }

                    int length = selectedArr.length;
                    for (int i = 0; i < length; i++) {
                        if (i == k) {
                            optionKeyBuilder.append(specTag);
                        } else {
                            optionKeyBuilder.append(selectedArr[i]);
                        }
                    }
                    resetSpecStatus(optionKeyBuilder.toString());
                }
                // The list was cleared at the start, so adding at k appends in type order.
                selectedItemSpecsDescList.add(k, itemSkuSpecsDesc);
                selectedItemBuilder.append(selectedArr[k]);
            }
            // Joining every chosen id gives the full SKU key, since all slots are filled here.
            selectedItem = allSku.get(selectedItemBuilder.toString());
            if (CollectionUtils.isNotEmpty(selectedItem.getPics())) {
                FrescoImageUtil.loadWithSize(sd_skuItemIcon, selectedItem.getPics().get(0), 160);
            }
            // The counter's maximum follows the chosen SKU's stock and any promotion limits.
            setNumWidget(selectedItem.getQuantity());
            tv_skuItemDes.setText(AppActivityTracker.getApplication().getString(R.string.sduPopFinishDes, StringUtils2.deleteLastChar(descBuilder).toString()));
            tv_skuItemPrice.setText(selectedItem.getUmpPrice().getPriceDesc());

        } else {
            // With types still open, each option of an unselected type is tested against the
            // chosen ids plus that option.
            selected = false;

            int size = unSelectedIndexList.size();
            // Ends as the index of the last chosen slot in selectedArr, or -1 when nothing is
            // chosen.
            int index = -1;
            for (int k = 0; k < size; k++) {
                specs = specTypes.get(unSelectedIndexList.get(k)).getSpecs();
                // The prompt lists the types still to choose, for example "Size-".
                descBuilder.append(specTypes.get(unSelectedIndexList.get(k)).getName()).append("-");
                int specCount = specs.size();
                for (int l = 0; l < specCount; l++) {
                    optionKeyBuilder = new StringBuilder();
                    specTag = specs.get(l).getIdStr();
                    int length = selectedArr.length;
                    for (int i = 0; i < length; i++) {
                        // Other unselected slots add nothing, so the key is the chosen ids plus
                        // this option, in index order; with nothing chosen it is the option id
                        // alone.
                        if (!TextUtils.isEmpty(selectedArr[i])) {
                            optionKeyBuilder.append(selectedArr[i]);
                            index = i;
                        } else {
                            if (i == unSelectedIndexList.get(k)) {
                                optionKeyBuilder.append(specTag);
                            }
                        }
                    }
                    resetSpecStatus(optionKeyBuilder.toString());
                }
            }
            // only one type is selected: re-check each of its options on its own
            if (unSelectedIndexList.size() + 1 == selectedArr.length) {
                // index points at the one chosen type; testing each id alone enables any of its
                // options that appears in some in-stock SKU, so the user can switch options.
                fixOneSpectypeRemain(specTypes.get(index).getSpecs());
            }

            // The image and price go back to the item-level values until a full SKU is chosen.
            FrescoImageUtil.loadWithSize(sd_skuItemIcon, itemPic, 160);
            // With no choices at all, the prompt shows every type name; otherwise it shows only
            // the open types.
            if (unSelectedIndexList.size() == selectedArr.length) {
                tv_skuItemDes.setText(AppActivityTracker.getApplication().getString(R.string.sduPopUnfinishDes, itemDesDefaultBuilder.toString()));
            } else {
                tv_skuItemDes.setText(AppActivityTracker.getApplication().getString(R.string.sduPopUnfinishDes, StringUtils2.deleteLastChar(descBuilder).toString()));
            }
            tv_skuItemPrice.setText(itemPriceDes);
        }
    }

    /**
     * Enables each given option whose id alone is a key in allSku.
     */
    private void fixOneSpectypeRemain(List<IdNamePair> itemSpecDtos) {
        int size = itemSpecDtos.size();
        for (int l = 0; l < size; l++) {
            specTag = itemSpecDtos.get(l).getIdStr();
            resetSpecStatus(specTag);
        }
    }

    /**
     * Caps the counter at the smallest of the SKU stock and whichever of maxBuyNum and
     * promotionQuantity are set. For example, a limit of 5, a promotion quantity of 3 and a stock
     * of 10 give 3; with no promotion the cap is the stock.
     */
    private void setNumWidget(int currentSkuSotck) {
        int min;
        // The XOR is true when exactly one limit is set; the else branch covers both set or
        // neither set.
        if (maxBuyNum == null ^ promotionQuantity == null) {
            if (maxBuyNum == null) {
                min = Math.min(promotionQuantity, currentSkuSotck);
            } else {
                min = Math.min(maxBuyNum, currentSkuSotck);
            }
        } else {
            if (maxBuyNum != null) {
                min = Math.min(maxBuyNum, Math.min(promotionQuantity, currentSkuSotck));
            } else {
                min = currentSkuSotck;
            }
        }
        widget_itemSkuCounter.setMaxValue(min);
        // Lowers the current count if switching SKU reduced the maximum. getCurrentValue is
        // already clamped to it, so a count at the maximum is written back to the field too.
        if (widget_itemSkuCounter.getCurrentValue() >= min) {
            widget_itemSkuCounter.setCurrentValue(min);
        }
    }

    /**
     * The checkbox is found through the specTag field, not through optionKey, so callers set
     * specTag to the option under test first.
     */
    private void resetSpecStatus(String optionKey) {
        if (allSku.containsKey(optionKey)) {
            radioGroupContainer.findViewWithTag(specTag).setEnabled(true);
        } else {
            radioGroupContainer.findViewWithTag(specTag).setEnabled(false);
        }
    }
}
