/*
 * Adapts one MusicalPreferencesResponse into the card data an instrument view holder reads: cover
 * URL, title, description and a click listener. The title and description fall back to an empty
 * string when the response has none, while the cover URL is passed through unchanged. A click logs
 * the choice, saves the response as the chosen category, may route to login, and then closes the
 * hosting activity.
 */
package com.beltetor.solo.category.instrument.viewholder.itemdata;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.category.instrument.viewholder.InstrumentItemViewHolder;
import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;
import com.beltetor.solo.dto.MusicalPreferencesResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.vip.CategoryPreferences;

import java.util.ArrayList;
import java.util.List;

public class BaseInstrumentItemViewHolder implements InstrumentItemViewHolder.ItemData {
    protected MusicalPreferencesResponse response;
    protected Context context;

    public BaseInstrumentItemViewHolder(MusicalPreferencesResponse response, Context context) {
        this.response = response;
        this.context = context;
    }

    @Override
    public String getCoverUrl() {
        return response.getCoverPath();
    }

    @Override
    public String getTitle() {
        return StringUtils2.isNotEmpty(response.getName()) ? response.getName() : "";
    }

    @Override
    public String getDesc() {
        return StringUtils2.isNotEmpty(response.getSubName()) ? response.getSubName() : "";
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The analytics event goes out before the category is saved, with the fixed label
                // as the CHOOSE_WAY value.
                AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.chooseInstrumentGlobal, "INSTRUMENTATION", response.getName(), "CHOOSE_WAY", "卡片切换");
                CategoryPreferences.saveCategory(response);
                // Login opens only when the forced-choice flag is still set and no user is logged
                // in. The flag is read here before it is cleared below, so swapping these steps
                // would stop login from ever opening.
                if (CategoryPreferences.isForceChoose() && !UserSession.getInstance().isLoggedIn()) {
                    Router.buildPostcard("/user/main_login").navigation();
                }
                CategoryPreferences.setForceChoose(false);
                // Only an Activity context can be finished, so with any other context the card
                // stays on screen after the choice is saved.
                if (context instanceof Activity) {
                    ((Activity)context).finish();
                }
            }
        };
    }

    /**
     * Wraps the single response in a new one-element list of the base response type.
     */
    private List<MusicalPreferencesBaseResponse> toBaseResponseList() {
        ArrayList<MusicalPreferencesBaseResponse> dataList = new ArrayList<>();
        dataList.add(response);
        return dataList;
    }
}
