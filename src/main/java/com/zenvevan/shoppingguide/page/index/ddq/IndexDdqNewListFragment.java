/*
 * One list page of a round inside IndexDdqNewFragment's view pager. Arguments from newInstance
 * give the round and its position, and IndexDdqListPresenterImpl fills the goods RecyclerView
 * through the IndexDdqListView getters. inflateFragmentView reads the arguments; initView sets up
 * the list, marks the page prepared and calls loadData. loadData starts the first request or, once
 * an adapter exists, only updates the position. A touch listener expands the parent's collapsed
 * app bar on downward drags and blocks refresh until it is expanded, and the float-button and app
 * bar views come from the parent's static fields.
 */
package com.zenvevan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.model.RushBuyRoundBean;
import com.zenvevan.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.zenvevan.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.zenvevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenvevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.zenvevan.shoppingguide.util.LoadState;
import com.zenvevan.shoppingguide.util.common.LogUtil;
import com.zenvevan.shoppingguide.util.network.NetworkSettingUtil;
import com.zenvevan.shoppingguide.util.recycler.SpaceItemDecoration;
import com.zenvevan.shoppingguide.util.stat.PageStatUtil;

public class IndexDdqNewListFragment  extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexDdqListView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Zero-based position from the "page_index" argument; onVisible reports it one-based.
     */
    private int pageIndex;
    private LinearLayoutManager layoutManager;// 用于RecyclerView的LayoutManager
    private String roundShow;// 档期信息

    private IndexDdqListPresenter presenter;

    /**
     * 记录触摸手指最后所在屏幕X,Y轴坐标
     */
    int lastTouchX = 0;
    /**
     * Raw screen coordinates of the previous touch event, so each ACTION_MOVE yields the movement
     * since the last event rather than since the press.
     */
    int lastTouchY = 0;

    //限时抢页面是否活动状态
    public static int isListActive = 0;

    /**
     * The position is stored as a boxed Integer through putSerializable, and getInt reads it back
     * in inflateFragmentView. roundBean must not be null, since its getRound_show is called later
     * without a check.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int position) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", position);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts as an empty bean so getRushBuyRound is non-null before inflateFragmentView replaces
     * it with the argument.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    private int loadFlag = 0;

    public IndexDdqNewListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set to 1 when paused and back to 0 in onResume. Being static, it reflects whichever list
        // page paused or resumed last.
        isListActive = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        isListActive = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view the base class returns; onDestroyView undoes this
        // with unbind.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent data) {
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated && roundBean.getRound_show() != null) {
        }
    }

    @Override
    protected void loadData() {
        if (isVisible && isPrepared) {//必须确保view存在+初始化存在才能进行操作
            // The position is first reset to 1. If the list already has an adapter, it is
            // overwritten right after with the first visible item, e.g. 1 then 5 when item 5 is at
            // the top.
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // initList and the first request run only with a host activity and no adapter yet,
                // so returning to a loaded page does not reload it.
                if (mActivity != null) {
                    presenter.initList();
                    presenter.requestData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return roundBean;
    }

    @Override
    public String getPageTag() {
        // List pages have no tag or subtitle, so callers get null from both.
        return null;
    }

    @Override
    public String getPageSubtitle() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Delegates to the parent's static views, which are null before IndexDdqNewFragment
        // inflates and after its onDestroyView. The same holds for the six getters below.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getFloatBtnTopLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public TextView getFloatBtnNumCurrentText() {
        return IndexDdqNewFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotalText() {
        return IndexDdqNewFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle outState) {
        super.onActivityCreated(outState);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void inflateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Requires arguments from newInstance. Without page_obj, roundBean becomes null and
        // getRound_show throws.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initView() {
        // 初始化列表
        recyclerGoodsList.setHasFixedSize(true);
        // Must exist before loadData below, whose else branch calls findFirstVisibleItemPosition
        // on it.
        layoutManager = new LinearLayoutManager(
                mActivity,
                LinearLayoutManager.VERTICAL,
                false
        );
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
                getActivity().getApplicationContext(),
                SpaceItemDecoration.TYPE_LIST,
                15
        ));
        // Set before loadData, which does nothing unless both isVisible and isPrepared are true.
        isPrepared = true;
        loadData();
        //下拉刷新设置
        mSwipeToLoadLayout.setOnRefreshListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSettings(getActivity());
            }
        });
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                switch (event.getAction()) {
                    // The press position becomes the baseline for the first move.
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = currentX;
                        lastTouchY = currentY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = currentX - lastTouchX;
                        int offsetY = currentY - lastTouchY;
                        lastTouchX = currentX;
                        lastTouchY = currentY;
                        //判断手势滑动方向
                        if (offsetY > 0) {
                            // offsetY > 0 means the finger moved down. If the parent's app bar is
                            // partly collapsed (offset negative), the bar is expanded with
                            // animation and refresh is disabled, so the drag opens the bar instead
                            // of refreshing. Once offset is back to 0, the next downward move
                            // enables refresh again. E.g. last Y 400 and current Y 430 give 30,
                            // and with offset -120 the bar expands. Upward moves leave the refresh
                            // flag as it was.
                            if (IndexDdqNewFragment.offset < 0) {
                                //禁止刷新，展开顶部布局
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                //允许刷新
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment" + "--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                }
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout's own touch
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isViewCreated) {
            // Re-reads the arguments if roundBean is null. In the records below, string
            // concatenation turns a null roundShow into the text "null".
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            PageStatUtil.recordPage(getContext(), "" + roundShow);
            // The position is reported one-based, e.g. page_index 0 gives "1".
            PageStatUtil.recordPageEvent(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the list with the refresh load state.
        presenter.requestData(LoadState.LOAD_REFRESH);
    }


}
