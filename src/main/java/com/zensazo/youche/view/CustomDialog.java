/*
 * A dialog whose builder fills one layout with an optional title, either a custom content view or
 * a message, and up to two buttons, hiding each part that has no value. Both buttons report to one
 * DialogInterface.OnClickListener with BUTTON_NEGATIVE or BUTTON_POSITIVE and leave dismissing to
 * it. create() also rearranges the layout around missing parts. A spacer appears when there is no
 * title, and a lone positive button spans the row. With no title and no buttons, the button box is
 * hidden and the content turns transparent.
 */
package com.zensazo.youche.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;

public class CustomDialog extends Dialog {

  public CustomDialog(Context context) {
    super(context);
  }

  public CustomDialog(Context context, int theme) {
    super(context, theme);
  }

  public static class CustomDialogBuilder {
    private Context context;
    private String title;
    private String message;
    private View contentView;
    private boolean canceledOnTouchOutside;
    private boolean cancelable;
    private String positiveText;    // 确定
    private String negativeText;    // 取消

    private DialogInterface.OnClickListener buttonListener;
    /**
     * Passed to the message view's setSupportParagraph; it is only used when no content view is
     * given.
     */
    private boolean supportParagraph;

    public CustomDialogBuilder(Context context) {
      this.context = context;

      // By default outside touches don't cancel the dialog but the back key does; empty texts mean
      // the matching view is hidden.
      canceledOnTouchOutside = false;
      cancelable = true;

      supportParagraph = false;
    }

    public CustomDialogBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public CustomDialogBuilder setTitle(int titleRes) {
      this.title = (String) context.getText(titleRes);
      return this;
    }

    public CustomDialogBuilder setMessage(String message) {
      this.message = message;
      return this;
    }

    public CustomDialogBuilder setMessage(int messageRes) {
      this.message = (String) context.getText(messageRes);
      return this;
    }
    public CustomDialogBuilder setSupportParagraph(boolean support){
      this.supportParagraph = support;
      return this;
    }
    public CustomDialogBuilder setContentLayout(int contentLayoutResId) {
      contentView = LayoutInflater.from(context).inflate(contentLayoutResId, null);
      return this;
    }

    public CustomDialogBuilder setContentView(View contentView) {
      this.contentView = contentView;
      return this;
    }

    public CustomDialogBuilder setPositiveText(String positiveText) {
      this.positiveText = positiveText;
      return this;
    }

    public CustomDialogBuilder setPositiveText(int positiveTextRes) {
      this.positiveText = (String) context.getText(positiveTextRes);
      return this;
    }

    public CustomDialogBuilder setNegativeText(String negativeText) {
      this.negativeText = negativeText;
      return this;
    }

    public CustomDialogBuilder setNegativeText(int negativeTextRes) {
      this.negativeText = (String) context.getText(negativeTextRes);
      return this;
    }

    public CustomDialogBuilder setButtonListener(DialogInterface.OnClickListener listener) {
      this.buttonListener = listener;
      return this;
    }

    public CustomDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      this.canceledOnTouchOutside = canceledOnTouchOutside;
      return this;
    }

    public CustomDialogBuilder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    /**
     * Each call builds a new dialog, so one builder can create several dialogs, but a custom
     * content view can sit in only one of them at a time.
     */
    public CustomDialog create() {
      LayoutInflater inflater = LayoutInflater.from(context);
      final CustomDialog dialog = new CustomDialog(context, R.style.CommonDialog);

      View contentLayout = inflater.inflate(R.layout.dialog_custom, null);
      View titleView = contentLayout.findViewById(R.id.ds_dialog_title_text_view);
      if (TextUtils.isEmpty(title)) {
        titleView.setVisibility(View.GONE);
      } else {
        ((TextView) titleView).setText(title);
      }
      ViewGroup contentParentLayout = (ViewGroup) contentLayout.findViewById(
              R.id.ds_dialog_content_layout);
      if (contentView != null) {
        // If the Content View is given, the 'message' prop is ignored.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        // addView throws when the child already has a parent, so a view reused from an earlier
        // dialog is detached first.
        if (parent != null) {
          parent.removeView(contentView);
        }
        contentParentLayout.removeAllViews();
        contentParentLayout.addView(contentView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
      } else {
        // The message path requires the content frame's first child to be a MultiCenterTextView;
        // with neither a content view nor a message, the whole content area is hidden.
        if (!TextUtils.isEmpty(message)) {
          ((MultiCenterTextView) contentParentLayout.getChildAt(0)).setSupportParagraph(supportParagraph);
          ((MultiCenterTextView) contentParentLayout.getChildAt(0)).setString(message);
        }else {
          contentParentLayout.setVisibility(View.GONE);
        }
      }

      View space = contentLayout.findViewById(R.id.space);
      // The spacer shows only when the title is hidden.
      if (TextUtils.isEmpty(title)) {
        space.setVisibility(View.VISIBLE);;
      } else {
        space.setVisibility(View.GONE);
      }

      Button negativeButton = (Button) contentLayout.findViewById(R.id.ds_dialog_cancel_button);
      Button positiveButton = (Button) contentLayout.findViewById(R.id.ds_dialog_confirm_button);
      View gapView = contentLayout.findViewById(R.id.ds_dialog_button_gap_sapce);
      // Empty negative text hides the button and the gap; empty positive text does the same below,
      // so the gap shows only when both buttons do.
      if (TextUtils.isEmpty(negativeText)) {
        negativeButton.setVisibility(View.GONE);
        gapView.setVisibility(View.GONE);
      } else {
        negativeButton.setText(negativeText);
        if (null != buttonListener) {
          negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
              VdsAgent.onClick(this, v);
              buttonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
          });
        }
      }

      if (TextUtils.isEmpty(positiveText)) {
        positiveButton.setVisibility(View.GONE);
        gapView.setVisibility(View.GONE);
      } else {
        // A lone positive button takes the whole row with weight 0 instead of sharing it by
        // weight, as the lone confirm button of common_dialog_ds_content does.
        if(TextUtils.isEmpty(negativeText)){
          LinearLayout.LayoutParams  params = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
          params.width = LinearLayout.LayoutParams.MATCH_PARENT;
          params.weight = 0;
          positiveButton.setLayoutParams(params);
        }
        positiveButton.setText(positiveText);
        if (null != buttonListener) {
          positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
              VdsAgent.onClick(this, v);
              buttonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
          });
        }
      }

      // This runs after the button logic because it reads the visibility set above: with the title
      // and both buttons hidden, the button box collapses and the content background is cleared.
      if(negativeButton.getVisibility() == View.GONE && positiveButton.getVisibility() == View.GONE && titleView.getVisibility() == View.GONE){
        contentLayout.findViewById(R.id.custom_dialog_button_box_view).setVisibility(View.GONE);
        contentParentLayout.setBackgroundColor(Color.TRANSPARENT);
      }
      dialog.setContentView(contentLayout);
      dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
      dialog.setCancelable(cancelable);
      // As in CommonDialog, the width is applied after setContentView so the window spans its full
      // available width.
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      dialog.getWindow().setAttributes(params);
      return dialog;
    }
  }
}
