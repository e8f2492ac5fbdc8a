/*
 * ButterKnife binding for HomeFragment: the constructor looks up each bound view in the inflated
 * layout, assigns it to the fragment's field and wires click listeners to the fragment's handler
 * methods. Each clickable view is also kept in a field of its own, so unbind can remove its
 * listener after the fragment's fields have been nulled. HomeFragment.onCreateView obtains it
 * through ButterKnife.bind and onDestroyView calls unbind; the two must pair, because a second
 * unbind throws.
 */
package com.selnevia.capiesp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as gone.
   */
  private HomeFragment target;

  private View btInstrView;

  private View btLevel1View;

  private View btLevel2View;

  private View btLevel3View;

  private View btLearnView;

  private View btSettingView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, so the error raised when the view is missing
    // points to the binding that needs it; findRequiredView throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.btInstr, "field 'btInstr' and method 'btInstrON'");
    target.btInstr = Utils.castView(view, R.id.btInstr, "field 'btInstr'", Button.class);
    btInstrView = view;
    // The library's debouncing listener calls the handler; this handler takes no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btInstrON();
      }
    });
    // The four level buttons share btLevelOnClick, which receives the clicked view to choose a
    // level.
    view = Utils.findRequiredView(source, R.id.btLevel1, "field 'btLevel1' and method 'btLevelOnClick'");
    target.btLevel1 = Utils.castView(view, R.id.btLevel1, "field 'btLevel1'", Button.class);
    btLevel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btLevelOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btLevel2, "field 'btLevel2' and method 'btLevelOnClick'");
    target.btLevel2 = Utils.castView(view, R.id.btLevel2, "field 'btLevel2'", Button.class);
    btLevel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btLevelOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btLevel3, "field 'btLevel3' and method 'btLevelOnClick'");
    target.btLevel3 = Utils.castView(view, R.id.btLevel3, "field 'btLevel3'", Button.class);
    btLevel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btLevelOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btLearn, "field 'btLearn' and method 'btLevelOnClick'");
    target.btLearn = Utils.castView(view, R.id.btLearn, "field 'btLearn'", Button.class);
    btLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btLevelOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSetting, "field 'btSetting' and method 'btSettingOnClick'");
    target.btSetting = Utils.castView(view, R.id.btSetting, "field 'btSetting'", Button.class);
    btSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btSettingOnClick();
      }
    });
    // Text views have no click handler, so each is found and cast in one step and needs no stored
    // view.
    target.tvTop1 = Utils.findRequiredViewAsType(source, R.id.tvTop1, "field 'tvTop1'", TextView.class);
    target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tvTop2, "field 'tvTop2'", TextView.class);
    target.tvTop3 = Utils.findRequiredViewAsType(source, R.id.tvTop3, "field 'tvTop3'", TextView.class);
    target.tvTop4 = Utils.findRequiredViewAsType(source, R.id.tvTop4, "field 'tvTop4'", TextView.class);
    target.tvTop5 = Utils.findRequiredViewAsType(source, R.id.tvTop5, "field 'tvTop5'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btInstr = null;
    target.btLevel1 = null;
    target.btLevel2 = null;
    target.btLevel3 = null;
    target.btLearn = null;
    target.btSetting = null;
    target.tvTop1 = null;
    target.tvTop2 = null;
    target.tvTop3 = null;
    target.tvTop4 = null;
    target.tvTop5 = null;

    // Each listener captures the fragment through its anonymous class, so the listeners are
    // removed to keep the views from holding the fragment.
    btInstrView.setOnClickListener(null);
    btInstrView = null;
    btLevel1View.setOnClickListener(null);
    btLevel1View = null;
    btLevel2View.setOnClickListener(null);
    btLevel2View = null;
    btLevel3View.setOnClickListener(null);
    btLevel3View = null;
    btLearnView.setOnClickListener(null);
    btLearnView = null;
    btSettingView.setOnClickListener(null);
    btSettingView = null;
  }
}
