/*
 * Shows a text document chosen by the title extra. The title fills the toolbar, and two known
 * titles each map to a text file in the app assets, which readAsset loads line by line. Any other
 * title leaves the document view as laid out. Tapping the left toolbar area closes the screen.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MineDocumentIntroduceActivity extends BaseActivity {
    @BindView(R.id.view_toolbar_left)
    LinearLayout viewToolbarLeft;
    @BindView(R.id.view_toolbar_title)
    TextView viewToolbarTitle;
    @BindView(R.id.tv_document)
    TextView tvDocument;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_document_introduce;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must be non-null, because it is dereferenced by the equals calls below; start always
        // supplies it.
        String title = getIntent().getStringExtra("title");

        viewToolbarTitle.setText(title);

        if (title.equals("交易规则")) {
            tvDocument.setText(readAsset("BusinessRuleDocument.txt"));
        } else if (title.equals("还款协议")) {
            tvDocument.setText(readAsset("RepaymentAgreement.txt"));
        }

    }

    @OnClick(R.id.view_toolbar_left)
    public void onViewClicked() {
        finish();
    }

    public String readAsset(String fileName) {
        // Each line gets a trailing newline, so a file holding the lines a and b yields "a\nb\n".
        // On a read error the text gathered so far, possibly empty, is returned.
        StringBuffer sb = new StringBuffer("");
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open(fileName)));
            String str = "";
            while ((str = reader.readLine()) != null) {
                sb.append(str);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader in finally releases the asset stream after an error as
                    // well.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }


    public static void start(Context context, String title) {
        Intent intent = new Intent(context, MineDocumentIntroduceActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
