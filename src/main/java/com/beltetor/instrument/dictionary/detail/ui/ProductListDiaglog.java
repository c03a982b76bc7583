/*
 * Shows a titled list of ProductSimpleInfo items in a bottom-sheet dialog. The list is filled
 * either directly by setData, which hides the empty-page widget, or by setSeriesId, which loads
 * the series' items from SeriesDetailRepository. That load goes through a FingerResultObserver
 * tied to the widget, and a retry from the widget reloads. A tap on a row hands the item at that
 * position to the registered OnItemClickListener.
 */
package com.beltetor.instrument.dictionary.detail.ui;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltetor.finger_lib_livedata_emptypage.DefaultEmptyPageWidget;
import com.beltetor.finger_lib_livedata_emptypage.FingerResultObserver;
import com.beltetor.finger_lib_recyclerview_multitype.RecyclerItemClickListener;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;
import com.beltetor.instrument.dictionary.detail.repository.SeriesDetailRepository;
import com.beltetor.instrument.dictionary.view.MaxHeightRecyclerView;
import com.beltetor.instrument.dictionary.view.ProductListDialogAdapter;

import java.util.List;

public class ProductListDiaglog extends BottomSheetDialog {

	private MaxHeightRecyclerView recyclerView;

	/**
	 * Optional; while it is null, row taps are not consumed.
	 */
	private OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener{
		void onItemClick(ProductSimpleInfo productSimpleInfo);
	}

	private TextView tvTitle;

	private ProductListDialogAdapter productListDialogAdapter;
	private FingerResultObserver<List<ProductSimpleInfo>> observer;
	private DefaultEmptyPageWidget emptyPageWidget;

	public ProductListDiaglog(@NonNull Context context) {
		super(context);
		View rootView = LayoutInflater.from(context)
				.inflate(R.layout.product_list_dialog, null);
		setContentView(rootView);
		((View) rootView.getParent()).setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		recyclerView = (MaxHeightRecyclerView) rootView.findViewById(R.id.recycleview);
		emptyPageWidget = (DefaultEmptyPageWidget) rootView.findViewById(R.id.empty_page_widget);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
		productListDialogAdapter = new ProductListDialogAdapter();
		recyclerView.setAdapter(productListDialogAdapter);

		recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(),recyclerView,new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public boolean onItemClick(View view, int position) {
				if (onItemClickListener != null) {
					// The position indexes the adapter's current data, so the listener receives an
					// item from whichever list setData or the load supplied last.
					onItemClickListener.onItemClick(productListDialogAdapter.getData().get(position));
					return true;
				}
				return false;
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		}));

	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void setData(List<ProductSimpleInfo> productSimpleInfos) {
		// The data is supplied directly here, so the empty-page widget, which otherwise shows load
		// state, is hidden.
		emptyPageWidget.setVisibility(View.GONE);
		productListDialogAdapter.setData(productSimpleInfos);
		productListDialogAdapter.notifyDataSetChanged();
	}

	public void setSeriesId(final Long seriesId) {
		// A new observer is created on each call and must exist before loadData, which passes it
		// to observe. The widget given to it shows the load state, and onSuccess fills the
		// adapter.
		observer = new FingerResultObserver<List<ProductSimpleInfo>>(emptyPageWidget) {

			@Override
			protected void onSuccess(List<ProductSimpleInfo> res) {
				productListDialogAdapter.setData(res);
				productListDialogAdapter.notifyDataSetChanged();
			}
		};
		// A retry repeats the load for the same seriesId captured here.
		emptyPageWidget.setRetryListener(new DefaultEmptyPageWidget.RetryListener() {
			@Override
			public void retry() {
				loadData(seriesId);
			}
		});
		loadData(seriesId);
	}

	@Override
	public void show() {
		super.show();
	}

	private void loadData(Long seriesId) {
		// Needs an owner activity that implements LifecycleOwner; the observation then follows
		// that activity's lifecycle rather than the dialog's.
		SeriesDetailRepository.getInstance().getSeriesSimpleInfo(seriesId).observe((LifecycleOwner) getOwnerActivity(),
				observer);
	}
}
