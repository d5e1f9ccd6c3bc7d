/*
 * A ProgressDialog replaced by a custom layout with a frame-animated icon and a message. The
 * constructor only stores the message and animation resource and sets window options. Views exist
 * only from onCreate, which inflates the layout and starts the animation, so updateMessage calls
 * made before that are dropped and the constructor's message is shown.
 */
package com.zensazo.youche.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensazo.youche.R;

public class LoadingDialog extends ProgressDialog {
    private ImageView loadingIcon;
    private TextView loadingText;
    private AnimationDrawable animation;
    private int frameIndex = 0;

    private Context context;

    /**
     * 加载信息
     */
    private String loadingMessage;

    /**
     * 初始动画
     */
    private int animationRes;

    private String hint;

    public LoadingDialog(Context mContext, String loadingMessage, int animationRes) {
        super(mContext);
        this.context = mContext;
        this.loadingMessage = loadingMessage;
        this.animationRes = animationRes;

        this.setCanceledOnTouchOutside(true);

        this.getWindow().setBackgroundDrawableResource(R.color.transparent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        startAnimation();
    }

    /**
     * animationRes must be an animation-list drawable, since the background is cast to
     * AnimationDrawable; start is posted so it runs after the icon is attached.
     */
    private void startAnimation() {
        loadingIcon.setBackgroundResource(animationRes);
        animation = (AnimationDrawable) loadingIcon.getBackground();
        loadingIcon.post(new Runnable() {
            @Override
            public void run() {
                animation.start();
            }
        });

        loadingText.setText(loadingMessage);
    }

    public void updateMessage(String message) {
        // Before onCreate the text view is null, so this does nothing.
        if (loadingText != null) {
            loadingText.setText(message);
        }
    }

    private void initViews() {
        setContentView(R.layout.progress_dialog);
        loadingText = (TextView) findViewById(R.id.loadingTv);
        loadingIcon = (ImageView) findViewById(R.id.loadingIv);
    }
}
