/*
 * Shows search suggestions as two wrapping rows of tappable labels: history keywords loaded from
 * AppPreferences and hot keywords passed in the arguments under labelArray. Tapping a label
 * forwards its text to the listener registered through registerInputListener. resolveNewWord
 * extends the in-memory history list and the delete icon clears it. onDestroy writes the list back
 * to preferences only when it is non-empty.
 */
package com.beltetor.solo.plugin.live.plaza.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.widget.AdaptableAutoWrapView;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.plaza.view.CourseSearchBar;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.view.base.TuoFragment;

import java.util.ArrayList;

public class CourseSearchAdviceFragment extends TuoFragment {
    private AdaptableAutoWrapView hot_search_container;
    private AdaptableAutoWrapView history_search_container;
    private ImageView iv_delete;

    private CourseSearchBar.SearchListener searchInputListener;

    /**
     * Shared by the delete handler, resolveNewWord and onDestroy; it is null after the user clears
     * history and is recreated on the next new word.
     */
    private ArrayList<String> historySearch;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_search_advice,container,false);
        iv_delete = (ImageView) rootView.findViewById(R.id.iv_delete);
        hot_search_container = (AdaptableAutoWrapView) rootView.findViewById(R.id.hot_search_container);
        history_search_container = (AdaptableAutoWrapView) rootView.findViewById(R.id.history_search_container);
        historySearch = AppPreferences.getHistoryKeywords(getActivity());
        // The arguments must hold an ArrayList of strings under labelArray to fill the hot row.
        ArrayList<String> hotSearch = (ArrayList<String>) getArguments().getSerializable("labelArray");
        resolveLabels(history_search_container,historySearch);
        resolveLabels(hot_search_container,hotSearch);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the view, the stored keywords and the in-memory list together, so
                // onDestroy has nothing to write back and the cleared history stays empty.
                history_search_container.removeAllViews();
                AppPreferences.clearHistoryKeywords(v.getContext());
                historySearch = null;
            }
        });
        // The same 10dp gap is used between labels in both directions and in both containers.
        int verticalSpace = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10);
        int horizontalSpace = verticalSpace;
        hot_search_container.setVerticalSpace(verticalSpace);
        hot_search_container.setHorizontalSpace(horizontalSpace);

        history_search_container.setVerticalSpace(verticalSpace);
        history_search_container.setHorizontalSpace(horizontalSpace);
        return rootView;
    }

    public void resolveNewWord(String newWord) {
        if(historySearch == null){
            historySearch = new ArrayList<>();
        }
        // Only the list is updated, and duplicates are skipped; no label is added to the history
        // row, and the word is saved when the fragment is destroyed.
        if(!historySearch.contains(newWord)){
            historySearch.add(newWord);
        }
    }

    private void resolveLabels(AdaptableAutoWrapView container, ArrayList<String> lables){
        if(CollectionUtils.isNotEmpty(lables)){
            for (int i = 0; i < lables.size(); i++) {
                TextView label = getLabel(lables.get(i));
                container.addView(label);
            }
        }
    }

    /**
     * The listener is looked up at click time, so registering it after the labels are built still
     * works; a label tapped before registration does nothing.
     */
    public void registerInputListener(CourseSearchBar.SearchListener searchInputListener) {
        this.searchInputListener = searchInputListener;
    }

    private TextView getLabel(String data) {
        TextView label = new TextView(getActivity());
        label.setText(data);
        label.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.blackColor));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int horizontalPading = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10);
        int verticalPading = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_4);
        label.setPadding(horizontalPading, verticalPading, horizontalPading, verticalPading);
        label.setBackgroundResource(com.beltetor.solo.host.R.drawable.cor_rect_3_solid_white);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(searchInputListener != null){
                    searchInputListener.onSearch(tv.getText().toString());
                }
            }
        });
        return label;
    }

    @Override
    public void onDestroy() {
        // A null or empty list is not saved, so stored history is cleared only by the delete icon.
        if(CollectionUtils.isNotEmpty(historySearch)){
            AppPreferences.setHistoryKeywords(historySearch);
        }
        super.onDestroy();
    }
}
