/*
 * Maps Android layout resource ids to data-binding classes, maps layout tag strings back to layout
 * ids, and maps numeric binding-variable ids to their names. When given a layout id, getDataBinder
 * reads the root view's tag, checks it against the one tag string expected for that layout, and
 * builds the matching binding object on that view. getLayoutId does the reverse lookup from a tag
 * string to a layout id. convertBrIdToString indexes a fixed array of variable names. None of the
 * methods keeps state between calls, so they can be called in any order.
 */
package android.databinding;

import android.view.View;

import com.evdaria.app.R;
import com.evdaria.app.databinding.ActivityAboutUsBinding;
import com.evdaria.app.databinding.ActivityAnwserListWebBinding;
import com.evdaria.app.databinding.ActivityBabyInfoBinding;
import com.evdaria.app.databinding.ActivityBabyRecordDataBinding;
import com.evdaria.app.databinding.ActivityChoiceShenFenBinding;
import com.evdaria.app.databinding.ActivityDoctorInfoBinding;
import com.evdaria.app.databinding.ActivityExpertAcountManagerBinding;
import com.evdaria.app.databinding.ActivityExpertForgetPasswordBinding;
import com.evdaria.app.databinding.ActivityExpertLoginBinding;
import com.evdaria.app.databinding.ActivityExpertMainBinding;
import com.evdaria.app.databinding.ActivityExpertMyVideoBinding;
import com.evdaria.app.databinding.ActivityExpertOrderListBinding;
import com.evdaria.app.databinding.ActivityExpertPersionInfoBinding;
import com.evdaria.app.databinding.ActivityForgerPasswordBinding;
import com.evdaria.app.databinding.ActivityGuidenceBinding;
import com.evdaria.app.databinding.ActivityLoginBinding;
import com.evdaria.app.databinding.ActivityMainBinding;
import com.evdaria.app.databinding.ActivityMyOrderBinding;
import com.evdaria.app.databinding.ActivityMyVideoBinding;
import com.evdaria.app.databinding.ActivityPayOrderBinding;
import com.evdaria.app.databinding.ActivityPlaySmallVideoBinding;
import com.evdaria.app.databinding.ActivityPlayViedeoBinding;
import com.evdaria.app.databinding.ActivityRegisterBinding;
import com.evdaria.app.databinding.ActivitySettingBinding;
import com.evdaria.app.databinding.ActivitySplashBinding;
import com.evdaria.app.databinding.ActivityVideoClipBinding;
import com.evdaria.app.databinding.ActivityVideoPianDuanBinding;
import com.evdaria.app.databinding.ActivityYangYuZhiNanBinding;
import com.evdaria.app.databinding.DrillDetailTabLayoutBinding;
import com.evdaria.app.databinding.FragmentHomeBinding;
import com.evdaria.app.databinding.FragmentMineBinding;
import com.evdaria.app.databinding.FragmentQuickCheckBinding;
import com.evdaria.app.databinding.FragmentTestWebBinding;
import com.evdaria.app.databinding.FragmentVideoLineBinding;

/**
 * Implements the abstract DataBinderMapper methods with plain switch statements and a fixed array;
 * the class has no instance fields, and every answer comes straight from the switch tables.
 */
class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * Takes no arguments and does no setup, since the class keeps no fields that would need
   * initialising.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Picks the binding class for a single-root layout. The layout id chooses the case, and the root
   * view's tag must then match that layout's expected string. An unknown layout id gives null. A
   * known layout whose view has no tag, or a tag with different text, throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent _bindingComponent, View _view,
      int _layoutId) {
    // The cases are layout resource constants, and their order here does not change the result; an
    // id that matches no case leaves the switch and reaches the final return null.
    switch(_layoutId) {
        // Each case body is wrapped in braces so that every case can declare its own local named
        // tag without clashing with the others.
        case R.layout.activity_about_us:
          {
            // The tag is read from the root view passed in, not from any child, so the caller must
            // hand over the view whose tag carries the layout marker.
            final Object tag = _view.getTag();
            // A missing tag is an error rather than a null result, which lets callers tell "this
            // layout has no binding" (null) apart from "this view was not prepared for binding"
            // (exception).
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            // The comparison calls equals on the string literal, so a tag that is not a String
            // simply compares false and ends in the IllegalArgumentException below rather than a
            // ClassCastException. Only the "_0" form is accepted: a tag of
            // "layout/activity_about_us_1" is rejected.
            if ("layout/activity_about_us_0".equals(tag)) {
              // The binding object receives both the binding component and the root view; which
              // views it looks up inside that root is decided by the binding class itself.
              return new ActivityAboutUsBinding(_bindingComponent, _view);
            }
            // The message includes the received tag. For example, a view tagged
            // "layout/activity_main_0" passed with the activity_about_us id reports that tag here,
            // which shows a mismatch between the id and the view.
            throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
          }
        case R.layout.activity_anwser_list_web:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_anwser_list_web_0".equals(tag)) {
              return new ActivityAnwserListWebBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_anwser_list_web is invalid. Received: " + tag);
          }
        case R.layout.activity_baby_info:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_baby_info_0".equals(tag)) {
              return new ActivityBabyInfoBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_baby_info is invalid. Received: " + tag);
          }
        case R.layout.activity_baby_record_data:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_baby_record_data_0".equals(tag)) {
              return new ActivityBabyRecordDataBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_baby_record_data is invalid. Received: " + tag);
          }
        // This layout sits between activity layouts in the switch, but its position has no effect;
        // it follows the same null-tag and exact-tag checks as every other case.
        case R.layout.drill_detail_tab_layout:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/drill_detail_tab_layout_0".equals(tag)) {
              return new DrillDetailTabLayoutBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for drill_detail_tab_layout is invalid. Received: " + tag);
          }
        case R.layout.activity_choice_shen_fen:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_choice_shen_fen_0".equals(tag)) {
              return new ActivityChoiceShenFenBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_choice_shen_fen is invalid. Received: " + tag);
          }
        case R.layout.activity_doctor_info:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_doctor_info_0".equals(tag)) {
              return new ActivityDoctorInfoBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_doctor_info is invalid. Received: " + tag);
          }
        case R.layout.activity_expert_acount_manager:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_expert_acount_manager_0".equals(tag)) {
              return new ActivityExpertAcountManagerBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_expert_acount_manager is invalid. Received: " + tag);
          }
        case R.layout.activity_expert_forget_password:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_expert_forget_password_0".equals(tag)) {
              return new ActivityExpertForgetPasswordBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_expert_forget_password is invalid. Received: " + tag);
          }
        case R.layout.activity_expert_login:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_expert_login_0".equals(tag)) {
              return new ActivityExpertLoginBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_expert_login is invalid. Received: " + tag);
          }
        case R.layout.activity_expert_main:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_expert_main_0".equals(tag)) {
              return new ActivityExpertMainBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_expert_main is invalid. Received: " + tag);
          }
        case R.layout.activity_expert_my_video:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_expert_my_video_0".equals(tag)) {
              return new ActivityExpertMyVideoBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_expert_my_video is invalid. Received: " + tag);
          }
        case R.layout.activity_expert_order_list:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_expert_order_list_0".equals(tag)) {
              return new ActivityExpertOrderListBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_expert_order_list is invalid. Received: " + tag);
          }
        case R.layout.activity_expert_persion_info:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_expert_persion_info_0".equals(tag)) {
              return new ActivityExpertPersionInfoBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_expert_persion_info is invalid. Received: " + tag);
          }
        case R.layout.activity_forger_password:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_forger_password_0".equals(tag)) {
              return new ActivityForgerPasswordBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_forger_password is invalid. Received: " + tag);
          }
        case R.layout.activity_guidence:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_guidence_0".equals(tag)) {
              return new ActivityGuidenceBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_guidence is invalid. Received: " + tag);
          }
        case R.layout.activity_login:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_login_0".equals(tag)) {
              return new ActivityLoginBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
          }
        // Worked case: with R.layout.activity_main and a root view tagged
        // "layout/activity_main_0", the null check passes, equals matches, and an
        // ActivityMainBinding is returned for that view.
        case R.layout.activity_main:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_main_0".equals(tag)) {
              return new ActivityMainBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
        case R.layout.activity_my_order:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_my_order_0".equals(tag)) {
              return new ActivityMyOrderBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_my_order is invalid. Received: " + tag);
          }
        case R.layout.activity_my_video:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_my_video_0".equals(tag)) {
              return new ActivityMyVideoBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_my_video is invalid. Received: " + tag);
          }
        case R.layout.activity_pay_order:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_pay_order_0".equals(tag)) {
              return new ActivityPayOrderBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_pay_order is invalid. Received: " + tag);
          }
        case R.layout.activity_play_small_video:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_play_small_video_0".equals(tag)) {
              return new ActivityPlaySmallVideoBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_play_small_video is invalid. Received: " + tag);
          }
        case R.layout.activity_play_viedeo:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_play_viedeo_0".equals(tag)) {
              return new ActivityPlayViedeoBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_play_viedeo is invalid. Received: " + tag);
          }
        case R.layout.activity_register:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_register_0".equals(tag)) {
              return new ActivityRegisterBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
          }
        case R.layout.activity_setting:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_setting_0".equals(tag)) {
              return new ActivitySettingBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
          }
        case R.layout.activity_splash:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_splash_0".equals(tag)) {
              return new ActivitySplashBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
        case R.layout.activity_video_clip:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_video_clip_0".equals(tag)) {
              return new ActivityVideoClipBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_video_clip is invalid. Received: " + tag);
          }
        case R.layout.activity_video_pian_duan:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_video_pian_duan_0".equals(tag)) {
              return new ActivityVideoPianDuanBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_video_pian_duan is invalid. Received: " + tag);
          }
        case R.layout.activity_yang_yu_zhi_nan:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_yang_yu_zhi_nan_0".equals(tag)) {
              return new ActivityYangYuZhiNanBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for activity_yang_yu_zhi_nan is invalid. Received: " + tag);
          }
        // Fragment layouts are checked exactly like activity layouts; the method does not
        // distinguish between them, only between layout ids.
        case R.layout.fragment_home:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/fragment_home_0".equals(tag)) {
              return new FragmentHomeBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
          }
        case R.layout.fragment_mine:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/fragment_mine_0".equals(tag)) {
              return new FragmentMineBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
          }
        case R.layout.fragment_quick_check:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/fragment_quick_check_0".equals(tag)) {
              return new FragmentQuickCheckBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for fragment_quick_check is invalid. Received: " + tag);
          }
        case R.layout.fragment_test_web:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/fragment_test_web_0".equals(tag)) {
              return new FragmentTestWebBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for fragment_test_web is invalid. Received: " + tag);
          }
        // Last listed layout; after this case the switch ends, and any other id falls through to
        // return null.
        case R.layout.fragment_video_line:
          {
            final Object tag = _view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if ("layout/fragment_video_line_0".equals(tag)) {
              return new FragmentVideoLineBinding(_bindingComponent, _view);
            }
            throw new IllegalArgumentException("The tag for fragment_video_line is invalid. Received: " + tag);
          }
    }
    // Reached only for layout ids not listed above, so callers must be ready for a null binding
    // rather than an exception in that case.
    return null;
  }

  /**
   * Reverse lookup from a layout tag string to its layout resource id. It returns 0 both for a
   * null tag and for any string not listed. The strings are the same "layout/<name>_0" form that
   * getDataBinder compares against.
   */
  @Override
  public int getLayoutId(String tag) {
    // Switching on a null String throws NullPointerException in Java, so null is turned into the 0
    // result here first.
    if (tag == null) {
      return 0;
    }
    // A String switch compares by hashCode and then equals, so only an exact, case-sensitive match
    // of the full tag selects a layout; "layout/activity_main" without the "_0" suffix returns 0.
    switch(tag) {
      // Case order differs from getDataBinder but does not matter, since each string appears once
      // and selects exactly one return.
      case "layout/fragment_quick_check_0":
        return R.layout.fragment_quick_check;
      case "layout/activity_play_small_video_0":
        return R.layout.activity_play_small_video;
      case "layout/activity_my_video_0":
        return R.layout.activity_my_video;
      case "layout/activity_setting_0":
        return R.layout.activity_setting;
      case "layout/activity_video_clip_0":
        return R.layout.activity_video_clip;
      case "layout/fragment_home_0":
        return R.layout.fragment_home;
      case "layout/fragment_test_web_0":
        return R.layout.fragment_test_web;
      case "layout/activity_expert_acount_manager_0":
        return R.layout.activity_expert_acount_manager;
      case "layout/fragment_mine_0":
        return R.layout.fragment_mine;
      case "layout/activity_video_pian_duan_0":
        return R.layout.activity_video_pian_duan;
      case "layout/activity_anwser_list_web_0":
        return R.layout.activity_anwser_list_web;
      case "layout/activity_baby_info_0":
        return R.layout.activity_baby_info;
      case "layout/activity_expert_my_video_0":
        return R.layout.activity_expert_my_video;
      case "layout/activity_doctor_info_0":
        return R.layout.activity_doctor_info;
      case "layout/activity_expert_main_0":
        return R.layout.activity_expert_main;
      case "layout/activity_baby_record_data_0":
        return R.layout.activity_baby_record_data;
      case "layout/activity_expert_persion_info_0":
        return R.layout.activity_expert_persion_info;
      case "layout/activity_play_viedeo_0":
        return R.layout.activity_play_viedeo;
      case "layout/activity_guidence_0":
        return R.layout.activity_guidence;
      case "layout/fragment_video_line_0":
        return R.layout.fragment_video_line;
      case "layout/activity_login_0":
        return R.layout.activity_login;
      case "layout/drill_detail_tab_layout_0":
        return R.layout.drill_detail_tab_layout;
      case "layout/activity_expert_login_0":
        return R.layout.activity_expert_login;
      case "layout/activity_forger_password_0":
        return R.layout.activity_forger_password;
      case "layout/activity_pay_order_0":
        return R.layout.activity_pay_order;
      case "layout/activity_expert_order_list_0":
        return R.layout.activity_expert_order_list;
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout/activity_about_us_0":
        return R.layout.activity_about_us;
      case "layout/activity_my_order_0":
        return R.layout.activity_my_order;
      case "layout/activity_yang_yu_zhi_nan_0":
        return R.layout.activity_yang_yu_zhi_nan;
      case "layout/activity_splash_0":
        return R.layout.activity_splash;
      case "layout/activity_choice_shen_fen_0":
        return R.layout.activity_choice_shen_fen;
      case "layout/activity_register_0":
        return R.layout.activity_register;
      case "layout/activity_expert_forget_password_0":
        return R.layout.activity_expert_forget_password;
      // Unmatched strings break out of the switch so they share the same 0 result as the null
      // case.
      default:
        break;
    }
    // 0 serves as the "not found" value because Android resource ids are never 0, so it cannot be
    // confused with a real layout id.
    return 0;
  }

  /**
   * Turns a binding-variable id into its name by using the id as an index into
   * InnerBrLookup.sKeys. Ids outside the array give null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Guards both ends of the array. With six entries, ids 0 through 5 are valid: -1 and 6 both
    // return null, and no ArrayIndexOutOfBoundsException is thrown.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Direct index lookup: id 1 gives "handler" and id 5 gives "viewModel"; id 0 gives "_all".
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Overload for a layout given as several root views; it returns null for every layout id and
   * every array, so no binding is ever built through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    return null;
  }

    /**
     * Keeping the names in a nested static class means the array is created only when the class is
     * first used, which happens on the first call to convertBrIdToString that passes the bounds
     * check.
     */
    private static class InnerBrLookup {
        /**
         * The position of each name is its id, so the bounds check above uses this array's length,
         * and any insertion shifts the id of every name after it.
         */
        static String[] sKeys = new String[]{
            "_all",
            "handler",
            "itemTitle",
            "itemValue",
            "setting",
            "viewModel"        };
    }
}
