/*
 * Connects each @Bind field of IndexCollectFragment to its view inside the fragment's root view,
 * and later clears those fields again. bind resolves every id through the ButterKnife Finder,
 * casts the result to the field's declared type and stores it on the target. unbind sets each of
 * the same fields back to null. The fragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so the view fields and the CollectView getters that return
 * them hold real views only between those two calls.
 */
package com.zenvevan.shoppingguide.page.index.favorite;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app742820.R;

/**
 * The target fields carry no access modifier, so they are package-private; this binder can assign
 * them directly only because it sits in the same package as the fragment. T is bounded by
 * IndexCollectFragment, so every field named here must exist on that class or a subclass used as
 * T.
 */
public class IndexCollectFragment$$ViewBinder<T extends com.zenvevan.shoppingguide.page.index.favorite.IndexCollectFragment>
        implements ButterKnife.ViewBinder<T> {

    /**
     * source is the fragment's root view, and the finder searches it for each id. Assignments run
     * strictly in order, so if a lookup fails partway, the fields above it are already set and the
     * ones below stay null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView does not return null for a missing id; it fails with an error that
        // includes the field description string. castView then casts to the field's type, here
        // TextView, and fails the same way if the layout holds a different widget class under that
        // id.
        target.tvGoodsListTitle = finder.castView(
                finder.findRequiredView(source, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'"), R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
        target.linearLeftBack = finder.castView(finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'"), R.id.linear_left_back, "field 'linearLeftBack'");
        // The fields from here to linear_collect_delete belong to the manage, invalid-items and
        // select-all bars. The presenter reaches them only through the fragment's getters, so a
        // wrong id here surfaces there as the wrong widget.
        target.linear_collect_manage = finder.castView(finder.findRequiredView(source, R.id.linear_collect_manage, "field 'linear_collect_manage'"), R.id.linear_collect_manage, "field 'linear_collect_manage'");
        target.tv_collect_manage = finder.castView(finder.findRequiredView(source, R.id.tv_collect_manage, "field 'tv_collect_manage'"), R.id.tv_collect_manage, "field 'tv_collect_manage'");
        target.linear_invalid_base = finder.castView(finder.findRequiredView(source, R.id.linear_invalid_base, "field 'linear_invalid_base'"), R.id.linear_invalid_base, "field 'linear_invalid_base'");
        target.linear_invalid_cbx = finder.castView(finder.findRequiredView(source, R.id.linear_invalid_cbx, "field 'linear_invalid_cbx'"), R.id.linear_invalid_cbx, "field 'linear_invalid_cbx'");
        // Each CheckBox field must map to a real CheckBox in fragment_index_collect. A plain View
        // under this id would fail the cast rather than bind a half-working widget.
        target.checkbox_collect_invalid = finder.castView(finder.findRequiredView(source, R.id.checkbox_collect_invalid, "field 'checkbox_collect_invalid'"), R.id.checkbox_collect_invalid, "field 'checkbox_collect_invalid'");
        target.tv_collect_invalid_remind = finder.castView(finder.findRequiredView(source, R.id.tv_collect_invalid_remind, "field 'tv_collect_invalid_remind'"), R.id.tv_collect_invalid_remind, "field 'tv_collect_invalid_remind'");
        target.tv_collect_invalid_bracket1 = finder.castView(finder.findRequiredView(source, R.id.tv_collect_invalid_bracket1, "field 'tv_collect_invalid_bracket1'"), R.id.tv_collect_invalid_bracket1, "field 'tv_collect_invalid_bracket1'");
        target.tv_collect_invalid_num = finder.castView(finder.findRequiredView(source, R.id.tv_collect_invalid_num, "field 'tv_collect_invalid_num'"), R.id.tv_collect_invalid_num, "field 'tv_collect_invalid_num'");
        target.tv_collect_invalid_bracket2 = finder.castView(finder.findRequiredView(source, R.id.tv_collect_invalid_bracket2, "field 'tv_collect_invalid_bracket2'"), R.id.tv_collect_invalid_bracket2, "field 'tv_collect_invalid_bracket2'");
        target.linear_all_base = finder.castView(finder.findRequiredView(source, R.id.linear_all_base, "field 'linear_all_base'"), R.id.linear_all_base, "field 'linear_all_base'");
        target.linear_all_cbx = finder.castView(finder.findRequiredView(source, R.id.linear_all_cbx, "field 'linear_all_cbx'"), R.id.linear_all_cbx, "field 'linear_all_cbx'");
        target.checkbox_collect_all = finder.castView(finder.findRequiredView(source, R.id.checkbox_collect_all, "field 'checkbox_collect_all'"), R.id.checkbox_collect_all, "field 'checkbox_collect_all'");
        target.tv_collect_all_remind = finder.castView(finder.findRequiredView(source, R.id.tv_collect_all_remind, "field 'tv_collect_all_remind'"), R.id.tv_collect_all_remind, "field 'tv_collect_all_remind'");
        target.tv_collect_all_bracket1 = finder.castView(finder.findRequiredView(source, R.id.tv_collect_all_bracket1, "field 'tv_collect_all_bracket1'"), R.id.tv_collect_all_bracket1, "field 'tv_collect_all_bracket1'");
        target.tv_collect_all_num = finder.castView(finder.findRequiredView(source, R.id.tv_collect_all_num, "field 'tv_collect_all_num'"), R.id.tv_collect_all_num, "field 'tv_collect_all_num'");
        target.tv_collect_all_bracket2 = finder.castView(finder.findRequiredView(source, R.id.tv_collect_all_bracket2, "field 'tv_collect_all_bracket2'"), R.id.tv_collect_all_bracket2, "field 'tv_collect_all_bracket2'");
        target.linear_collect_delete = finder.castView(finder.findRequiredView(source, R.id.linear_collect_delete, "field 'linear_collect_delete'"), R.id.linear_collect_delete, "field 'linear_collect_delete'");
        // The field name and the id differ here: recyclerGoodsList is looked up under
        // swipe_target. Renaming that id in the layout requires changing both this line and the
        // @Bind annotation on the field.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        // mSwipeToLoadLayout is the view that receives the fragment as its refresh listener in
        // setupViews. It must be bound before that call, or the listener registration dereferences
        // null.
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.relativeFloatBtn = finder.castView(finder.findRequiredView(source, R.id.relative_float_btn, "field 'relativeFloatBtn'"), R.id.relative_float_btn, "field 'relativeFloatBtn'");
        target.linearFloatBtnNum = finder.castView(finder.findRequiredView(source, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'"), R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        target.tvFloatBtnNumCurrent = finder.castView(finder.findRequiredView(source, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'"), R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumTotal = finder.castView(finder.findRequiredView(source, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'"), R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        target.linearFloatBtnToTop = finder.castView(finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'"), R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        // linearErrorReload is bound under linear_net_error_reload, another id that does not
        // mirror its field name. The same applies to tvLoadingMessage below, which uses
        // custom_dialog_progress_message.
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        target.tvLoadingMessage = finder.castView(finder.findRequiredView(source, R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'"), R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'");
        target.linear_not_login = finder.castView(finder.findRequiredView(source, R.id.linear_not_login, "field 'linear_not_login'"), R.id.linear_not_login, "field 'linear_not_login'");
        // btn_to_login is declared as a TextView, so the cast accepts any TextView subclass placed
        // under this id, including a Button.
        target.btn_to_login = finder.castView(finder.findRequiredView(source, R.id.btn_to_login, "field 'btn_to_login'"), R.id.btn_to_login, "field 'btn_to_login'");
    }

    /**
     * Clears every field that bind assigned, so the fragment keeps no references to views from a
     * destroyed view hierarchy. A field added to bind needs a matching line here, or it keeps
     * pointing at the old view after onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.tvGoodsListTitle = null;
        target.linearLeftBack = null;
        target.linear_collect_manage = null;
        target.tv_collect_manage = null;
        target.linear_invalid_base = null;
        target.linear_invalid_cbx = null;
        target.checkbox_collect_invalid = null;
        target.tv_collect_invalid_remind = null;
        target.tv_collect_invalid_bracket1 = null;
        target.tv_collect_invalid_num = null;
        target.tv_collect_invalid_bracket2 = null;
        target.linear_all_base = null;
        target.linear_all_cbx = null;
        target.checkbox_collect_all = null;
        target.tv_collect_all_remind = null;
        target.tv_collect_all_bracket1 = null;
        target.tv_collect_all_num = null;
        target.tv_collect_all_bracket2 = null;
        target.linear_collect_delete = null;
        // After this runs, getGoodsListView and the other CollectView getters return null until
        // the next bind, so any presenter call that touches them in between dereferences null.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
        target.linear_not_login = null;
        target.btn_to_login = null;
    }
}
