/*
 * Connects PlayFragment's annotated fields and click methods to the inflated layout. The
 * constructor finds each view by id, casts it and stores it in the fragment, wiring the four
 * answer buttons to btAnswerOnclick and the exit button to btExitOnClick. unbind undoes all of
 * this and may run only once. PlayFragment gets this object from ButterKnife.bind in onCreateView
 * and calls unbind in onDestroyView.
 */
package com.selnevia.capiesp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PlayFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View btAns1View;

  private View btAns2View;

  private View btAns3View;

  private View btAns4View;

  private View btnExitView;

  public PlayFragment_ViewBinding(final PlayFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException with the given field
    // description, so a layout mismatch fails as soon as the views are bound.
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btAnswer1, "field 'btAns1' and method 'btAnswerOnclick'");
    target.btAns1 = Utils.castView(view, R.id.btAnswer1, "field 'btAns1'", Button.class);
    btAns1View = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled on the main thread, so a quick double tap does not score twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btAnswerOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btAnswer2, "field 'btAns2' and method 'btAnswerOnclick'");
    target.btAns2 = Utils.castView(view, R.id.btAnswer2, "field 'btAns2'", Button.class);
    btAns2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btAnswerOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btAnswer3, "field 'btAns3' and method 'btAnswerOnclick'");
    target.btAns3 = Utils.castView(view, R.id.btAnswer3, "field 'btAns3'", Button.class);
    btAns3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btAnswerOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btAnswer4, "field 'btAns4' and method 'btAnswerOnclick'");
    target.btAns4 = Utils.castView(view, R.id.btAnswer4, "field 'btAns4'", Button.class);
    btAns4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btAnswerOnclick(p0);
      }
    });
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    target.tvScoreMatch = Utils.findRequiredViewAsType(source, R.id.tvScorePlay, "field 'tvScoreMatch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'btExitOnClick'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btExitOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayFragment target = this.target;
    // Guards against a second call, since the fields below have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMap = null;
    target.btAns1 = null;
    target.btAns2 = null;
    target.btAns3 = null;
    target.btAns4 = null;
    target.tvExplain = null;
    target.tvScoreMatch = null;
    target.btnExit = null;

    // Removing the listeners drops their reference to the fragment as well as the click wiring.
    btAns1View.setOnClickListener(null);
    btAns1View = null;
    btAns2View.setOnClickListener(null);
    btAns2View = null;
    btAns3View.setOnClickListener(null);
    btAns3View = null;
    btAns4View.setOnClickListener(null);
    btAns4View = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
