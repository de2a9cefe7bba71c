/*
 * Builds the shopping home screen: a header with search, sign-in and message entries, a tab strip
 * above a paging view, a category picker overlay, a floating ad and a network-error panel.
 * inflateLayout inflates the layout and stores many views in static fields, which static helpers
 * and getters expose to other classes. onCreateView then binds the annotated fields. setupViews
 * wires the listeners and asks HotSearchHolder, created in initPresenter with this fragment as its
 * IndexHomeView, to load data, and that holder reads views back through the interface getters.
 * setCategoryOpen drives the category overlay through categoryState and categoryOpen.
 * onDestroyView unbinds the fields and clears the statics.
 */
package com.zenvevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.push.tag.PushTagManager;
import com.zenvevan.shoppingguide.page.index.home.presenter.HotSearchHolder;
import com.zenvevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.zenvevan.shoppingguide.page.personal.msg.MessageActivity;
import com.zenvevan.shoppingguide.page.point.SignInActivity;
import com.zenvevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zenvevan.shoppingguide.ui.widget.HackyViewPager;
import com.zenvevan.shoppingguide.ui.widget.MyGridView;
import com.zenvevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zenvevan.shoppingguide.util.common.LoginUtils;
import com.zenvevan.shoppingguide.util.common.LogUtil;
import com.zenvevan.shoppingguide.util.common.ScreenUtils;
import com.zenvevan.shoppingguide.util.network.NetworkSettingUtil;
import com.zenvevan.shoppingguide.util.stat.PageStatUtil;
import com.zenvevan.shoppingguide.util.stat.event.track.EventBuilder;
import com.zenvevan.shoppingguide.util.stat.event.track.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页今日头条
 */

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Annotated fields stay null until ButterKnife.bind in onCreateView and are nulled again by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;

    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;//签到
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;//未签到
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;


    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;


    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;//固定位置选品1
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;//固定位置选品2
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;//固定位置选品

    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;//固定位置选品
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    @Bind(R.id.linear_float_base)
    LinearLayout linear_float_base;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;


    /**
     * Static view references are set in inflateLayout and cleared in onDestroyView; static methods
     * such as setCategoryOpen and handleBackKey reach the views only through these, so they work
     * only between those two calls.
     */
    private static TextView floatNumCurrent, floatNumTotal;//悬浮球数字
    private static LinearLayout floatNumBase;//悬浮球数字
    private static LinearLayout floatToTopBase;//悬浮球返回顶部
    private static RelativeLayout floatBtnBase;
    private static ImageView categoryPickPic;//分类选择图标
    private static LinearLayout categoryPickRemind;//分类选择提示
    private static LinearLayout categoryPopBase;//选品推荐蒙层
    private static MyGridView categoryGrid;//选品推荐蒙层中的分类grid
    private static View categoryPopClose;//选品推荐蒙层中的关闭按钮

    private LinearLayout topBase;
    public static View allBacNor, allBacNor1, allBacNor2, allBacBanner;//背景相关
    private static View snapTopLine;//吸顶线
    private static View snapBottomLine;//吸顶线

    /**
     * The category toggle click handler reads this state to decide between opening and closing;
     * setCategoryOpen(false) resets it to 0 only when the overlay is actually on screen.
     */
    private static int categoryState;//分类选择状态。0:关闭,1:打开
    public static boolean categoryOpen = false;//分类选择打开标识
    public static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;
    private static LinearLayout strategyBase;//攻略布局
    static LinearLayout dragFloatView;//拖拽悬浮球View

    /**
     * Only cleared in onDestroyView within this class; it is public, so other code may set it.
     */
    public static boolean pageVisible = false;
    private static Animation categoryAnimation;
    private IndexHomeNewFragment.VisibilityListener visibilityListener;
    private CustomTabLayout tabLayout;
    /**
     * Static so that loadIndex and the static helpers can reach the presenter; it is null before
     * initPresenter and after onDestroyView.
     */
    private static HotSearchHolder hotSearchHolder;
    public static HackyViewPager viewPager;


    /**
     * Each static getter returns the view stored by inflateLayout, or null once onDestroyView has
     * cleared it.
     */
    public static View getAllBacBanner() {
        return allBacBanner;
    }

    public static View getAllBacNor() {
        return allBacNor;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }

    public static LinearLayout getFloatNumBase() {
        return floatNumBase;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }

    /**
     * Static reload entry point; it dereferences hotSearchHolder directly, so calling it before
     * initPresenter or after onDestroyView throws NullPointerException.
     */
    public static void loadIndex() {
        hotSearchHolder.loadData();
    }


    /**
     * Only the exact values 1 and 0 change visibility (VISIBLE and GONE). Any value in between
     * only sets alpha: for example, 0.5 leaves the current visibility as it is and draws the
     * background and fixed-pick bar at half opacity. Any exception, such as from views that are
     * not yet found, is discarded.
     */
    private static void setFirstFadeAlpha(float alpha) {
        try {
            if (alpha == 1) {
                allBacNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                allBacNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            allBacNor1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Same rule as setFirstFadeAlpha, applied to the second background and fixed-pick pair;
     * setCategoryOpen passes 1 when opening the overlay and 0 when closing it.
     */
    private static void setSecondFadeAlpha(float alpha) {
        try {
            if (alpha == 1) {
                allBacNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                allBacNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            allBacNor2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Closes the overlay before changing page, so a grid tap never leaves it covering the new
     * page; grid position i maps directly to pager page i, with a smooth scroll.
     */
    private void selectPage(int i) {
        setCategoryOpen(false);
        viewPager.setCurrentItem(i, true);
    }

    /**
     * Opening shows the overlay, plays the show animation on the grid and hides both floating
     * views so they don't sit above the overlay. Closing always resets the icon, but only runs the
     * dismiss path when the overlay is shown. That is why the search, message and sign-in handlers
     * can call it unconditionally.
     */
    private static void setCategoryOpen(boolean open) {
        categoryOpen = open;
        if (open) {
            setSecondFadeAlpha(1);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;
            floatBtnBase.setVisibility(View.GONE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                setSecondFadeAlpha(0);
                dragFloatView.setVisibility(View.VISIBLE);
                // The overlay is hidden only in onAnimationEnd, so the dismiss animation stays
                // visible; a fresh animation is loaded on each close, so each listener is attached
                // to its own instance.
                categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Set right after starting the animation, not in onAnimationEnd, so a tap on the
                // toggle during the dismiss animation already counts as closed.
                categoryState = 0;
            }
        }
    }

    /**
     * Back is consumed (true) only when the overlay is shown, and closing the overlay is the
     * action taken; otherwise back returns false so the caller can handle it. Any other key code
     * returns true.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryOpen(false);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Called each time the toggle opens the overlay, so the holder refills the grid and a new item
     * listener replaces the old one before the open animation starts.
     */
    private void initCategoryGrid() {
        hotSearchHolder.loadCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatBtnBase.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Stores the tag in the arguments under "tag"; nothing in this class reads it back.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class, and annotated fields can only be bound after it
        // exists; before this line they are all null.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return rootView;
    }

    @Override
    public TextView getSearchRecommendText() {
        return tv_index_home_search_recommend;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 页面来源数据类型归类
     * type==6,h5页面
     * type==13,选中第一个tab并把intent交给该页面
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);

        // Both the type string and the serialized IntentDataBean under "intentBean" must be
        // present, or the intent is ignored; the key matches the one openMessage writes.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        //intent里获取所携带的对象
        IntentDataBean intentData = (IntentDataBean) intent.getSerializableExtra("intentBean");

        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);

        if (intentFromType != null && intentData != null) {

            int type = intentData.getType();

            // Type 6 closes the overlay first so the web page is not opened behind it.
            if (type == 6) {//进入h5页面
                String mUrl = intentData.getUrl();
                setCategoryOpen(false);
                hotSearchHolder.openWebPage(mUrl);
            } else if (type == 13) {
                viewPager.setCurrentItem(0, false);

                hotSearchHolder.getPageFragment(0).onNewIntent(intent);
            }
        }
    }

    @Override
    public void initPresenter() {
        // Must run before setupViews and loadIndex, since both call the holder straight away.
        hotSearchHolder = new HotSearchHolder(this);
    }

    @Override
    public View getHolderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBaseLayout() {
        return strategyBase;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    protected void setupViews() {
        // The tab strip layout is inflated into the frame and then looked up by id inside it, so
        // index_home_custom_tab must be part of layout_index_home_indicator_tab.
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14f, 14f);
        // The scroll offset is the negative of 28dp converted to pixels, so scrolling the tab
        // strip to a tab leaves it offset by that width instead of aligned to the edge.
        int offset = -ScreenUtils.dpToPx(28.0);
        tabLayout.setScrollOffset(offset);

        // These four loads are started here, once per view creation; float ad and message state
        // are loaded in onVisible instead, so they refresh each time the page is shown.
        hotSearchHolder.loadData();
        hotSearchHolder.loadSearchRecommend();
        hotSearchHolder.loadSignState();
        hotSearchHolder.loadStrategy();

        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        // Starts the toggle in the closed state, so the first tap on the category opener takes the
        // open branch.
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryState = 0;

        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryOpen(false);
            }
        });

        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryOpen(false);
            }
        });
        // State 0 rebuilds the grid and opens; state 1 closes and turns off pager focus. Any other
        // value does nothing.
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryState == 0) {
                    initCategoryGrid();
                    setCategoryOpen(true);
                } else if (categoryState == 1) {
                    setCategoryOpen(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        // On page 0 the fixed-pick label is drawn in solid white and the first fade pair is
        // hidden. Any other page uses the 70% white colour and shows the pair fully. For example,
        // selecting page 2 calls setFirstFadeAlpha(1), making allBacNor1 and pickFixationBase3
        // visible.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setFirstFadeAlpha(0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setFirstFadeAlpha(1);
                }
            }
        });
        // Resets the tab strip scroll before selecting page 0; if the pager is already on page 0,
        // onPageSelected is not triggered, so the label colour stays as it was.
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });

        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        // The network-settings link is wired only here, after binding, because it uses the bound
        // tvNetErrorGoNetSetting.
        setNetErrorListener();
    }

    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_index_home_sign_base;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns the base class's rootView field, which onCreateView returns and binds against.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);

        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        //设置整体顶部padding值为状态栏高度
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        // Pads the top container by the status bar height so the header draws below the status bar
        // rather than under it.
        topBase.setPadding(0, statusBarHeight, 0, 0);

        allBacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        allBacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        allBacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        allBacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);

        // Both fade pairs start hidden (0 hits the GONE branch); the page listener and
        // setCategoryOpen reveal them later.
        setFirstFadeAlpha(0f);
        setSecondFadeAlpha(0f);

        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);

        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);

        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);

        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        // Every static view lookup happens here; if the layout lacks one of these ids, the field
        // stays null and later static calls on it fail, except in the fade helpers, which discard
        // the error.
        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view on every visibility change, before any data loads.
        PageStatUtil.recordPage(getHostContext(), "");

        //获取悬浮球广告数据
        try {
            // Float ad and message state reload each time the page becomes visible; any exception
            // from either is discarded, so the listener below still gets notified.
            hotSearchHolder.loadFloatAd();

            hotSearchHolder.loadMessageState();
        } catch (Exception e) {
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        // The listener is notified before the float ad is hidden, the reverse of onVisible's
        // order.
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            //隐藏悬浮球广告信息
            hotSearchHolder.hideFloatAd();
        } catch (Exception e) {
        }

        if (isInitialized) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public LinearLayout getNotSignLayout() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLayout() {
        return linear_index_home_sign_base;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the annotated fields, then resets the push tag to "-1" and clears every static
        // view and the presenter. After this the static getters return null and loadIndex throws
        // until a new view is created.
        ButterKnife.unbind(this);
        PushTagManager.setTag("-1");
        pageVisible = false;
        // 静态视图随页面视图释放
        floatNumCurrent = floatNumTotal = null;
        floatNumBase = floatToTopBase = categoryPickRemind = categoryPopBase = strategyBase = dragFloatView = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;
        allBacNor = allBacNor1 = allBacNor2 = allBacBanner = snapTopLine = snapBottomLine = categoryPopClose = null;
        floatBtnBase = null;
        categoryPickPic = null;
        categoryGrid = null;
        viewPager = null;
        hotSearchHolder = null;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return IndexHomeNewFragment.this;
    }

    @Override
    public void onClick(View v) {
        // Handles only the three views registered in setupViews; any other id falls through with
        // no action.
        switch (v.getId()) {
            case R.id.linear_index_home_msg_base:
                openMessage();
                break;
            case R.id.linear_index_home_search_base:
                openSearch();
                break;
            case R.id.relative_index_home_sign_base:
                openSignIn();
                break;
        }
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getFloatBaseLayout() {
        return linear_float_base;
    }

    @Override
    public SuperDraweeView getFloatContentImage() {
        return imageFloatContent;
    }

    /**
     * 打开签到界面
     */
    private void openSignIn() {

        // Closes the overlay first, so returning from the next screen does not show it still open.
        setCategoryOpen(false);

        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setEventType("click");
        eventBuilder.setElementId("");
        eventBuilder.setElementName("");
        eventBuilder.setPageType("normal");
        // The click is tracked before the login check, so it is recorded whether the user ends up
        // on sign-in or on login.
        EventTracker.trackEvent(getActivity().getApplicationContext(), eventBuilder.getEventType(), eventBuilder.getElementId(), eventBuilder.getElementName(), eventBuilder.getPageType(), eventBuilder.getExtra());

        EventTracker.buildEventRoute(false, eventBuilder.getElementName(), eventBuilder.getElementId());
        // A logged-out user is sent to login instead; the sign-in screen is not opened afterwards
        // from here.
        if (LoginUtils.isLoggedIn(getHostContext())) {
            Intent intent = new Intent(getHostContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getHostContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开首页消息界面
     */
    private void openMessage() {
        setCategoryOpen(false);

        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setEventType("click");
        eventBuilder.setElementId("");
        eventBuilder.setElementName("");
        eventBuilder.setPageType("normal");
        EventTracker.trackEvent(getActivity().getApplicationContext(), eventBuilder.getEventType(), eventBuilder.getElementId(), eventBuilder.getElementName(), eventBuilder.getPageType(), eventBuilder.getExtra());

        // Unlike openSignIn, this keeps the route string and passes it to the message screen.
        String eventRoute = EventTracker.buildEventRoute(false, eventBuilder.getElementName(), eventBuilder.getElementId());
        if (LoginUtils.isLoggedIn(getHostContext())) {
            Intent intent = new Intent(getHostContext(), MessageActivity.class);
            IntentDataBean intentData = new IntentDataBean();
            //事件路径
            intentData.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            // Packs the route inside an IntentDataBean under "intentBean", the same key
            // onNewIntent reads.
            bundle.putSerializable("intentBean", intentData);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            // Logged-out users go to login and the route is not passed on.
            Intent intent = new Intent(getHostContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    private void openSearch() {
        // Same overlay-first rule as the other header actions; the holder then opens search.
        setCategoryOpen(false);
        hotSearchHolder.openSearch();
    }

    /**
     * Receives true from onVisible and false from onInvisible; the callback fires only when
     * visibilityListener is non-null.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
