/*
 * Maps Android layout resources to their generated data-binding classes, so the library can build
 * a binding object for an inflated layout. Two tables are kept in step: a resource-id to
 * local-number table, which getDataBinder uses to pick a switch case, and a tag-string to
 * resource-id table, which getLayoutId uses to resolve a root view's tag. Before creating a
 * binding, getDataBinder checks the root view's tag against the exact tag string for that layout.
 * A small number-to-name table serves convertBrIdToString. collectDependencies adds the
 * base-adapters mapper, so lookups that fail here can be passed to another mapper.
 */
package com.vallatro.proorder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallatro.proorder.databinding.FragmentAddressEditBindingImpl;
import com.vallatro.proorder.databinding.FragmentAddressHomePickBindingImpl;
import com.vallatro.proorder.databinding.FragmentAddressMapBindingImpl;
import com.vallatro.proorder.databinding.FragmentAddressPickBindingImpl;
import com.vallatro.proorder.databinding.FragmentAddressSearchBindingImpl;
import com.vallatro.proorder.databinding.FragmentCartTotalBindingImpl;
import com.vallatro.proorder.databinding.FragmentCouponBindingImpl;
import com.vallatro.proorder.databinding.FragmentCouponHistoryBindingImpl;
import com.vallatro.proorder.databinding.FragmentCouponSelectBindingImpl;
import com.vallatro.proorder.databinding.FragmentDetailBindingImpl;
import com.vallatro.proorder.databinding.FragmentDiscountZoneBindingImpl;
import com.vallatro.proorder.databinding.FragmentFillOrderBindingImpl;
import com.vallatro.proorder.databinding.FragmentGlobalSearchResultBindingImpl;
import com.vallatro.proorder.databinding.FragmentGoodsCategoryBindingImpl;
import com.vallatro.proorder.databinding.FragmentHomeInnerBindingImpl;
import com.vallatro.proorder.databinding.FragmentLoginBindingImpl;
import com.vallatro.proorder.databinding.FragmentMainBindingImpl;
import com.vallatro.proorder.databinding.FragmentMyAddressBindingImpl;
import com.vallatro.proorder.databinding.FragmentOrderContainerBindingImpl;
import com.vallatro.proorder.databinding.FragmentOrderGoodsListBindingImpl;
import com.vallatro.proorder.databinding.FragmentOrderListBindingImpl;
import com.vallatro.proorder.databinding.FragmentOrderStateBindingImpl;
import com.vallatro.proorder.databinding.FragmentPayResultBindingImpl;
import com.vallatro.proorder.databinding.FragmentPointsRecordsBindingImpl;
import com.vallatro.proorder.databinding.FragmentPointsTaskBindingImpl;
import com.vallatro.proorder.databinding.FragmentProfileBindingImpl;
import com.vallatro.proorder.databinding.FragmentRecommendBindingImpl;
import com.vallatro.proorder.databinding.FragmentRefundBindingImpl;
import com.vallatro.proorder.databinding.FragmentRefundContainerBindingImpl;
import com.vallatro.proorder.databinding.FragmentRefundDetailBindingImpl;
import com.vallatro.proorder.databinding.FragmentRefundOpListBindingImpl;
import com.vallatro.proorder.databinding.FragmentRefundRecordListBindingImpl;
import com.vallatro.proorder.databinding.FragmentSearchHistoryBindingImpl;
import com.vallatro.proorder.databinding.FragmentSelectBindingImpl;
import com.vallatro.proorder.databinding.FragmentSettingBindingImpl;
import com.vallatro.proorder.databinding.FragmentShopCategoryBindingImpl;
import com.vallatro.proorder.databinding.FragmentShopHomeBindingImpl;
import com.vallatro.proorder.databinding.FragmentShopListBindingImpl;
import com.vallatro.proorder.databinding.FragmentShopViewpagerBindingImpl;
import com.vallatro.proorder.databinding.FragmentTabHomeBindingImpl;
import com.vallatro.proorder.databinding.FragmentTestBindingImpl;
import com.vallatro.proorder.databinding.ItemDetailHeaderBindingImpl;
import com.vallatro.proorder.databinding.ItemOrderGoodsHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and filled by static initializers, so every instance answers lookups the
 * same way and holds no per-instance data. A lookup for a layout outside these tables gives null
 * from getDataBinder and 0 from getLayoutId rather than an error. An error is thrown only for a
 * known layout whose root view has no tag or the wrong tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * These local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * must never be a real layout number or unknown layouts would be mistaken for one.
   */
  private static final int LAYOUT_FRAGMENTADDRESSEDIT = 1;

  private static final int LAYOUT_FRAGMENTADDRESSHOMEPICK = 2;

  private static final int LAYOUT_FRAGMENTADDRESSMAP = 3;

  private static final int LAYOUT_FRAGMENTADDRESSSEARCH = 4;

  private static final int LAYOUT_FRAGMENTCARTTOTAL = 5;

  private static final int LAYOUT_FRAGMENTCOUPON = 6;

  private static final int LAYOUT_FRAGMENTCOUPONHISTORY = 7;

  private static final int LAYOUT_FRAGMENTCOUPONSELECT = 8;

  private static final int LAYOUT_FRAGMENTDETAIL = 9;

  private static final int LAYOUT_FRAGMENTDISCOUNTZONE = 10;

  private static final int LAYOUT_FRAGMENTFILLORDER = 11;

  private static final int LAYOUT_FRAGMENTGLOBALSEARCHRESULT = 12;

  private static final int LAYOUT_FRAGMENTGOODSCATEGORY = 13;

  private static final int LAYOUT_FRAGMENTHOMEINNER = 14;

  private static final int LAYOUT_FRAGMENTLOGIN = 15;

  private static final int LAYOUT_FRAGMENTMAIN = 16;

  private static final int LAYOUT_FRAGMENTMYADDRESS = 17;

  private static final int LAYOUT_FRAGMENTORDERCONTAINER = 18;

  private static final int LAYOUT_FRAGMENTORDERGOODSLIST = 19;

  private static final int LAYOUT_FRAGMENTORDERLIST = 20;

  private static final int LAYOUT_FRAGMENTORDERSTATE = 21;

  private static final int LAYOUT_FRAGMENTPAYRESULT = 22;

  private static final int LAYOUT_FRAGMENTPOINTSRECORDS = 23;

  private static final int LAYOUT_FRAGMENTPOINTSTASK = 24;

  private static final int LAYOUT_FRAGMENTPROFILE = 25;

  private static final int LAYOUT_FRAGMENTRECOMMEND = 26;

  private static final int LAYOUT_FRAGMENTREFUND = 27;

  private static final int LAYOUT_FRAGMENTREFUNDCONTAINER = 28;

  private static final int LAYOUT_FRAGMENTREFUNDDETAIL = 29;

  private static final int LAYOUT_FRAGMENTREFUNDOPLIST = 30;

  private static final int LAYOUT_FRAGMENTREFUNDRECORDLIST = 31;

  private static final int LAYOUT_FRAGMENTSEARCHHISTORY = 32;

  private static final int LAYOUT_FRAGMENTSELECT = 33;

  private static final int LAYOUT_FRAGMENTSETTING = 34;

  private static final int LAYOUT_FRAGMENTSHOPCATEGORY = 35;

  private static final int LAYOUT_FRAGMENTSHOPHOME = 36;

  private static final int LAYOUT_FRAGMENTSHOPLIST = 37;

  private static final int LAYOUT_FRAGMENTSHOPVIEWPAGER = 38;

  private static final int LAYOUT_FRAGMENTTABHOME = 39;

  private static final int LAYOUT_FRAGMENTTEST = 40;

  private static final int LAYOUT_ITEMDETAILHEADER = 41;

  private static final int LAYOUT_ITEMORDERGOODSHEADER = 42;

  /**
   * This value is out of alphabetical order with its neighbours, but nothing relies on order: the
   * lookup table and the switch both match by value, so any unused positive number works as long
   * as the put and the case use the same constant.
   */
  private static final int LAYOUT_FRAGMENTADDRESSPICK = 43;

  /**
   * Holds one entry per layout, so its capacity matches the 43 constants. Adding a layout takes
   * four matching edits: a new constant, a put here, a case in getDataBinder, and a tag key in
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Keys are R.layout resource ids, which are known only at build time, so the table is filled
    // at class load and not written in a literal form; the values are the local numbers the switch
    // in getDataBinder tests.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_edit, LAYOUT_FRAGMENTADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_home_pick, LAYOUT_FRAGMENTADDRESSHOMEPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_map, LAYOUT_FRAGMENTADDRESSMAP);
    // Worked case: getDataBinder with R.layout.fragment_address_pick finds 43 here, that selects
    // the LAYOUT_FRAGMENTADDRESSPICK case, and a root tag of "layout/fragment_address_pick_0"
    // yields a FragmentAddressPickBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_pick, LAYOUT_FRAGMENTADDRESSPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_search, LAYOUT_FRAGMENTADDRESSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart_total, LAYOUT_FRAGMENTCARTTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon, LAYOUT_FRAGMENTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_history, LAYOUT_FRAGMENTCOUPONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_select, LAYOUT_FRAGMENTCOUPONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discount_zone, LAYOUT_FRAGMENTDISCOUNTZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fill_order, LAYOUT_FRAGMENTFILLORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_global_search_result, LAYOUT_FRAGMENTGLOBALSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_category, LAYOUT_FRAGMENTGOODSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_inner, LAYOUT_FRAGMENTHOMEINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_address, LAYOUT_FRAGMENTMYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_container, LAYOUT_FRAGMENTORDERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_goods_list, LAYOUT_FRAGMENTORDERGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_state, LAYOUT_FRAGMENTORDERSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_result, LAYOUT_FRAGMENTPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_points_records, LAYOUT_FRAGMENTPOINTSRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_points_task, LAYOUT_FRAGMENTPOINTSTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refund, LAYOUT_FRAGMENTREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refund_container, LAYOUT_FRAGMENTREFUNDCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refund_detail, LAYOUT_FRAGMENTREFUNDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refund_op_list, LAYOUT_FRAGMENTREFUNDOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refund_record_list, LAYOUT_FRAGMENTREFUNDRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_history, LAYOUT_FRAGMENTSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select, LAYOUT_FRAGMENTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_category, LAYOUT_FRAGMENTSHOPCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_home, LAYOUT_FRAGMENTSHOPHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_list, LAYOUT_FRAGMENTSHOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_viewpager, LAYOUT_FRAGMENTSHOPVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_home, LAYOUT_FRAGMENTTABHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_header, LAYOUT_ITEMDETAILHEADER);
    // After this put the table holds 43 entries; a resource id not put here reads back as 0 and is
    // skipped by getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_goods_header, LAYOUT_ITEMORDERGOODSHEADER);
  }

  /**
   * Turns a resource id and its inflated root view into a binding: first the id becomes a local
   * number through INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag is checked against the tag
   * string that case expects, and only a match constructs the binding with the given component and
   * view. A known layout with a missing or wrong tag throws; an unknown layout falls through and
   * returns null. The view must be non-null whenever the layout is known, since its tag is read
   * without a null check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is not a key, which the next test treats as
    // unknown; for example an id from another module's layouts gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are real entries, so this guard sends every unregistered layout
    // straight to the final return null without touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by all cases; it is an Object, so any value set on the
      // view can arrive here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be checked, so this fails fast with a
        // RuntimeException and does not return null, which would make the layout look unknown.
        throw new RuntimeException("view must have a tag");
      }
      // Each case is the same shape: compare the tag with one literal, return a new binding on a
      // match, otherwise throw with the received tag in the message. No case falls through, so a
      // local number reaching a case always ends there.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTADDRESSEDIT: {
          // equals is called on the literal, so the non-null tag can be any type; a tag that is
          // not a String, or a String that differs in any character, fails the match and reaches
          // the throw below.
          if ("layout/fragment_address_edit_0".equals(tag)) {
            return new FragmentAddressEditBindingImpl(component, view);
          }
          // An IllegalArgumentException here means the resource id and the tag disagree, for
          // example the id of fragment_address_edit paired with a view tagged
          // "layout/fragment_login_0".
          throw new IllegalArgumentException("The tag for fragment_address_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSHOMEPICK: {
          if ("layout/fragment_address_home_pick_0".equals(tag)) {
            return new FragmentAddressHomePickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_home_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSMAP: {
          if ("layout/fragment_address_map_0".equals(tag)) {
            return new FragmentAddressMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_map is invalid. Received: " + tag);
        }
        // This case sits in alphabetical order even though its constant is 43; the switch matches
        // by value, so its place among the cases has no effect.
        case  LAYOUT_FRAGMENTADDRESSPICK: {
          if ("layout/fragment_address_pick_0".equals(tag)) {
            return new FragmentAddressPickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSSEARCH: {
          if ("layout/fragment_address_search_0".equals(tag)) {
            return new FragmentAddressSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARTTOTAL: {
          if ("layout/fragment_cart_total_0".equals(tag)) {
            return new FragmentCartTotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cart_total is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPON: {
          if ("layout/fragment_coupon_0".equals(tag)) {
            return new FragmentCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONHISTORY: {
          if ("layout/fragment_coupon_history_0".equals(tag)) {
            return new FragmentCouponHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONSELECT: {
          if ("layout/fragment_coupon_select_0".equals(tag)) {
            return new FragmentCouponSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOUNTZONE: {
          if ("layout/fragment_discount_zone_0".equals(tag)) {
            return new FragmentDiscountZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discount_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILLORDER: {
          if ("layout/fragment_fill_order_0".equals(tag)) {
            return new FragmentFillOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fill_order is invalid. Received: " + tag);
        }
        // Tag literals mirror the layout file name with a "layout/" prefix and a "_0" suffix; a
        // renamed layout needs its literal, its put, and its InnerLayoutIdLookup key changed
        // together.
        case  LAYOUT_FRAGMENTGLOBALSEARCHRESULT: {
          if ("layout/fragment_global_search_result_0".equals(tag)) {
            return new FragmentGlobalSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_global_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODSCATEGORY: {
          if ("layout/fragment_goods_category_0".equals(tag)) {
            return new FragmentGoodsCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEINNER: {
          if ("layout/fragment_home_inner_0".equals(tag)) {
            return new FragmentHomeInnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_inner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYADDRESS: {
          if ("layout/fragment_my_address_0".equals(tag)) {
            return new FragmentMyAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERCONTAINER: {
          if ("layout/fragment_order_container_0".equals(tag)) {
            return new FragmentOrderContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERGOODSLIST: {
          if ("layout/fragment_order_goods_list_0".equals(tag)) {
            return new FragmentOrderGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_goods_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERLIST: {
          if ("layout/fragment_order_list_0".equals(tag)) {
            return new FragmentOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSTATE: {
          if ("layout/fragment_order_state_0".equals(tag)) {
            return new FragmentOrderStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_state is invalid. Received: " + tag);
        }
        // The error message includes the received tag, so a failure shows which layout the view
        // actually came from.
        case  LAYOUT_FRAGMENTPAYRESULT: {
          if ("layout/fragment_pay_result_0".equals(tag)) {
            return new FragmentPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOINTSRECORDS: {
          if ("layout/fragment_points_records_0".equals(tag)) {
            return new FragmentPointsRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_points_records is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOINTSTASK: {
          if ("layout/fragment_points_task_0".equals(tag)) {
            return new FragmentPointsTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_points_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMEND: {
          if ("layout/fragment_recommend_0".equals(tag)) {
            return new FragmentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFUND: {
          if ("layout/fragment_refund_0".equals(tag)) {
            return new FragmentRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFUNDCONTAINER: {
          if ("layout/fragment_refund_container_0".equals(tag)) {
            return new FragmentRefundContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refund_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFUNDDETAIL: {
          if ("layout/fragment_refund_detail_0".equals(tag)) {
            return new FragmentRefundDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refund_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFUNDOPLIST: {
          if ("layout/fragment_refund_op_list_0".equals(tag)) {
            return new FragmentRefundOpListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refund_op_list is invalid. Received: " + tag);
        }
        // Each new binding is created per call; nothing is cached, so calling twice on the same
        // view builds two binding objects.
        case  LAYOUT_FRAGMENTREFUNDRECORDLIST: {
          if ("layout/fragment_refund_record_list_0".equals(tag)) {
            return new FragmentRefundRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refund_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHHISTORY: {
          if ("layout/fragment_search_history_0".equals(tag)) {
            return new FragmentSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECT: {
          if ("layout/fragment_select_0".equals(tag)) {
            return new FragmentSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPCATEGORY: {
          if ("layout/fragment_shop_category_0".equals(tag)) {
            return new FragmentShopCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPHOME: {
          if ("layout/fragment_shop_home_0".equals(tag)) {
            return new FragmentShopHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPLIST: {
          if ("layout/fragment_shop_list_0".equals(tag)) {
            return new FragmentShopListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPVIEWPAGER: {
          if ("layout/fragment_shop_viewpager_0".equals(tag)) {
            return new FragmentShopViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABHOME: {
          if ("layout/fragment_tab_home_0".equals(tag)) {
            return new FragmentTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_home is invalid. Received: " + tag);
        }
        // Every layout, this one included, is bound the same way; there is no special path for any
        // layout in this switch.
        case  LAYOUT_FRAGMENTTEST: {
          if ("layout/fragment_test_0".equals(tag)) {
            return new FragmentTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
        }
        // Layouts named item_ follow the same tag rule as the fragment_ layouts; the tag string
        // always uses the layout's own file name.
        case  LAYOUT_ITEMDETAILHEADER: {
          if ("layout/item_detail_header_0".equals(tag)) {
            return new ItemDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_header is invalid. Received: " + tag);
        }
        // Last case; a local number with no case here would pass the guard above and still reach
        // return null, so each constant needs both a put and a case.
        case  LAYOUT_ITEMORDERGOODSHEADER: {
          if ("layout/item_order_goods_header_0".equals(tag)) {
            return new ItemOrderGoodsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_goods_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown here; returning null and not throwing lets the
    // caller try another mapper.
    return null;
  }

  /**
   * Variant for several root views. It rejects a null or empty array, looks the id up the same
   * way, and checks that the first view has a tag when the layout is known. Every path then ends
   * in return null or the tag exception, because no layout here has a case in this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Both a null array and a zero-length array give null before any lookup, so views[0] below is
    // never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a known layout with an untagged first view throws.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known ones whose first view has a tag, so callers always
    // get null from this method unless it throws.
    return null;
  }

  /**
   * Resolves a root view's tag string back to its R.layout id through InnerLayoutIdLookup. A null
   * tag and an unregistered tag both give 0, the value this method uses for not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first because HashMap.get would accept null and just miss, but returning early keeps
    // the result explicit and avoids loading the lookup class.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_login_0" returns R.layout.fragment_login, while
    // "layout/fragment_login_1" is not a key and returns null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, since unboxing a null Integer would throw
    // NullPointerException; a missing key therefore becomes 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a local binding number to its name through InnerBrLookup; numbers 0 to 4 are registered,
   * and anything else returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so for example localId 7 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on; here the list always has exactly one entry, a new
   * base-adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance is created on each call; this method keeps no reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the fixed table of binding variable names keyed by their local numbers. As a nested
   * static class, its initializer runs when sKeys is first read, during the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Key 0 maps to "_all"; keys 1 to 4 map to the variable names that follow.
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
      sKeys.put(2, "callback");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "cb");
    }
  }

  /**
   * Keeps the tag-to-layout table in its own nested class, so the Java rule for class
   * initialization delays filling the 43-entry map until getLayoutId first reads sKeys, and a null
   * tag never triggers it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds one entry per layout, matching the 43 entries in INTERNAL_LAYOUT_ID_LOOKUP. A tag
     * listed here without a matching put above gives a layout id for which getDataBinder returns
     * null.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Each key is the exact literal that the matching switch case in getDataBinder compares
      // against, so both must change together or a tag resolved here would then fail the check
      // there.
      sKeys.put("layout/fragment_address_edit_0", R.layout.fragment_address_edit);
      sKeys.put("layout/fragment_address_home_pick_0", R.layout.fragment_address_home_pick);
      sKeys.put("layout/fragment_address_map_0", R.layout.fragment_address_map);
      sKeys.put("layout/fragment_address_pick_0", R.layout.fragment_address_pick);
      sKeys.put("layout/fragment_address_search_0", R.layout.fragment_address_search);
      sKeys.put("layout/fragment_cart_total_0", R.layout.fragment_cart_total);
      sKeys.put("layout/fragment_coupon_0", R.layout.fragment_coupon);
      sKeys.put("layout/fragment_coupon_history_0", R.layout.fragment_coupon_history);
      sKeys.put("layout/fragment_coupon_select_0", R.layout.fragment_coupon_select);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_discount_zone_0", R.layout.fragment_discount_zone);
      sKeys.put("layout/fragment_fill_order_0", R.layout.fragment_fill_order);
      sKeys.put("layout/fragment_global_search_result_0", R.layout.fragment_global_search_result);
      sKeys.put("layout/fragment_goods_category_0", R.layout.fragment_goods_category);
      sKeys.put("layout/fragment_home_inner_0", R.layout.fragment_home_inner);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_my_address_0", R.layout.fragment_my_address);
      sKeys.put("layout/fragment_order_container_0", R.layout.fragment_order_container);
      sKeys.put("layout/fragment_order_goods_list_0", R.layout.fragment_order_goods_list);
      sKeys.put("layout/fragment_order_list_0", R.layout.fragment_order_list);
      sKeys.put("layout/fragment_order_state_0", R.layout.fragment_order_state);
      sKeys.put("layout/fragment_pay_result_0", R.layout.fragment_pay_result);
      sKeys.put("layout/fragment_points_records_0", R.layout.fragment_points_records);
      sKeys.put("layout/fragment_points_task_0", R.layout.fragment_points_task);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_recommend_0", R.layout.fragment_recommend);
      sKeys.put("layout/fragment_refund_0", R.layout.fragment_refund);
      sKeys.put("layout/fragment_refund_container_0", R.layout.fragment_refund_container);
      sKeys.put("layout/fragment_refund_detail_0", R.layout.fragment_refund_detail);
      sKeys.put("layout/fragment_refund_op_list_0", R.layout.fragment_refund_op_list);
      sKeys.put("layout/fragment_refund_record_list_0", R.layout.fragment_refund_record_list);
      sKeys.put("layout/fragment_search_history_0", R.layout.fragment_search_history);
      sKeys.put("layout/fragment_select_0", R.layout.fragment_select);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_shop_category_0", R.layout.fragment_shop_category);
      sKeys.put("layout/fragment_shop_home_0", R.layout.fragment_shop_home);
      sKeys.put("layout/fragment_shop_list_0", R.layout.fragment_shop_list);
      sKeys.put("layout/fragment_shop_viewpager_0", R.layout.fragment_shop_viewpager);
      sKeys.put("layout/fragment_tab_home_0", R.layout.fragment_tab_home);
      sKeys.put("layout/fragment_test_0", R.layout.fragment_test);
      sKeys.put("layout/item_detail_header_0", R.layout.item_detail_header);
      // After this put the map holds 43 keys, one per layout number, so getLayoutId and
      // INTERNAL_LAYOUT_ID_LOOKUP cover the same layouts.
      sKeys.put("layout/item_order_goods_header_0", R.layout.item_order_goods_header);
    }
  }
}
