/*
 * Shows one series' details as a single scrolling grid list. The activity-scoped SeriesViewModel
 * delivers a SeriesVO through getSeriesVo, and a pull-to-refresh requests it again through
 * getSeries. Both paths flatten the value into one mixed item list: header, basic attributes, spec
 * and score lists, grouped parameters and a feedback row. The MultiTypeAdapter maps each item to
 * its registered binder, and a 12-column GridLayoutManager sizes each row by item type, measuring
 * list-attribute text to choose half or full width. Refresh stays disabled until the first data
 * has been shown.
 */
package com.beltetor.instrument.dictionary.detail.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.common.collect.Lists;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.finger_lib_recyclerview_multitype.helper.scrolltop.ScrollToTopHelper;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.bo.Attribute;
import com.beltetor.instrument.dictionary.detail.bo.GroupAttribute;
import com.beltetor.instrument.dictionary.detail.bo.HeadStructure;
import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;
import com.beltetor.instrument.dictionary.detail.bo.Score;
import com.beltetor.instrument.dictionary.detail.bo.SeriesVO;
import com.beltetor.instrument.dictionary.detail.event.CollectEvent;
import com.beltetor.instrument.dictionary.detail.ui.itemviewbinder.AttrGroupNameItemViewBinder;
import com.beltetor.instrument.dictionary.detail.ui.itemviewbinder.AttrItemViewBinder;
import com.beltetor.instrument.dictionary.detail.ui.itemviewbinder.AttrMaterialItemViewBinder;
import com.beltetor.instrument.dictionary.detail.ui.itemviewbinder.AttrNameItemViewBinder;
import com.beltetor.instrument.dictionary.detail.ui.itemviewbinder.BasicAttrItemViewBinder;
import com.beltetor.instrument.dictionary.detail.ui.itemviewbinder.FeedBackViewBinder;
import com.beltetor.instrument.dictionary.detail.ui.itemviewbinder.HeaderHorizonItemViewBinder;
import com.beltetor.instrument.dictionary.detail.ui.itemviewbinder.HeaderItemViewBinder;
import com.beltetor.instrument.dictionary.detail.ui.itemviewbinder.ScoreItemViewBinder;
import com.beltetor.instrument.dictionary.detail.ui.itemviewbinder.SpecItemViewBinder;
import com.beltetor.instrument.dictionary.detail.ui.vo.AttributeGroupName;
import com.beltetor.instrument.dictionary.detail.ui.vo.AttributeName;
import com.beltetor.instrument.dictionary.detail.ui.vo.BaseAttribute;
import com.beltetor.instrument.dictionary.detail.ui.vo.FeedBackObject;
import com.beltetor.instrument.dictionary.detail.ui.vo.HeadStructureHorizon;
import com.beltetor.instrument.dictionary.detail.ui.vo.ListAttribute;
import com.beltetor.instrument.dictionary.detail.ui.vo.MaterialAttribute;
import com.beltetor.instrument.dictionary.detail.viewmodel.SeriesViewModel;
import com.beltetor.instrument.dictionary.view.DetailItemDecoration;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class DetailOverviewFragment extends Fragment {
	RecyclerView recyclerView;
	SwipeRefreshLayout swipeRefreshLayout;
	ImageView fabTop;
	MultiTypeAdapter multiTypeAdapter;
	/**
	 * Read from the "seriesId" argument, -1 when absent; passed to every getSeries call and into
	 * the FeedBackObject row.
	 */
	Long seriesId;
	SeriesViewModel viewModel;
	Observer<SeriesVO> seriesObserver;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// getArguments() is dereferenced directly, so the fragment must be created with an
		// arguments bundle.
		seriesId = getArguments().getLong("seriesId", -1L);
		View view = inflater.inflate(R.layout.detail_overview_fragment, container, false);
		recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
		fabTop = (ImageView) view.findViewById(R.id.fab_top);
		// The adapter is created here, before the observer below is registered, because onChanged
		// writes into multiTypeAdapter.
		initRecyclerView();
		// Refresh starts disabled and onChanged turns it on, so a pull cannot happen before a
		// first SeriesVO has been shown.
		initSwipRefreshLayout();
		// Scoped to the activity, so this instance and its getSeriesVo LiveData are shared with
		// anything else in the same activity that asks for SeriesViewModel.
		viewModel = new ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(SeriesViewModel.class);
		seriesObserver = new Observer<SeriesVO>() {
			@Override
			public void onChanged(@Nullable SeriesVO seriesVO) {
				// A CollectEvent is posted on every delivery of a collected series, not only when
				// the collected state changes.
				if (seriesVO.isCollected()) {
					EventBusUtils.post(new CollectEvent());
				}
				// Items are added in display order: header, basic attributes, spec list, score
				// list, the fixed group title, then each group's name followed by its attributes,
				// and last the feedback row. The refresh handler repeats these same steps, so the
				// two must be kept in step.
				ArrayList newsData = Lists.newArrayList();
				// Image view type 0 adds the HeadStructure itself for HeaderItemViewBinder; any
				// other value wraps it in HeadStructureHorizon for the horizontal header binder.
				if (seriesVO.getHeadStructure().getImageViewType() == 0) {
					newsData.add(seriesVO.getHeadStructure());
				} else {
					newsData.add(new HeadStructureHorizon(seriesVO.getHeadStructure()));
				}
				for (Attribute attribute : seriesVO.getBasicAttributeList()) {
					newsData.add(new BaseAttribute(attribute));
				}
				// A spec list is shown only with two or more entries, so a size of 1 is skipped,
				// while scores need just one. Both checks also keep empty lists away from the
				// class linker in initRecyclerView.
				if (seriesVO.getSpec().size() > 1) {
					newsData.add(seriesVO.getSpec());
				}
				if (seriesVO.getScores().size() > 0) {
					newsData.add(seriesVO.getScores());
				}
				newsData.add(new AttributeGroupName("\u8be6\u7ec6\u53c2\u6570"));
				for (GroupAttribute groupAttribute : seriesVO.getGroupAttributeList()) {
					newsData.add(new AttributeName(groupAttribute.getName()));
					// View type 0 yields ListAttribute rows, whose span is measured; any other
					// value yields MaterialAttribute rows.
					if (groupAttribute.getViewType() == 0) {
						for (int i = 0; i < groupAttribute.getAttributeList().size(); i++) {
							Attribute attribute = groupAttribute.getAttributeList().get(i);
							newsData.add(new ListAttribute(attribute));
						}
					} else {
						for (int i = 0; i < groupAttribute.getAttributeList().size(); i++) {
							Attribute attribute = groupAttribute.getAttributeList().get(i);
							newsData.add(new MaterialAttribute(attribute));
						}
					}

				}
				newsData.add(new FeedBackObject(seriesId, seriesVO.getHeadStructure().getTitle()));
				// The whole list is replaced and notifyDataSetChanged redraws every row; no
				// diffing is done.
				multiTypeAdapter.setItems(newsData);
				multiTypeAdapter.notifyDataSetChanged();
				swipeRefreshLayout.setEnabled(true);
			}
		};
		// Observing with the view lifecycle owner drops the observer when the view is destroyed,
		// and the latest SeriesVO is delivered again when a new view is created.
		viewModel.getSeriesVo().observe(getViewLifecycleOwner(), seriesObserver);
		return view;
	}

	private void initSwipRefreshLayout() {
		swipeRefreshLayout.setEnabled(false);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Each pull asks the view model for the series again with the current account's
				// user id, and observes the returned LiveData for the view's lifetime.
				viewModel.getSeries(seriesId, ServiceManager.getInstance().getAccountService().getUserId()).observe(getViewLifecycleOwner(), new Observer<FingerResult<SeriesVO>>() {
					@Override
					public void onChanged(@Nullable FingerResult<SeriesVO> seriesVOFingerResult) {
						if (!seriesVOFingerResult.isSuccess()) {
							// The request first reports BEGIN; only a failure stops the spinner.
							if (seriesVOFingerResult.isFailure()) {
								swipeRefreshLayout.setRefreshing(false);
							}
							return;
						}
						// From here the list is rebuilt with the same steps as seriesObserver in
						// onCreateView.
						SeriesVO seriesVO = seriesVOFingerResult.getRes();
						if (seriesVO.isCollected()) {
							EventBusUtils.post(new CollectEvent());
						}
						ArrayList newsData = Lists.newArrayList();
						if (seriesVO.getHeadStructure().getImageViewType() == 0) {
							newsData.add(seriesVO.getHeadStructure());
						} else {
							newsData.add(new HeadStructureHorizon(seriesVO.getHeadStructure()));
						}
						for (Attribute attribute : seriesVO.getBasicAttributeList()) {
							newsData.add(new BaseAttribute(attribute));
						}
						if (seriesVO.getSpec().size() > 1) {
							newsData.add(seriesVO.getSpec());
						}
						if (seriesVO.getScores().size() > 0) {
							newsData.add(seriesVO.getScores());
						}
						newsData.add(new AttributeGroupName("\u8be6\u7ec6\u53c2\u6570"));
						for (GroupAttribute groupAttribute : seriesVO.getGroupAttributeList()) {
							newsData.add(new AttributeName(groupAttribute.getName()));

							if (groupAttribute.getViewType() == 0) {
								for (int i = 0; i < groupAttribute.getAttributeList().size(); i++) {
									Attribute attribute = groupAttribute.getAttributeList().get(i);
									newsData.add(new ListAttribute(attribute));
								}
							} else {
								for (int i = 0; i < groupAttribute.getAttributeList().size(); i++) {
									Attribute attribute = groupAttribute.getAttributeList().get(i);
									newsData.add(new MaterialAttribute(attribute));
								}
							}
						}
						newsData.add(new FeedBackObject(seriesId, seriesVO.getHeadStructure().getTitle()));
						multiTypeAdapter.setItems(newsData);
						multiTypeAdapter.notifyDataSetChanged();
						swipeRefreshLayout.setEnabled(true);
						// The spinner is stopped once the rebuild is done.
						swipeRefreshLayout.setRefreshing(false);
					}
				});
			}
		});
	}

	private void initRecyclerView() {
		multiTypeAdapter = new MultiTypeAdapter();
		// Each item class passed to setItems needs a binder registered here. HeadStructure and
		// HeadStructureHorizon are separate classes, so the header layout follows the image view
		// type.
		multiTypeAdapter.register(HeadStructure.class, new HeaderItemViewBinder());
		multiTypeAdapter.register(HeadStructureHorizon.class, new HeaderHorizonItemViewBinder());
		multiTypeAdapter.register(BaseAttribute.class, new BasicAttrItemViewBinder());
		// Lists of ProductSimpleInfo go to SpecItemViewBinder and lists of Score go to
		// ScoreItemViewBinder. Any other element class yields null from the linker.
		multiTypeAdapter.register(List.class).to((ItemViewBinder) new SpecItemViewBinder(), (ItemViewBinder) new ScoreItemViewBinder()).withClassLinker(new ClassLinker<List>() {
			@Override
			public Class index(int position, @NonNull List model) {
				// Only element 0 is checked, so each list is taken to hold a single element class
				// throughout; a list starting with a Score goes to ScoreItemViewBinder as a whole.
				Class c = model.isEmpty() ? null : model.get(0).getClass();
				if (c == ProductSimpleInfo.class) {
					return SpecItemViewBinder.class;
				} else if (c == Score.class) {
					return ScoreItemViewBinder.class;
				}
				return null;
			}
		});
		multiTypeAdapter.register(AttributeName.class, new AttrNameItemViewBinder());
		multiTypeAdapter.register(AttributeGroupName.class, new AttrGroupNameItemViewBinder());
		multiTypeAdapter.register(ListAttribute.class, new AttrItemViewBinder());
		multiTypeAdapter.register(MaterialAttribute.class, new AttrMaterialItemViewBinder());
		multiTypeAdapter.register(FeedBackObject.class, new FeedBackViewBinder());

		recyclerView.addItemDecoration(new DetailItemDecoration());
		recyclerView.setAdapter(multiTypeAdapter);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 12);
		// 12-column grid: basic attributes take a third, list attributes half or full width, materials a quarter
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Items of other classes, such as the headers, spec and score lists, names, group
				// title and feedback, fall to the final return of 12 and take a whole row.
				if (multiTypeAdapter.getItems().get(position) instanceof BaseAttribute) {
					return 4;
				} else if (multiTypeAdapter.getItems().get(position) instanceof ListAttribute) {
					int wid = calculAttributeWid((ListAttribute) multiTypeAdapter.getItems().get(position));
					// The measured text plus 135dp of fixed room is compared with half the screen
					// width. On a 1080px screen at density 3, 135dp is 405px, so text up to 135px
					// wide gives 540 or less and span 6 (two per row), while 136px gives 541 and a
					// full row.
					if (wid + dp2px(getContext(), 135) > (getScreenWidth() / 2)) {
						return 12;
					} else {
						return 6;
					}
				} else if (multiTypeAdapter.getItems().get(position) instanceof MaterialAttribute) {
					return 3;
				}
				return 12;
			}
		});
		recyclerView.setLayoutManager(gridLayoutManager);
		ScrollToTopHelper.attach(recyclerView, fabTop, 1.1f);
	}

	/**
	 * Returns the pixel width the attribute's view value takes when drawn at 12sp, taken from its
	 * text bounds. A null value measures as 0, which leaves only the 135dp allowance in the span
	 * check.
	 */
	private int calculAttributeWid(ListAttribute item) {
		// A new Paint and Rect are made on every call, and getSpanSize calls this for each
		// list-attribute position the grid lays out.
		Paint paint = new Paint();
		Rect bounds = new Rect();
		if (item.getViewValue() == null) {
			return 0;
		}
		String text = item.getViewValue().toString();
		paint.setTextSize(sp2px(getContext(), 12));
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.width();

	}

	/**
	 * Converts sp to pixels with the display metrics, which include the font scale, rounded to the
	 * nearest int; for example, 12sp with a scaled density of 3 gives 36.
	 */
	public int sp2px(Context context, float spValue) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				spValue, context.getResources().getDisplayMetrics()));
	}

	/**
	 * Converts dp to pixels rounded to the nearest int; for example, 135dp at density 2.75 is
	 * 371.25, which rounds to 371.
	 */
	public int dp2px(Context context, float dpValue) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dpValue, context.getResources().getDisplayMetrics()));
	}

	/**
	 * Full display width in pixels, not the RecyclerView's own width, so the half-width check
	 * assumes the list spans the screen.
	 */
	private int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}
}
