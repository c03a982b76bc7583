/*
 * Screen listing the products queued for comparison in one category, where the user ticks items
 * and either starts a comparison of them or, in edit mode, deletes them. A two-value State drives
 * what the action bar, the add row and the confirm button show: changeState applies it, and
 * refreshBtnConfirm recounts ticked items. Items come from
 * CompareSelectViewModel.getSelectedProduct into the MultiTypeAdapter through one reused
 * FingerResultObserver. Removals and picker additions reload the list through loadData once the
 * view model reports back. The adapter's items go back to the view model through saveProduct on
 * pause and on entering edit mode.
 */
package com.beltetor.instrument.dictionary.compare.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.common.collect.Lists;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger_lib_actionbar.FingerActionBar;
import com.beltetor.finger_lib_actionbar.FingerActionBarHelper;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.finger_lib_livedata_emptypage.DefaultEmptyPageWidget;
import com.beltetor.finger_lib_livedata_emptypage.FingerResultObserver;
import com.beltetor.finger_lib_recyclerview_multitype.RecyclerItemClickListener;
import com.beltetor.finger_lib_recyclerview_multitype.RecyclerViewWithContextMenu;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.base.FingerBaseAppCompatActivity;
import com.beltetor.instrument.dictionary.compare.repository.CompareRepository;
import com.beltetor.instrument.dictionary.compare.ui.itemviewbinder.CompareSelectItemItemViewBinder;
import com.beltetor.instrument.dictionary.compare.ui.vo.CompareSelectItemVO;
import com.beltetor.instrument.dictionary.compare.viewmodel.CompareSelectViewModel;
import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 选择pk页面
 */
@Route(path = "/instrument_library/pk_items")
public class CompareSelectActivity extends FingerBaseAppCompatActivity implements View.OnClickListener {

    private FingerActionBar actionBar;

    /**
     * Request code for the add picker; onActivityResult only accepts results carrying it.
     */
    private static final int REQUEST_CODE_SELECT_ADD = 1;

    /**
     * Filled from the "categoryId" extra; keys every view model and repository call on this
     * screen.
     */
    @Autowired(name = "categoryId")
    long categoryId;
    /**
     * Filled from the "spuId" extra; a positive value is added to the list once in onCreate.
     */
    @Autowired(name = "spuId")
    long addProductId;
    //空页面
    private DefaultEmptyPageWidget emptyPageWidget;

    private RecyclerView recyclerView;
    private Button btnConfirm;

    private MultiTypeAdapter multiTypeAdapter;

    /**
     * True means the next tap on the left text ticks all items; flipped after each tap and reset
     * to true on entering EDIT.
     */
    private boolean selectAllStatus = true;

    private State currentState = State.NORMAL;

    private enum State {
        EDIT,
        NORMAL
    }


    private CompareSelectViewModel viewModel;

    private LinearLayout llAddBtnContainer;

    /**
     * Built on the first loadData call and reused by every later call.
     */
    private FingerResultObserver<List<CompareSelectItemVO>> observer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compare_select_activity);
        llAddBtnContainer = (LinearLayout) findViewById(R.id.ll_add_btn_container);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        emptyPageWidget = (DefaultEmptyPageWidget) findViewById(R.id.empty_page_widget);
        llAddBtnContainer.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // Both the adapter and the action bar must exist before changeState at the end of
        // onCreate, which reads both.
        initRecyclerView();
        initActionBar();

        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(CompareSelectViewModel.class);
        // onCreate does not call loadData; the list is first loaded in onResume, when the
        // adapter's count differs from the repository's stored count.
        autoAddCompareItem();
        changeState(State.NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hands the adapter's current items to the view model whenever the screen leaves the
        // foreground.
        viewModel.saveProduct(categoryId, (List<CompareSelectItemVO>) (List<?>) multiTypeAdapter.getItems());
    }

    private void autoAddCompareItem() {
        if (addProductId > 0) {
            // Unlike picker additions, no reload follows this call.
            viewModel.addProduct(categoryId, addProductId, true);
        }
    }

    private void initActionBar() {
        actionBar = FingerActionBarHelper.createActionBar(this, "乐器对比");

        actionBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the mode, then reloads; onSuccess reapplies the new mode to the fresh
                // items.
                changeState(currentState == State.NORMAL ? State.EDIT : State.NORMAL);
                loadData();
            }
        });
        actionBar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first tap (flag true) ticks all items and shows "取消全选" with the
                // flag now false; the second tap unticks all and shows "全选".
                selectAllItem(selectAllStatus);
                actionBar.setLeftText(selectAllStatus ? "取消全选" : "全选");
                selectAllStatus = !selectAllStatus;
            }
        });

        actionBar.getRightTextView().setTextColor(getResources().getColorStateList(R.color.compare_select_btn_edit_textcolor));
    }


    private void selectAllItem(boolean select) {
        for (CompareSelectItemVO vo : (List<CompareSelectItemVO>) (List<?>) multiTypeAdapter.getItems()) {
            vo.setSelected(select);
        }
        // A full change fires the AdapterDataObserver from initRecyclerView, which recounts the
        // confirm button.
        multiTypeAdapter.notifyDataSetChanged();

    }

    /**
     * The parameter shadows the field. Deleting needs at least one ticked item, comparing needs at
     * least two. Example: with one ticked item, NORMAL shows a disabled "开始对比 (1)" and EDIT an
     * enabled "删除 (1)".
     */
    private void refreshBtnConfirm(State currentState) {
        int selectSum = 0;
        for (CompareSelectItemVO vo : (List<CompareSelectItemVO>) (List<?>) multiTypeAdapter.getItems()) {
            if (vo.isSelected()) {
                selectSum++;
            }
        }
        if (currentState == State.EDIT) {
            btnConfirm.setEnabled(selectSum > 0);
            btnConfirm.setText("删除" + " (" + selectSum + ")");
        } else {
            btnConfirm.setEnabled(selectSum > 1);
            btnConfirm.setText("开始对比" + " (" + selectSum + ")");
        }
    }


    private void changeState(State state) {
        if (state == State.EDIT) {
            actionBar.setRightText("取消");
            actionBar.setLeftText("全选");
            selectAllStatus = true;
            actionBar.getLeftImageView().setVisibility(View.GONE);
            actionBar.getLeftTextView().setVisibility(View.VISIBLE);
            llAddBtnContainer.setVisibility(View.GONE);
            // Entering edit mode hands the list to the view model, as onPause does.
            viewModel.saveProduct(categoryId, (List<CompareSelectItemVO>) (List<?>) multiTypeAdapter.getItems());
        } else {
            actionBar.setRightText("编辑");
            actionBar.getLeftImageView().setVisibility(View.VISIBLE);
            actionBar.getLeftTextView().setVisibility(View.GONE);
            // The edit link is disabled while the list is empty.
            actionBar.getRightTextView().setEnabled(multiTypeAdapter.getItemCount() > 0);
            llAddBtnContainer.setVisibility(View.VISIBLE);
        }
        // The field is updated before the recount so the button label matches the new mode.
        this.currentState = state;
        refreshBtnConfirm(currentState);
    }

    /**
     * In EDIT every loaded item starts unticked; in NORMAL the ticks are kept as loaded.
     */
    private void changeItemState(State targetState, List<CompareSelectItemVO> vList) {
        for (CompareSelectItemVO vo : vList) {
            if (targetState == State.EDIT) {
                vo.setSelected(false);
            }
        }
    }

    private void loadData() {

        if (observer == null) {
            observer = new FingerResultObserver<List<CompareSelectItemVO>>(emptyPageWidget) {

                @Override
                public void onBegin(FingerResult<List<CompareSelectItemVO>> result) {
                    super.onBegin(result);
                    // Blocks the edit toggle until the load ends in success or error.
                    actionBar.getRightTextView().setClickable(false);
                    emptyPageWidget.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onSuccess(List<CompareSelectItemVO> result) {
                    multiTypeAdapter.setItems(result);
                    multiTypeAdapter.notifyDataSetChanged();
                    changeItemState(currentState, result);
                    actionBar.getRightTextView().setClickable(true);
                    // An empty result while editing falls back to NORMAL; otherwise the current
                    // mode is reapplied, which also recounts the button after changeItemState
                    // cleared ticks.
                    changeState(CollectionUtils.isEmpty(result) && currentState == State.EDIT ? State.NORMAL : currentState);
                }

                @Override
                public void onError(FingerResult<List<CompareSelectItemVO>> result) {
                    super.onError(result);
                    actionBar.getRightTextView().setClickable(true);
                }
            };
        }

        viewModel.getSelectedProduct(categoryId)
                .observe(this, observer);
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(CompareSelectItemVO.class, new CompareSelectItemItemViewBinder());
        recyclerView.setAdapter(multiTypeAdapter);

        // 点击切换选中状态，普通状态下长按弹出删除菜单
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public boolean onItemClick(View view, int position) {

                // Limits ticks to 5 only in NORMAL mode and only when ticking; unticking and edit
                // mode have no limit. Example: with 5 ticked in NORMAL, tapping an unticked sixth
                // item shows the toast and changes nothing.
                CompareSelectItemVO vo = (CompareSelectItemVO) multiTypeAdapter.getItems().get(position);
                boolean targetState = !vo.isSelected();
                if (targetState && getSelectedItems().size() >= 5 && currentState == State.NORMAL) {
                    Toast.makeText(CompareSelectActivity.this, "你最多只能选择5个乐器进行对比", Toast.LENGTH_SHORT).show();
                    return true;
                }
                vo.setSelected(targetState);
                // notifyItemChanged does not reach the observer's onChanged, so the button is
                // recounted explicitly on the next line.
                multiTypeAdapter.notifyItemChanged(position);
                refreshBtnConfirm(currentState);
                return true;
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Long press opens the context menu registered below, and only in NORMAL mode.
                if (currentState == State.NORMAL) {
                    view.performLongClick();
                }
            }
        }));
        // Recounts on full data changes such as setItems with notifyDataSetChanged and select-all.
        multiTypeAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                refreshBtnConfirm(currentState);
            }
        });
        recyclerView.setLongClickable(true);

        registerForContextMenu(recyclerView);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // A single untitled-id entry; onContextItemSelected treats any selection as delete.
        menu.add("删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu info gives the long-pressed item's position, whose product alone is removed.
        RecyclerViewWithContextMenu.RecyclerViewContextMenuInfo info = (RecyclerViewWithContextMenu.RecyclerViewContextMenuInfo) item.getMenuInfo();
        int position = info.getPosition();
        viewModel.removeProduct(categoryId, Lists.newArrayList(((CompareSelectItemVO) multiTypeAdapter.getItems().get(position)).getProduceSimpleInfo()))
                .observe(this, new Observer<FingerResult<Void>>() {
                    @Override
                    public void onChanged(@Nullable FingerResult<Void> result) {
                        // Reloads whatever the result, unlike confirmDelete and
                        // addProductToSelect, which reload only on success.
                        loadData();
                    }
                });
        return super.onContextItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        // The confirm button deletes in EDIT and compares in NORMAL; the add row opens the picker.
        if (v == btnConfirm && currentState == State.EDIT) {
            confirmDelete();
        } else if (v == btnConfirm && currentState == State.NORMAL) {
            confirmCompare();
        } else if (v == llAddBtnContainer) {
            // Opens the picker for a result; its pick comes back to onActivityResult under
            // REQUEST_CODE_SELECT_ADD.
            ServiceManager.getInstance().getRouterService().build("/compare/selectAdd")
                    .withLong("categoryId", categoryId)
                    .withInt("requestCode", REQUEST_CODE_SELECT_ADD)
                    .navigation(this, REQUEST_CODE_SELECT_ADD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_ADD && resultCode == RESULT_OK) {
            // Expects a ProductSimpleInfo under "selectedProduct"; a missing one is ignored.
            ProductSimpleInfo info = (ProductSimpleInfo) data.getSerializableExtra("selectedProduct");
            if (info != null) {
                addProductToSelect(info);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the shown count differs from the stored count, e.g. 3 shown against 4
        // stored after an addition elsewhere.
        if (multiTypeAdapter.getItems() != null
                && multiTypeAdapter.getItems().size() != CompareRepository.getInstance().getSelectedProductCount(categoryId)) {
            loadData();
        }
    }

    private void addProductToSelect(ProductSimpleInfo info) {
        CompareSelectItemVO vo = new CompareSelectItemVO(info);
        // The new item is ticked only if fewer than 5 are ticked, so the limit holds; with 5
        // ticked it is added unticked.
        vo.setSelected(getSelectedItems().size() < 5);
        viewModel.addProduct(categoryId, Lists.newArrayList(vo))
                .observe(this, new Observer<FingerResult<Void>>() {
                    @Override
                    public void onChanged(@Nullable FingerResult<Void> result) {
                        if (result.isSuccess()) {
                            loadData();
                        }
                    }
                });
    }

    private void confirmCompare() {
        // Maps the ticked products to their ids, in list order, for the detail route's "spuIds"
        // extra.
        List<Long> spuIds = CollectionUtils.mapToList(getSelectedItems(), new CollectionUtils.Mapper<ProductSimpleInfo, Long>() {
            @Override
            public Long apply(ProductSimpleInfo motSimpleInfo) {
                return motSimpleInfo.getId();
            }
        });
        ServiceManager.getInstance().getRouterService().build("/instrument_library/compare/detail")
                .withSerializable("spuIds", Lists.newArrayList(spuIds))
                .withLong("categoryId", categoryId).navigation();
    }

    private void confirmDelete() {
        // Removes every ticked product and reloads only on success.
        List<ProductSimpleInfo> delList = getSelectedItems();
        viewModel.removeProduct(categoryId, delList)
                .observe(this, new Observer<FingerResult<Void>>() {
                    @Override
                    public void onChanged(@Nullable FingerResult<Void> result) {
                        if (result.isSuccess()) {
                            loadData();
                        }
                    }
                });
    }


    /**
     * Collects the ticked products in adapter order; empty when nothing is ticked.
     */
    private List<ProductSimpleInfo> getSelectedItems() {
        List<ProductSimpleInfo> selected = Lists.newArrayList();
        List<?> items = multiTypeAdapter.getItems();
        for (CompareSelectItemVO vo : (List<CompareSelectItemVO>) (List<?>) items) {
            if (vo.isSelected()) {
                selected.add(vo.getProduceSimpleInfo());
            }
        }
        return selected;
    }
}
