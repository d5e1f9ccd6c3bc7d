// Stand-in for SuspensionIndexBar's com.mcxtzhang.indexlib.IndexBar.helper.IIndexBarDataHelper (not served).
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public interface IIndexBarDataHelper {
    /** Fills the pinyin of each item that needs it. */
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas);

    /** Fills the index tag (A-Z, or # for anything else) from the pinyin. */
    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas);

    /** Converts, tags and sorts the items by tag (# last), then by pinyin. */
    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas);
}
