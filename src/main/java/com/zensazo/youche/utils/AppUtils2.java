package com.zensazo.youche.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.main.bean.HomeUpdateVersion;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 *     desc  : utils about app
 * </pre>
 */
public final class AppUtils2 {

   private static Context appContext;
   private static SpHelper cache;
   private static boolean isUpdateDialogShowing = false;
   private static boolean isDialogShown = false;

   private AppUtils2() {
      throw new UnsupportedOperationException("u can't instantiate me...");
   }

   /**
    * 初始化工具类
    *
    * @param context 上下文
    */
   public static void init(Context context) {
      // Only the application context is kept, so no Activity is held by this static field. init
      // must run before getContext.
      AppUtils2.appContext = context.getApplicationContext();
      AppUtils2.cache = new SpHelper("utilcode");
   }

   /**
    * 获取ApplicationContext
    *
    * @return application的context
    */
   public static Context getContext() {
      if (appContext != null) return appContext;
      // Calling this before init always throws.
      throw new NullPointerException("u should init first");
   }

   public static SpHelper getCache() {
      return AppUtils2.cache;
   }

   public static String removeSpaces(EditText editText) {

      // "\\s*" alone already matches spaces, tabs, CR and LF; for example, " 138 1234\t5678"
      // becomes "13812345678".
      Pattern p = Pattern.compile("\\s*|\t|\r|\n|");
      Matcher m = p.matcher(editText.getText().toString());
      String dest = m.replaceAll("");
      return dest.replaceAll(" ", "");
   }

   public static String removeSpaces(TextView textView) {

      Pattern p = Pattern.compile("\\s*|\t|\r|\n|");
      Matcher m = p.matcher(textView.getText().toString());
      String dest = m.replaceAll("");
      return dest.replaceAll(" ", "");
   }

   public static String removeSpaces(String str) {

      Pattern p = Pattern.compile("\\s*|\t|\r|\n|");
      Matcher m = p.matcher(str);
      String dest = m.replaceAll("");
      return dest.replaceAll(" ", "");
   }

   public static int getVersionCode() {
      // This reads the context from AppUtils, not the one stored by init in this class.
      return getVersionCode(AppUtils.getContext());
   }

   public static int getVersionCode(Context context) {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = null;
      try {
         packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }
      assert packageInfo != null;
      return packageInfo.versionCode;
   }

   public static String getVersionName(Context context) {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = null;
      try {
         packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }
      assert packageInfo != null;
      return packageInfo.versionName;
   }

   public static void disableClickTemporarily(final View view) {
      view.setClickable(false);
      // new Handler() binds to the calling thread's looper, so call this from the main thread.
      // Clicks come back after 2000 ms.
      new Handler().postDelayed(new Runnable() {
         @Override
         public void run() {
            view.setClickable(true);
         }
      }, 2000);
   }

   public static void showForceLogoutDialog(final Context context, String msg) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(context);
      View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
      TextView content = (TextView) dialogView.findViewById(R.id.tv_phone_number);
      content.setText(msg);
      dialogView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
      TextView tvOk = (TextView) dialogView.findViewById(R.id.tv_sure);
      tvOk.setText("确定");
      builder.setView(dialogView);
      final AlertDialog dialog = builder.create();
      // Back and outside touches cannot close it, so the OK button is the only way out.
      dialog.setCancelable(false);
      if (!dialog.isShowing()) {
         dialog.show();
         VdsAgent.showDialog(dialog);
         WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
         // Window attributes are changed after show(); the width comes from the x500 dimension
         // resource.
         lp.width = (int) context.getResources().getDimension(R.dimen.x500);
         dialog.getWindow().setAttributes(lp);
      } else {
         return;
      }
      tvOk.setOnClickListener(new View.OnClickListener() {
         @Override
         @Instrumented
         public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // 清除登录凭证并通知登录状态变化，然后进入登录页
            UserSession.getInstance().clearLoginResult(getContext());
            // The login result is read after clearing, so subscribers see the cleared session
            // before the login page opens.
            EventBus.getDefault().post(UserSession.getInstance().getLoginResult());
            dialog.dismiss();

            MineLoginActivity.startWithSource(context, "强制退出");
         }
      });
   }


   /**
    * dialog 接受app更新提示
    *
    * @param context
    * @param msg
    * @param isForce true标识强制更新
    */
   public static void showUpdateDialog(Context context, String msg, final boolean isForce) {
      // 更新框已显示时不再重复弹出
      if (!isUpdateDialogShowing) {
         final AlertDialog.Builder builder = new AlertDialog.Builder(context);
         View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
         TextView content = (TextView) dialogView.findViewById(R.id.tv_phone_number);
         content.setText(msg);
         TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
         tvCancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
         tvCancel.setText("取消");
         TextView tvOk = (TextView) dialogView.findViewById(R.id.tv_sure);
         if (isForce) {
            tvOk.setText("强制更新");
         } else {
            tvOk.setText("更新");
         }
         builder.setView(dialogView);
         final AlertDialog dialog = builder.create();
         dialog.show();
         VdsAgent.showDialog(dialog);
         // This flag blocks repeat dialogs and is reset only by the two buttons. When isForce is
         // true, Cancel is hidden, so only the update button resets it.
         isUpdateDialogShowing = true;
         WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
         lp.width = (int) context.getResources().getDimension(R.dimen.x500);
         dialog.getWindow().setAttributes(lp);

         dialog.setCanceledOnTouchOutside(false);
         dialog.setCancelable(false);

         tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
               VdsAgent.onClick(this, v);
               dialog.dismiss();
               isUpdateDialogShowing = false;
            }
         });
         tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
               VdsAgent.onClick(this, v);
               dialog.dismiss();
               isUpdateDialogShowing = false;
               // The dialog is dismissed and the flag cleared before subscribers receive
               // HomeUpdateVersion.
               EventBus.getDefault().post(new HomeUpdateVersion());
            }
         });
      }
   }


   public static int getMeasuredHeight(View view) {
      // UNSPECIFIED in both directions measures the view's natural size regardless of its parent,
      // so it works before layout.
      view.measure(View.MeasureSpec.makeMeasureSpec(0,
              View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
              .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      // 获取View的高度
      return view.getMeasuredHeight();
   }

   public static int getMeasuredWidth(View view) {
      view.measure(View.MeasureSpec.makeMeasureSpec(0,
              View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
              .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      // 获取View的宽度
      return view.getMeasuredWidth();
   }


   public static int getVersionCodeQuiet(Context context) {
      int versionCode = 0;
      try {
         // Any failure is caught and returns 0.
         versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return versionCode;
   }

   public static void dialPhone(Activity activity, String phone) {
      // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
      // involved.
      Intent dialIntent = new Intent(Intent.ACTION_DIAL);
      dialIntent.setData(Uri.parse("tel:" + phone));
      activity.startActivity(dialIntent);
   }

}
