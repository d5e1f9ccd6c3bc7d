/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor looks
 * up each required view, casts it to its field type and stores it in the target. The four
 * clickable views get a listener that forwards to onViewClicked. unbind reverses this: it clears
 * the fields and detaches the listeners, and it may be called only once. The single-argument
 * constructor binds against the activity's window decor view.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineRealNameApproveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind therefore finds null here and throws instead of
   * clearing the fields again.
   */
  private MineRealNameApproveActivity target;

  /**
   * Holds the contact-service text view so unbind can remove its click listener after the target's
   * own field has been cleared.
   */
  private View view2131231483;

  /**
   * Holds the back-card frame for listener removal in unbind.
   */
  private View view2131230940;

  /**
   * Holds the front-card frame for listener removal in unbind.
   */
  private View view2131230941;

  /**
   * Holds the start-verification button for listener removal in unbind.
   */
  private View view2131230820;

  @UiThread
  public MineRealNameApproveActivity_ViewBinding(MineRealNameApproveActivity target) {
    // Binds against the whole window hierarchy, so the content view must already be set. The
    // activity calls bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRealNameApproveActivity_ViewBinding(final MineRealNameApproveActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing from the layout, so a layout change that
    // drops one of these ids fails at bind time and not on later use.
    target.ivIdCardFront = Utils.findRequiredViewAsType(source, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
    target.tvUpload01 = Utils.findRequiredViewAsType(source, R.id.tv_upload_01, "field 'tvUpload01'", TextView.class);
    // The message names both the field and the method, because this view also takes the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.fl_id_card_front, "field 'flIdCardFront' and method 'onViewClicked'");
    target.flIdCardFront = Utils.castView(view, R.id.fl_id_card_front, "field 'flIdCardFront'", FrameLayout.class);
    view2131230941 = view;
    // Each of the four clickable views forwards to the same onViewClicked, which switches on the
    // view id. The debouncing listener filters out rapid repeat clicks, so a double tap does not
    // start two scans or two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIdCardBehind = Utils.findRequiredViewAsType(source, R.id.iv_id_card_behind, "field 'ivIdCardBehind'", ImageView.class);
    target.tvUpload02 = Utils.findRequiredViewAsType(source, R.id.tv_upload_02, "field 'tvUpload02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_id_card_behind, "field 'flIdCardBehind' and method 'onViewClicked'");
    target.flIdCardBehind = Utils.castView(view, R.id.fl_id_card_behind, "field 'flIdCardBehind'", FrameLayout.class);
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameError = Utils.findRequiredViewAsType(source, R.id.tv_name_error, "field 'tvNameError'", TextView.class);
    target.tvIdCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_card_number, "field 'tvIdCardNumber'", TextView.class);
    target.tvIdCardNumberError = Utils.findRequiredViewAsType(source, R.id.tv_id_card_number_error, "field 'tvIdCardNumberError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_start_approve, "field 'btStartApprove' and method 'onViewClicked'");
    target.btStartApprove = Utils.castView(view, R.id.bt_start_approve, "field 'btStartApprove'", Button.class);
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_service, "field 'tvContactService' and method 'onViewClicked'");
    target.tvContactService = Utils.castView(view, R.id.tv_contact_service, "field 'tvContactService'", TextView.class);
    view2131231483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRealNameApproveActivity target = this.target;
    // Guards against a double unbind. The activity calls unbind only from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdCardFront = null;
    target.tvUpload01 = null;
    target.flIdCardFront = null;
    target.ivIdCardBehind = null;
    target.tvUpload02 = null;
    target.flIdCardBehind = null;
    target.tvName = null;
    target.tvNameError = null;
    target.tvIdCardNumber = null;
    target.tvIdCardNumberError = null;
    target.btStartApprove = null;
    target.tvContactService = null;

    // Detaching the listeners removes their references to the activity from views that may outlive
    // it.
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131231483.setOnClickListener(null);
    view2131231483 = null;
  }
}
