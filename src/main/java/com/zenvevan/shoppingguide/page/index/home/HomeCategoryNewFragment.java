/*
 * Shows one category's goods as a two-column grid inside a home-page tab. newInstance packs the
 * category name, id, tab index and a statistics source into arguments, which initView reads before
 * it sets up the grid and pull-to-refresh. A HomeCategoryPresenterImpl created with this fragment
 * drives loading through the HomeCategoryView getters. Some of those getters hand back this
 * fragment's own bound views, and others return views shared through static IndexHomeNewFragment
 * getters. Data loads only after initView has marked the fragment prepared and while the tab is
 * visible. Each time the tab becomes visible, it also reports statistics events.
 */
package com.zenvevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.zenvevan.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.zenvevan.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.zenvevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenvevan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zenvevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.zenvevan.shoppingguide.util.LoadState;
import com.zenvevan.shoppingguide.util.common.LogUtil;
import com.zenvevan.shoppingguide.util.network.NetworkSettingUtil;
import com.zenvevan.shoppingguide.util.stat.PageStatUtil;
import com.zenvevan.shoppingguide.util.stat.event.track.EventTracker;
import com.zenvevan.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 今日单品分类界面
 */
public class HomeCategoryNewFragment extends BaseFragment implements OnRefreshListener,
		com.bigkoo.convenientbanner.listener.OnItemClickListener, HomeCategoryView {
	@Bind(R.id.swipe_target)
	BetterRecyclerView recyclerGoodsList;
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout mSwipeToLoadLayout;

	@Bind(R.id.order_view_today_category)
	GoodsListOrderByView orderView;

	@Bind(R.id.linear_net_error_reload)
	LinearLayout linearErrorReload;
	@Bind(R.id.tv_net_error_go_net_setting)
	TextView tvNetErrorGoNetSetting;
	@Bind(R.id.btn_net_error_reload)
	Button btnErrorReload;
	@Bind(R.id.linear_loading)
	LinearLayout linearLoading;

	private GridLayoutManager gridLayoutManager;
	private HomeCategoryPresenter presenter;
	/**
	 * These start empty, and initView replaces them only with non-empty arguments.
	 */
	private String categoryId = "", categoryName = "";
	/**
	 * This is the zero-based tab index from the arguments; the statistics calls report it plus
	 * one.
	 */
	private int pageIndex = 1;//tab序号
	private String fromStat = "", statKey = "";

	/**
	 * The int page id is stored as a string. Also, page_name + "" turns a null name into the text
	 * "null", which then passes the non-empty check in initView.
	 */
	public static HomeCategoryNewFragment newInstance(String page_name, int page_id, int tab_index, String fromStatFlag) {
		Bundle mBundle = new Bundle();
		mBundle.putString("page_name", page_name + "");
		mBundle.putString("page_id", page_id + "");
		mBundle.putInt("page_index", tab_index);
		mBundle.putString("page_from_stat", fromStatFlag);
		HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
		fragment.setArguments(mBundle);
		return fragment;
	}

	@Override
	public void onItemClick(int position) {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onInvisible() {
		super.onInvisible();
		if (isViewCreated) {
		}
	}

	@Override
	protected void loadData() {
		// isPrepared is set only at the end of initView, so an earlier call does nothing because
		// the list and layout manager are not ready. The inherited isVisible flag limits loading
		// to the tab being shown.
		if (isVisible && isPrepared) {
			//页面可见并且加载视图完成才加载数据
			presenter.setCurrentPosition(1);
			// A missing adapter marks the first load: the presenter builds the list and its
			// listeners, then requests goods with the code 70002. Later calls keep the loaded list
			// and only move the presenter's position from 1 to the first visible grid item.
			if (getRecyclerGoodsList().getAdapter() == null) {
				presenter.initRecyclerView();
				presenter.initListeners();
				presenter.loadGoods(70002);
			} else {
				presenter.setCurrentPosition(gridLayoutManager.findFirstVisibleItemPosition());
			}
		}
	}

	/**
	 * 初始化控制器
	 */
	@Override
	public void initPresenter() {
		// The presenter gets this fragment as its view, so it reaches the list, the layouts and
		// the shared float controls through the getters below.
		presenter = new HomeCategoryPresenterImpl(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binds the @Bind fields to the view returned by the base class; until this runs, the view
		// getters return null.
		ButterKnife.bind(this, view);
		return view;
	}


	@Override
	public Activity getHostActivity() {
		return mActivity;
	}

	@Override
	public View getSnapTopLine() {
		// The snap lines and float controls come from static getters on IndexHomeNewFragment, so
		// every category tab returns the same shared views rather than its own.
		return IndexHomeNewFragment.getSnapTopLine();
	}

	@Override
	public View getSnapBottomLine() {
		return IndexHomeNewFragment.getSnapBottomLine();
	}

	@Override
	public SwipeToLoadLayout getSwipeToLoadLayout() {
		return mSwipeToLoadLayout;
	}

	@Override
	public GridLayoutManager getLayoutManager() {
		return gridLayoutManager;
	}

	@Override
	public LinearLayout getDragFloatView() {
		return IndexHomeNewFragment.getDragFloatView();
	}

	@Override
	public RelativeLayout getFloatBtnBase() {
		return IndexHomeNewFragment.getFloatBtnBase();
	}

	@Override
	public LinearLayout getFloatNumBase() {
		return IndexHomeNewFragment.getFloatNumBase();
	}


	@Override
	public TextView getFloatNumCurrent() {
		return IndexHomeNewFragment.getFloatNumCurrent();
	}

	@Override
	public TextView getFloatNumTotal() {
		return IndexHomeNewFragment.getFloatNumTotal();
	}

	@Override
	public LinearLayout getFloatToTopBase() {
		return IndexHomeNewFragment.getFloatToTopBase();
	}

	@Override
	public BetterRecyclerView getRecyclerGoodsList() {
		return recyclerGoodsList;
	}

	@Override
	public String getCategoryId() {
		return categoryId;
	}

	@Override
	public String getStatKey() {
		return statKey;
	}

	@Override
	public LinearLayout getErrorLayout() {
		return linearErrorReload;
	}

	@Override
	public LinearLayout getLoadingLayout() {
		return linearLoading;
	}

	@Override
	public GoodsListOrderByView getOrderView() {
		return orderView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	public void bindNetSettingListener() {
		tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NetworkSettingUtil.openNetworkSettings(getActivity());
			}
		});
	}

	@Override
	public Button getErrorReloadButton() {
		return btnErrorReload;
	}

	@Override
	protected void inflateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
	}

	@Override
	protected void initView() {
		// Missing or empty arguments leave the default empty strings in place.
		String cid = getArguments().getString("page_id");
		if (!TextUtils.isEmpty(cid)) {
			categoryId = cid;
		}
		String name = getArguments().getString("page_name");
		if (!TextUtils.isEmpty(name)) {
			categoryName = name;
		}
		pageIndex = getArguments().getInt("page_index", 1);
		LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
		LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);
		fromStat = getArguments().getString("page_from_stat", "");
		// With page_index 0, the route's tab part is "1"; without the key, pageIndex defaults to 1
		// and the part becomes "2".
		statKey = EventTracker.buildEventRoute(false, fromStat, (pageIndex +1)+"");

		recyclerGoodsList.setHasFixedSize(true);
		// The layout manager must exist before loadData runs, because later visits read its first
		// visible position.
		gridLayoutManager = new GridLayoutManager(getActivity(), 2);
		recyclerGoodsList.setLayoutManager(gridLayoutManager);
		SpaceItemDecoration spaceDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(),
				SpaceItemDecoration.TYPE_GRID, 0);
		recyclerGoodsList.addItemDecoration(spaceDecoration);
		mSwipeToLoadLayout.setOnRefreshListener(this);
		// Setting the flag before loadData lets a tab that is already visible load at once.
		// Otherwise, loading waits until loadData is called again while the tab is visible.
		isPrepared = true;
		loadData();
		bindNetSettingListener();
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		if (categoryId == null) {//重新获取上报数据
			categoryName = getArguments().getString("page_name");
			categoryId = getArguments().getString("page_id");
			pageIndex = getArguments().getInt("page_index", 1);
			fromStat = getArguments().getString("page_from_stat", "");
			statKey = EventTracker.buildEventRoute(false, fromStat, (pageIndex +1)+"");
		}
		// On each visit, this reports a click event with the one-based tab number. It then records
		// the page view, plus a page event that carries the zero-based index, the name and the id.
		EventTracker.trackEvent(getHostActivity().getApplicationContext(), "click", (pageIndex +1)+"", fromStat, "normal", null);
		/*统计代码*/
		PageStatUtil.recordPage(getContext(),categoryName);
		PageStatUtil.recordPageEvent(getContext(),pageIndex +"","",categoryName,categoryId);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound view fields through the generated ViewBinder, so any later presenter
		// call through the getters receives null.
		ButterKnife.unbind(this);
	}

	//------------------------------------------------下拉刷新--------------------------------------------------

	@Override
	public void onRefresh() {
		// Pull-to-refresh asks the presenter to reload with the refresh state, unlike the fixed
		// code used for the first load.
		presenter.loadGoods(LoadState.LOAD_REFRESH);
	}
}
