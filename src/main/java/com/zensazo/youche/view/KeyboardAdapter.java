/*
 * Feeds a grid of keyboard keys from a list of maps, reading each key's label under "name".
 * Position 9 is drawn as a flat gray key, position 11 shows the delete layout instead of text, and
 * every other position shows its label on the text view's original background. Recycled cells keep
 * a ViewHolder in their tag.
 */
package com.zensazo.youche.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensazo.youche.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * @description: 虚拟键盘适配器
 */

public class KeyboardAdapter extends BaseAdapter {

    private ArrayList<Map<String, String>> data ;
    private Context context;

    public KeyboardAdapter(Context context, ArrayList<Map<String, String>> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = View.inflate(context , R.layout.grid_item_virtual_keyboard, null);
            viewHolder = new ViewHolder();
            viewHolder.keyText = (TextView) convertView.findViewById(R.id.btn_keys);
            viewHolder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.imgDelete);
            Drawable keyBg = viewHolder.keyText.getBackground();
            // Keeps the inflated background's ConstantState so each reuse can build a fresh copy.
            // Positions 9 and 11 overwrite the background, and without this a recycled cell would
            // keep the gray color or the delete image.
            viewHolder.keyBackground = keyBg == null ? null : keyBg.getConstantState();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 按键细分
        if (i == 9) {
            viewHolder.deleteLayout.setVisibility(View.INVISIBLE);
            viewHolder.keyText.setVisibility(View.VISIBLE);
            viewHolder.keyText.setText(data.get(i).get("name"));
            viewHolder.keyText.setBackgroundColor(Color.parseColor("#e0e0e0"));
        } else if (i == 11) {
            // No text is set here; the data entry at 11 only has to exist so that getCount covers
            // this position.
            viewHolder.keyText.setBackgroundResource(R.drawable.keyboard_delete_img);
            viewHolder.deleteLayout.setVisibility(View.VISIBLE);
            viewHolder.keyText.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.deleteLayout.setVisibility(View.INVISIBLE);
            viewHolder.keyText.setVisibility(View.VISIBLE);
            viewHolder.keyText.setText(data.get(i).get("name"));
            viewHolder.keyText.setBackgroundDrawable(viewHolder.keyBackground == null
                    ? null : viewHolder.keyBackground.newDrawable(context.getResources()));
        }

        return convertView;
    }

    public final class ViewHolder {
        public TextView keyText;
        public RelativeLayout deleteLayout;
        public Drawable.ConstantState keyBackground;
    }
}
