/*
 * Shows one goods item's detail screen. It loads the item by the id in the launching intent and
 * lays out its info, at most one time-limited promotion and any recommendations as rows of a
 * WaterfallAdapter, then pages the item's comments in below them as the list scrolls. A bottom bar
 * switches between a social row (favorite, comment count, buy) and an input row with either the
 * soft keyboard or an emoji panel, and sends comments or replies through ItemManager. One
 * ItemInfoQuery carries the item id, user id and comment cursor for every request. Favorite and
 * comment changes are posted as ItemCounterEvents on EventBus, and this screen's own onEvent
 * receives them to refresh the counters it shows.
 */
package com.beltetor.solo.view.item;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.dto.CommentRequest;
import com.beltetor.solo.dto.ItemCommentResponse;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemPromotionResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserMessageType;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.ItemCounterEvent;
import com.beltetor.solo.event.ItemShareEvent;
import com.beltetor.solo.event.LoginRequiredEvent;
import com.beltetor.solo.event.OrderConfirmEvent;
import com.beltetor.solo.event.SendItemCommentEvent;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.selfwidget.BuyPopup;
import com.beltetor.solo.selfwidget.ItemForwardPopup;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerContextMenuInfo;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.utils.ItemJumpUtils;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.NotificationActionBarActivity;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.viewholder.ItemDetailCommendViewHolder;
import com.beltetor.solo.viewholder.ItemDetailLimitTimeViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 商品详情页
 */
public class ItemDetail extends NotificationActionBarActivity implements View.OnClickListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {
    private Button sendBtn;
    private EmojiconEditText et_sendContent;
    private CheckBox faceSwitch;
    private RecyclerViewWithContextMenu recyclerView;
    private FrameLayout sendContainer;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private RelativeLayout rl_containerView;
    /**
     * Measured height of the root container, read once in the first pre-draw pass and used to size
     * the emoji panel.
     */
    private int containerHeight;
    private EmojiconsFragment emojiconsFragment;
    private RelativeLayout rl_socialContainer;
    private CheckBox cb_favoriteIcon;
    private TextView tv_commentIcon;
    private LinearLayout ll_emojContainer;
    private int screenWidth;
    private Button btn_buy;

    /**
     * Taken from the intent extra "itemId", which defaults to 0 when the extra is absent.
     */
    private long itemId;
    private WaterfallAdapter adapter;
    /**
     * Last item response from the server; null until the first load succeeds, so every click
     * handler checks it before use.
     */
    private ItemWaterfallResponse itemWaterfallResponse;
    private ItemInfoQuery query;
    /**
     * True while a comment page request is in flight, so scrolling does not start a second,
     * overlapping request.
     */
    private boolean isLoadingMore = false;
    private boolean isEnd = false;
    private ItemManager itemManager;
    private BizCallback<ArrayList<ItemCommentResponse>> itemCommentsCallBack;
    private BizCallback<ItemWaterfallResponse> itemInfoCallback;
    private LinearLayoutManager layoutManager;
    private BizCallback<Void> deleteCommentToItemCallBack;

    private ItemForwardPopup popup;
    private Handler handler;
    /**
     * Set from the item callback before the rows are built, and handed to the limited-time
     * promotion row through its extras map.
     */
    private Long timeDiff = 0L;
    private BizCallback<ItemCommentResponse> sendCommentToItemCallback;

    // 代表的是类型是用户信息,当从用户信息页面过来时有值，不为空
    private UserMessage userMessage;
    /**
     * Set by an OrderConfirmEvent and cleared in onPause, so onResume reloads the item at most
     * once for each such event.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView builds the query and callbacks that initData uses, and
        // events are registered last, after every view they touch exists.
        setContentView(R.layout.item_detail);
        itemId = getIntent().getLongExtra("itemId", 0L);
        userMessage = (UserMessage)getIntent().getSerializableExtra("userMessage");
        itemManager = ItemManager.getInstance();
        handler = new Handler();
        initView();
        initData();
        EventBusUtils.register(this);
    }

    private void initView() {
        screenWidth = ScreenUtils.getScreenWidth();
        rl_containerView = (RelativeLayout) findViewById(R.id.container);
        initTitle();
        initBottomView();
        initInputAndFace();
        initRecyclerView();
        initCallBack();
    }

    private void initData() {
        showProgress();
        // The progress indicator shown here is hidden 500 ms after the item callback succeeds; see
        // the after-success listener in initCallBack.
        itemManager.getItemInfoById(this, itemInfoCallback, query.getItemId(),false,true);
    }

    private void initTitle() {
        setCenterText("商品详情");
        setRightImage(R.drawable.share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemWaterfallResponse != null) {
                    EventBus.getDefault().post(new ItemShareEvent(itemWaterfallResponse.getItemInfo()));
                }
            }
        });
    }

    private void initBottomView() {
        ll_emojContainer = (LinearLayout) findViewById(R.id.ll_emoj_container);
        rl_socialContainer = (RelativeLayout) findViewById(R.id.rl_social_container);
        cb_favoriteIcon = (CheckBox) findViewById(R.id.ckb_item_favorite);
        tv_commentIcon = (TextView) findViewById(R.id.tv_item_cmnt);
        btn_buy = (Button) findViewById(R.id.btn_item_buy);

        // The favorite callback posts +1 and the cancel callback posts -1 as the DefaultEvent
        // count; see makeFavoriteCallback.
        final BizCallback<Void> favoriteCallback = makeFavoriteCallback(true, 1);
        final BizCallback<Void> cancelfavoriteCallback = makeFavoriteCallback(false, -1);

        cb_favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest gets a LoginRequiredEvent of type 2, which this activity's own onEvent
                // turns into the login dialog.
                if (!isAuthLogined()) {
                    EventBus.getDefault().post(new LoginRequiredEvent(2));
                } else if(itemWaterfallResponse != null) {
                    // The response's favorite flag chooses which call to make, and the success
                    // callback flips that flag, so consecutive clicks alternate between favorite
                    // and cancel.
                    if (itemWaterfallResponse.isFavorite()) {
                        ItemManager.getInstance().cancelFavoriteItem(ItemDetail.this, cancelfavoriteCallback, itemId);
                    } else {
                        ItemManager.getInstance().favoriteItem(ItemDetail.this, favoriteCallback, itemId);
                    }
                }
            }
        });

        tv_commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the input row in place of the social row and raises the keyboard.
                ll_emojContainer.setVisibility(View.VISIBLE);
                showSystemSoftInput();
                rl_socialContainer.setVisibility(View.INVISIBLE);
            }
        });

        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemWaterfallResponse != null) {
                    ItemInfo itemInfo = itemWaterfallResponse.getItemInfo();
                    // Item type 1 opens a BuyPopup, passing the first promotion or null, but only
                    // when needLoginDialogFragment() returns false. Type 0 logs event e27 with the
                    // mall item id and jumps out through ItemJumpUtils. Any other type does
                    // nothing.
                    if (itemInfo.getItemType() == 1) {
                        if (!needLoginDialogFragment()) {
                            if (CollectionUtils.isNotEmpty(itemWaterfallResponse.getPromotionInfos())) {
                                new BuyPopup(ItemDetail.this, itemInfo, itemWaterfallResponse.getPromotionInfos().get(0));
                            } else {
                                new BuyPopup(ItemDetail.this, itemInfo, null);
                            }
                        }
                    } else if (itemInfo.getItemType() == 0) {
                        if(itemWaterfallResponse != null) {
                            StatisticsUtils.onEvent(ItemDetail.this, "e27", new String[]{"mallItemId", String.valueOf(itemInfo.getOpenId())});
                        }
                        ItemJumpUtils.jumpToItem(ItemDetail.this, itemInfo);
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerViewWithContextMenu) findViewById(R.id.recyclerView);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the RecyclerView's normal handling.
                return false;
            }
        });
        // With no item animator, the single-row insert in addCommentData appears without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setBackgroundResource(R.color.white);
        // sendContainer is assigned in initInputAndFace, so initView must call that method before
        // this one.
        sendContainer.setBackgroundResource(R.color.white);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When nothing has been typed, a scroll drops any pending reply target and
                // restores the default hint. This runs before triggerSendComment, so a reply that
                // the trigger sets up on this same callback is not wiped.
                if (StringUtils2.isBlank(et_sendContent.getText().toString())) {
                    et_sendContent.setHint("说点什么吧");
                    et_sendContent.setTag(null);
                }
                // RecyclerView also calls onScrolled with dx and dy of 0 when a layout changes the
                // visible range, so the reply from a user message can start once the rows first
                // appear.
                triggerSendComment();
                if (!isLoadingMore) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    // Footer type 8 is set only while more comments may follow (see
                    // notifyDataSetChanged), so reaching it starts the next page. A layout that
                    // leaves no row on screen has no last visible position (-1) and no footer.
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    if (adapter.getItemCount() > 0 && lastVisible >= 0 && adapter.getItemViewType(lastVisible) == 8) {
                        if (!isEnd) {
                            isLoadingMore = true;
                            itemManager.getItemComments(ItemDetail.this, itemCommentsCallBack, query);
                        }
                    }
                }
            }
        });
        registerForContextMenu(recyclerView);


        adapter = new WaterfallAdapter(ItemDetail.this);
        adapter.attachRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Comments are paged by a cursor that starts at 0 and counts the comments received so far.
        query = new ItemInfoQuery();
        query.setItemId(itemId);
        query.cursor = 0;
        query.userId = TuoApplication.instance.getLoginUserId();
        itemManager = ItemManager.getInstance();
    }

    private void initCallBack() {
        itemCommentsCallBack = new BizCallback<ArrayList<ItemCommentResponse>>(this) {
            @Override
            public void onBizSuccess(ArrayList<ItemCommentResponse> itemCommentResponseArrayList) {
                try {
                    // The emoji fragment was hidden at setup and is shown once comments arrive.
                    // The empty catch swallows failures such as the IllegalStateException that
                    // commit() throws after the activity state has been saved.
                    getSupportFragmentManager().beginTransaction().show(emojiconsFragment).commit();
                }catch (Exception e){
                }

                // This local isEnd shadows the field of the same name, so only the adapter and the
                // footer see the result.
                boolean isEnd = false;
                // 判断是否到末尾
                if (CollectionUtils.isEmpty(itemCommentResponseArrayList) || itemCommentResponseArrayList.size() < query.pageSize) {
                    isEnd = true;
                }
                adapter.setEnd(isEnd);
                if (CollectionUtils.isNotEmpty(itemCommentResponseArrayList)) {
                    query.cursor += itemCommentResponseArrayList.size();
                }
                receiveData(itemCommentResponseArrayList, isEnd);
            }
        };
        itemCommentsCallBack.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                // The flag is cleared in the after-callback listener instead of in onBizSuccess,
                // so the next page can be requested once this call has returned.
                isLoadingMore = false;
            }
        });

        itemInfoCallback = new BizCallback<ItemWaterfallResponse>(this) {
            @Override
            public void onBizSuccess(ItemWaterfallResponse itemInfo) {
                // getTimeDiff() is read before receiveData, because assemblyData copies timeDiff
                // into the promotion row.
                timeDiff = getTimeDiff();
                itemWaterfallResponse = itemInfo;
                // This runs even when itemInfo is null. assemblyData then shows the removed-item
                // toast and finishes the activity.
                receiveData(itemWaterfallResponse, false);
                if (itemInfo != null) {

                    //商品统计数量
                    StatisticsUtils.onEvent(ItemDetail.this, "e50", new String[]{itemInfo.getItemInfo().getItemTitle(), "" + itemId});
                    // The first comment page is requested here, and the flag is set first so the
                    // scroll listener cannot ask for the same page again.
                    isLoadingMore = true;
                    itemManager.getItemComments(ItemDetail.this, itemCommentsCallBack, query);
                    //外部商品更换购买按钮文字
                    if (itemWaterfallResponse.getItemInfo().getItemType() == 0)
                        btn_buy.setText(R.string.itemDetailBtTk);
                    cb_favoriteIcon.setText(NumberFormatter.formatCount(itemWaterfallResponse.getItemInfo().getItemCounter().getFavoritesNum()));
                    cb_favoriteIcon.setSelected(itemWaterfallResponse.isFavorite());
                    tv_commentIcon.setText(NumberFormatter.formatCount(itemWaterfallResponse.getItemInfo().getItemCounter().getCommentNum()));
                }
            }
        };
        itemInfoCallback.addAfterSuccessListener(new BizCallback.AfterSuccessListener() {
            @Override
            public void onAfterSuccess(Object data) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                    }
                }, 500);
            }
        });

        sendCommentToItemCallback = new BizCallback<ItemCommentResponse>(this) {

            @Override
            public void onBizSuccess(ItemCommentResponse itemCommentResponse) {
                addCommentData(itemCommentResponse);
                // Count code 3 marks a sent comment. The event comes back to onEvent, which
                // refreshes the comment counter.
                EventBus.getDefault().post(new ItemCounterEvent(itemWaterfallResponse.getItemInfo(), 3));
            }
        };

        deleteCommentToItemCallBack = new BizCallback<Void>(this) {
            @Override
            public void onBizSuccess(Void item) {
                // The id of the deleted comment is read from the callback's user tag and must be a
                // Long. The adapter then removes that comment. Count code 5 marks the deletion.
                Long commendId = (Long) getUserTag();
                adapter.removeComment(commendId);
                EventBus.getDefault().post(new ItemCounterEvent(itemWaterfallResponse.getItemInfo(), 5));
            }
        };
    }

    @SuppressWarnings("deprecation")
    private void initInputAndFace() {
        sendBtn = (Button) findViewById(R.id.send_btn);
        et_sendContent = (EmojiconEditText) findViewById(R.id.et_send_content);
        // The field starts unfocusable, so the first tap reaches onClick, which calls
        // showSystemSoftInput to make it focusable and raise the keyboard.
        et_sendContent.setFocusable(false);
        sendContainer = (FrameLayout) findViewById(R.id.fl_send_container);
        faceSwitch = (CheckBox) findViewById(R.id.ckx_face_switch);
        checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the switch hides the keyboard, then 100 ms later removes
                // ALIGN_PARENT_BOTTOM from the send bar (a subject of 0 clears the rule) so the
                // emoji panel can take the space below it. Unchecking brings the keyboard back.
                if (isChecked) {
                    hideSoftKeyboard(ItemDetail.this);
                    sendContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) sendContainer
                                    .getLayoutParams();
                            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                            sendContainer.setLayoutParams(relativeLayout);
                        }
                    }, 100);


                } else {
                    showSystemSoftInput();
                }
            }
        };
        faceSwitch.setOnCheckedChangeListener(checkedChangeListener);
        et_sendContent.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        et_sendContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false; // 默认返回false，输入法收起
                // IME actions arrive with a null KeyEvent, hence the null check before reading the
                // key code. A hardware Enter also sends.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    sendCommend();
                    handled = true; // 发送消息后，不收起键盘
                }
                return handled;
            }
        });
        et_sendContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts UTF-16 chars, so an emoji can use two of the 128. Pasting 150
                // chars trims the text back to 128 and shows a toast.
                if (s.length() > 128) {
                    s.delete(128, s.length());
                    Toast.makeText(TuoApplication.instance, "评论最多可发送128个字符哦", Toast.LENGTH_SHORT).show();
                }
                // The button is enabled for any non-empty text, including whitespace only;
                // sendCommend then ignores blank input.
                sendBtn.setEnabled(StringUtils2.isEmpty(s.toString()) ? false : true);
            }
        });
        emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentById(R.id.frg_face_container);
        // The emoji fragment stays hidden until the first comment page arrives; see
        // itemCommentsCallBack.
        getSupportFragmentManager().beginTransaction().hide(emojiconsFragment).commit();

        rl_containerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            /**
             * Callback used to start a pre-draw frame.
             * <p/>
             * The system calls this method before any drawing happens. If you return
             * false, the current drawing pass will be cancelled and a new one
             * requested (by calling {@link android.view.View#invalidate()} on one of the View of the
             * View hierarchy.
             * <p/>
             * This method is invoked when the pre-draw event has been dispatched to
             * the current ViewTreeObserver.
             *
             * @return True if the current draw should proceed, and false otherwise.
             */
            @Override
            public boolean onPreDraw() {
                // The panel is shrunk only when the space left below a square the width of the
                // screen is less than 220 dp. For example, a 1500 px container on a 1080 px wide
                // screen leaves 420 px. At density 3, 220 dp is 660 px, so the panel is set to 420
                // px. A 1800 px container leaves 720 px, and the panel keeps its own height.
                containerHeight = rl_containerView.getMeasuredHeight();
                if (containerHeight - screenWidth < ScreenUtils.dpToPx(220)) {
                    ViewGroup.LayoutParams layoutParams = emojiconsFragment.getView().getLayoutParams();
                    layoutParams.height = containerHeight - screenWidth;
                    emojiconsFragment.getView().setLayoutParams(layoutParams);
                }
                // Removing the listener makes this sizing run only on the first draw; returning
                // true lets that draw go ahead.
                rl_containerView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Builds the success handler for favoriting (favorite true) or unfavoriting. It updates the
     * checkbox and the cached response, then posts count code 1 or 2 along with a praise
     * DefaultEvent carrying operateCount. Error messages from this call are switched off.
     */
    private BizCallback<Void> makeFavoriteCallback(final boolean favorite, final int operateCount) {
        final BizCallback<Void> favoriteCallback = new BizCallback<Void>(this) {
            @Override
            public void onBizSuccess(Void nothing) {
                cb_favoriteIcon.setSelected(favorite);
                itemWaterfallResponse.setFavorite(favorite);
                Long itemId = itemWaterfallResponse.getItemInfo().getItemId();
                if (favorite) {
                    EventBus.getDefault().post(new ItemCounterEvent(itemId, 1));
                    EventBus.getDefault().post(new DefaultEvent(DefaultEvent.EventType.addInPraise, operateCount));
                } else {
                    EventBus.getDefault().post(new ItemCounterEvent(itemId, 2));
                    EventBus.getDefault().post(new DefaultEvent(DefaultEvent.EventType.cancelInPraise, operateCount));
                }
            }
        };
        favoriteCallback.setDisableErrorInfo(true);
        favoriteCallback.setDisableSystemErrorInfo(true);
        return favoriteCallback;
    }

    /**
     * Brings the send bar back to the bottom, then makes the input focusable again before asking
     * for the keyboard, since it starts unfocusable.
     */
    private void showSystemSoftInput() {
        hideFaceSoftInput();
        et_sendContent.setFocusable(true);
        et_sendContent.setFocusableInTouchMode(true);
        et_sendContent.requestFocus();
        showSoftKeyboard(et_sendContent);
    }

    private void hideFaceSoftInput() {
        RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) sendContainer.getLayoutParams();
        // The rule is added to the bar's current params object, so it applies the next time the
        // bar is laid out.
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    public void receiveData(ItemWaterfallResponse data, boolean isEnd) {
        // A fresh item response replaces every row, including comments loaded earlier. The comment
        // pages that follow are then appended below it.
        adapter.clearData();
        assemblyData(data);
        notifyDataSetChanged(isEnd);
    }

    public void receiveData(ArrayList<ItemCommentResponse> data, boolean isEnd) {
        // Comments come a page at a time below the goods' rows, so they are added, not swapped in.
        assemblyData(data);
        notifyDataSetChanged(isEnd);
    }

    /**
     * 数据组装
     *
     * @param data
     */
    private void assemblyData(ItemWaterfallResponse data) {
        // A null response means the item is gone. The toast stays up while the activity finishes 2
        // seconds later.
        if (data == null) {
            Toast.makeText(this, "该商品已下架", Toast.LENGTH_LONG).show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ItemDetail.this.finish();
                }
            }, 2000);
        }else {
            // Rows go in a fixed order: types 28 and 32, then the limited-time row, then the
            // recommendations row, then type 33. Comments (type 29) are appended after type 33
            // later.
            adapter.addItem(new WaterfallItem(28, data));
            adapter.addItem(new WaterfallItem(32, data));
            List<ItemPromotionResponse> itemPromotions = data.getPromotionInfos();
            if (!CollectionUtils.isEmpty(itemPromotions)) {
                int len = itemPromotions.size();
                for (int i = 0; i < len; i++) {
                    ItemPromotionResponse itemPromotion = itemPromotions.get(i);
                    // Only the first promotion of type 1 gets a row. The break skips any later
                    // ones.
                    if (itemPromotion.getType() == 1) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("timeDiff", timeDiff);
                        WaterfallItem dataObject = new WaterfallItem(ItemDetailLimitTimeViewHolder.class, itemPromotion);
                        dataObject.extras = params;
                        adapter.addItem(dataObject);
                        break;
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(data.getRecommendItems())) {
                adapter.addItem(new WaterfallItem(ItemDetailCommendViewHolder.class, data));
            }
            adapter.addItem(new WaterfallItem(33, data));
        }
    }

    /**
     * 数据组装
     *
     * @param itemComments
     */
    private void assemblyData(ArrayList<ItemCommentResponse> itemComments) {
        if (itemComments != null) {
            int size = itemComments.size();
            for (int i = 0; i < size; i++) {
                // Each comment gets its own row of type 29, appended in the order the server
                // returned them.
                adapter.addItem(new WaterfallItem(29, itemComments.get(i)));
            }
        }
    }

    private void notifyDataSetChanged(boolean isEnd) {
        // Footer type 8 means more may follow; once at the end it is 11 when the adapter has no
        // rows and 9 otherwise. For example, the end with 5 rows gives 9, and the end with none
        // gives 11.
        int footerType = 8;
        if (isEnd) {
            footerType = (adapter.getItemCount() == 0 ? 11 : 9);
        }
        adapter.setFooterType(footerType);
        adapter.notifyDataSetChanged();
    }

    private void sendCommend() {
        String input = et_sendContent.getText().toString();
        if (StringUtils2.isNotBlank(input)) {
            CommentRequest commentRequest = new CommentRequest(input);
            // The tag holds the comment being replied to, set by the SendItemCommentEvent handler.
            // When present, a prefix is added. For example, replying "hi" to user 42 with nick ann
            // sends "回复@{uid:42,nick:ann}: hi".
            ItemCommentResponse prevComment = (ItemCommentResponse) et_sendContent.getTag();
            if (prevComment != null) {
                commentRequest.setComment(TextUtils.concat(String.format("回复@{uid:%d,nick:%s}: ", prevComment.getUserId(), prevComment.getUserNick()), commentRequest.getComment()).toString());
            }
            itemManager.sendCommentToItem(this, commentRequest, sendCommentToItemCallback, query);
            // Text, hint and tag are cleared right after the request goes out, so the next message
            // is not sent as a reply again.
            et_sendContent.setText("");
            et_sendContent.setHint("");
            et_sendContent.setTag(null);
        }

    }

    /**
     * 更新评论
     */
    public void addCommentData(ItemCommentResponse itemCommentResponse) {
        // The adapter is marked as ended and the footer removed before the insert. The new comment
        // then goes directly after the first row of type 33, so it appears at the top of the
        // comment list and is scrolled into view. Without a type 33 row nothing is inserted.
        adapter.setEnd(true);
        adapter.removeFooter();
        ArrayList<WaterfallItem> dataObjects = adapter.getDataObjects();
        if (CollectionUtils.isNotEmpty(dataObjects)) {
            int len = dataObjects.size();
            for (int i = 0; i < len; i++) {
                if (dataObjects.get(i).type == 33) {
                    adapter.addItem(new WaterfallItem(29, itemCommentResponse), i + 1);
                    adapter.notifyItemInserted(i + 1);
                    recyclerView.scrollToPosition(i + 1);
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After an order is confirmed, the cursor goes back to 0 and the item is reloaded, so
        // receiveData rebuilds every row and comments load again from the first page.
        if (isRefresh) {
            if (recyclerView.getChildCount() > 0) {
                adapter.resetCache();
                adapter.notifyDataSetChanged();
            }
            query.cursor = 0;
            initData();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        isRefresh = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate and stops events from
        // reaching a destroyed activity.
        EventBusUtils.unregister(this);
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_send_content:
                showSystemSoftInput();
                break;
            case R.id.send_btn:
                // Guests get the login dialog. Otherwise the comment is sent and the input row
                // closes back to the social row.
                if (!isAuthLogined()) {
                    showNeedLoginDialogFragment();
                } else {
                    sendCommend();
                    hideFaceSoftInput();
                    hideSoftKeyboard(this);
                    ll_emojContainer.setVisibility(View.INVISIBLE);
                    rl_socialContainer.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /**
     * 表情删除事件
     */
    @Override
    public void onEmojiconBackspaceClicked(View view) {
        // Deletes before the cursor in the comment field when the emoji panel's backspace is
        // pressed.
        EmojiconsFragment.backspace(et_sendContent);
    }

    /**
     * 表情点击事件
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the chosen emoji into the comment field.
        EmojiconsFragment.input(et_sendContent, emojicon);
    }

    public void onEvent(ItemCounterEvent itemCounterEvent) {
        // The adapter gets every counter change, since other rows may show other items. The header
        // counters change only for this item. The boxed comparison fails, and returns early, when
        // the event has a null id.
        adapter.updateCounter(itemCounterEvent.itemId, itemCounterEvent.count);
        if (!Long.valueOf(itemId).equals(itemCounterEvent.itemId)) {
            return;
        }
        // Codes 1 and 2 (favorite, unfavorite) re-read the favorite count from the cached
        // response. Codes 3 and 5 (comment sent, deleted) take the comment count from the event
        // itself.
        switch (itemCounterEvent.count) {
            case 1:
            case 2:
                if (itemWaterfallResponse != null) {
                    cb_favoriteIcon.setText(NumberFormatter.formatCount(itemWaterfallResponse.getItemInfo().getItemCounter().getFavoritesNum()));
                }
                break;
            case 3:
            case 5:
                tv_commentIcon.setText(NumberFormatter.formatCount(itemCounterEvent.getItemCounter().getCommentNum()));
                break;
            default:
                break;
        }
    }

    public void onEvent(ItemShareEvent event) {
        // Every registered subscriber receives the post, so only the visible instance opens the
        // share popup.
        if (isCurrentActivityVisible)
            showForwardPopup(event.itemInfo);
    }

    public void onEvent(LoginRequiredEvent needLoginFragmentPopupRequestEvent) {
        // Type 2 is the type posted by the favorite click.
        if (needLoginFragmentPopupRequestEvent.getType() == 2) {

            this.showNeedLoginDialogFragment();

        }
    }

    public void onEvent(SendItemCommentEvent sendItemCommentEvent) {
        // Clicking the comment icon opens the input row, the tag makes the next send a reply, and
        // the click on the field raises the keyboard through onClick.
        tv_commentIcon.performClick();
        et_sendContent.setHint("回复@ " + sendItemCommentEvent.getItemCommentResponse().getUserNick() + ":");
        et_sendContent.setTag(sendItemCommentEvent.getItemCommentResponse());
        et_sendContent.performClick();
    }

    public void onEvent(OrderConfirmEvent orderConfirmEvent) {
        // Reloading is left to onResume, which runs once the confirmation screen closes.
        isRefresh = true;
    }

    /**
     * 展示分享弹框
     *
     * @param itemInfo
     */
    public void showForwardPopup(ItemInfo itemInfo) {
        // The popup is kept so onActivityResult can pass share results to it.
        popup = new ItemForwardPopup(this, itemInfo);
        popup.showAtLocation(this.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The menu is filled only for rows whose context type is 1. Item ids 1 (delete) and 2
        // (cancel) must match onContextItemSelected. Guests get the login dialog instead of a
        // menu.
        if (!isAuthLogined()) {
            showNeedLoginDialogFragment();
        } else {
            menu.clear();
            int type = ((RecyclerContextMenuInfo) menuInfo).type;
            if (type == 1) {
                menu.setHeaderTitle("确认要删除评论?");
                menu.add(Menu.NONE, 1, 1, "删除");
                menu.add(Menu.NONE, 2, 2, "取消");
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Long commonId;
        switch (item.getItemId()) {
            case 1:
                // The comment id comes from the RecyclerView's tag under R.id.commend_id, not from
                // the menu info.
                commonId = (Long) recyclerView.getTag(R.id.commend_id);
                itemManager.deleteCommentToItem(this, commonId, deleteCommentToItemCallBack, this);
                break;
            case 2:
            default:
                break;
        }
        return true;
    }

    /**
     * 从用户消息进入时，触发回复该评论
     */
    private void triggerSendComment(){
        // Runs from the scroll listener. For a comment or @-mention message it starts a reply to
        // the sender, and clearing userMessage keeps it from firing again.
        if (userMessage!=null && (userMessage.getUserMessageType().equals(UserMessageType.ITEM_COMMENT) ||userMessage.getUserMessageType().equals(UserMessageType.ITEM_COMMENT_ATUSER)) ){
            ItemCommentResponse itemCommentResponse = new ItemCommentResponse();
            itemCommentResponse.setComment(userMessage.getContent());
            itemCommentResponse.setUserId(userMessage.getFromUserId());
            itemCommentResponse.setUserNick(userMessage.getFromUserNick());
            onEvent(new SendItemCommentEvent(itemCommentResponse));
            userMessage = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the input row open, Back closes it and restores the social row instead of leaving.
        // A repeat count of 0 ignores auto-repeat from a held key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (ll_emojContainer.getVisibility() == View.VISIBLE) {
                ll_emojContainer.setVisibility(View.INVISIBLE);
                rl_socialContainer.setVisibility(View.VISIBLE);
                hideFaceSoftInput();
                hideSoftKeyboard(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are passed to the popup that started the share; nothing is passed if no
        // popup was ever shown.
        if (popup != null) {
            popup.shareCallback(requestCode, resultCode, data);
        }
    }
}
