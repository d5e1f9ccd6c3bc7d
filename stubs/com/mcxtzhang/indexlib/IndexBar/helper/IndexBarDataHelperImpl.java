// Stand-in for SuspensionIndexBar's com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelperImpl (not served).
// Chinese characters are turned into pinyin with pinyin4j (net.sourceforge.pinyin4j).
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexBarDataHelperImpl implements IIndexBarDataHelper {
    /** The pinyin of a text in upper case, syllables without tone numbers; other characters kept. */
    public static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Pinyin comes from pinyin4j in this stub, taking the first reading of each character,
            // whereas SuspensionIndexBar uses TinyPinyin.
            String[] syllables = c > 0x7f ? PinyinHelper.toHanyuPinyinStringArray(c) : null;
            if (syllables != null && syllables.length > 0) {
                sb.append(syllables[0].replaceAll("[0-9]", ""));
            } else {
                sb.append(c);
            }
        }
        return sb.toString().toUpperCase(Locale.ENGLISH);
    }

    @Override
    public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                String target = bean.getTarget();
                bean.setBaseIndexPinyin(toPinyin(target == null ? "" : target.trim()));
            }
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                String pinyin = bean.getBaseIndexPinyin();
                char first = pinyin == null || pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
            }
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        convert(datas);
        fillInexTag(datas);
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean l, BaseIndexPinyinBean r) {
                if (!l.isNeedToPinyin() || !r.isNeedToPinyin()) {
                    // rows with their own tag (headers) stay first, in their order
                    return Boolean.compare(l.isNeedToPinyin(), r.isNeedToPinyin());
                }
                boolean lHash = "#".equals(l.getBaseIndexTag());
                boolean rHash = "#".equals(r.getBaseIndexTag());
                if (lHash != rHash) {
                    return lHash ? 1 : -1;
                }
                return l.getBaseIndexPinyin().compareTo(r.getBaseIndexPinyin());
            }
        });
        return this;
    }
}
