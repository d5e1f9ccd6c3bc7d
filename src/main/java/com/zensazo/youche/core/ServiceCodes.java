/*
 * Holds only string constants, and callers pass a constant's value to the analytics, so the
 * string, not the constant name, is what gets reported. Constants are ordered by name in ASCII
 * order, so upper-case SERVICE_ and SHARE_ come before ServiceCode. The numbered codes rise from
 * 00101 to 00166 with gaps, and several constants share one value.
 */
package com.zensazo.youche.core;

/**
 * Event codes handed to the analytics (Analytics.EventTracker, GrowingIO). A numbered code's value
 * is its number, so the long and the short name of one event (ServiceCode00121 and
 * SERVICE_CODE00121_AUCTION_CAR_LIST_VIEW_PAGE) send the same code; a named one sends its name.
 */
public class ServiceCodes {
    /**
     * A named code's value equals the constant's name. Renaming the constant without changing its
     * string leaves the reported code unchanged, and the two then differ.
     */
    public static final String APPOINTMENT_CLICK = "APPOINTMENT_CLICK";
    public static final String AUCTION_ORDER_DETAIL = "AUCTION_ORDER_DETAIL";
    public static final String AUCTION_PANEL_COLLAPSE = "AUCTION_PANEL_COLLAPSE";
    public static final String AUCTION_PANEL_EXPAND = "AUCTION_PANEL_EXPAND";
    public static final String BID_CLICK = "BID_CLICK";
    public static final String CAR_DETAIL_VIEW = "CAR_DETAIL_VIEW";
    public static final String CASH_DEPOSIT_RECHARGE = "CASH_DEPOSIT_RECHARGE";
    public static final String CASH_DETAIL = "CASH_DETAIL";
    public static final String FINANCE_ORDER_FORM = "FINANCE_ORDER_FORM";
    public static final String MAP_NAVIGATION = "MAP_NAVIGATION";
    public static final String MESSAGE_CATEGORY_PAGE = "MESSAGE_CATEGORY_PAGE";
    public static final String MESSAGE_NOTIFY_ENTRY = "MESSAGE_NOTIFY_ENTRY";
    public static final String MY_VIP_BID = "MY_VIP_BID";
    public static final String ONLINE_ACTIVE_BANNER = "ONLINE_ACTIVE_BANNER";
    public static final String QUOTE_CLICK = "QUOTE_CLICK";
    public static final String QUOTE_SUBMIT = "QUOTE_SUBMIT";
    public static final String RECHARGE_CLICK = "RECHARGE_CLICK";
    /**
     * Has the same value as ServiceCode00121, so both report as one event and their counts cannot
     * be told apart.
     */
    public static final String SERVICE_CODE00121_AUCTION_CAR_LIST_VIEW_PAGE = "00121";
    /**
     * Has the same value as ServiceCode00156 and TRANSACTION_RULES_CLICK: three names with one
     * reported code.
     */
    public static final String SERVICE_CODE00156_TRANSACTION_RULES_CLICK_BUTTON = "00156";
    public static final String SHARE_CANCEL = "SHARE_CANCEL";
    public static final String SHARE_SUCCESS = "SHARE_SUCCESS";
    /**
     * Each numbered code's value is the digits of its name, five characters with leading zeros
     * kept; ServiceCode00101 sends "00101", never the number 101.
     */
    public static final String ServiceCode00101 = "00101";
    public static final String ServiceCode00104 = "00104";
    public static final String ServiceCode00105 = "00105";
    public static final String ServiceCode00106 = "00106";
    public static final String ServiceCode00107 = "00107";
    public static final String ServiceCode00108 = "00108";
    public static final String ServiceCode00109 = "00109";
    public static final String ServiceCode00110 = "00110";
    public static final String ServiceCode00111 = "00111";
    public static final String ServiceCode00115 = "00115";
    public static final String ServiceCode00116 = "00116";
    public static final String ServiceCode00117 = "00117";
    public static final String ServiceCode00118 = "00118";
    public static final String ServiceCode00119 = "00119";
    public static final String ServiceCode00120 = "00120";
    public static final String ServiceCode00121 = "00121";
    public static final String ServiceCode00122 = "00122";
    public static final String ServiceCode00124 = "00124";
    public static final String ServiceCode00125 = "00125";
    public static final String ServiceCode00127 = "00127";
    public static final String ServiceCode00128 = "00128";
    public static final String ServiceCode00130 = "00130";
    public static final String ServiceCode00131 = "00131";
    public static final String ServiceCode00132 = "00132";
    public static final String ServiceCode00133 = "00133";
    public static final String ServiceCode00134 = "00134";
    public static final String ServiceCode00135 = "00135";
    public static final String ServiceCode00136 = "00136";
    public static final String ServiceCode00137 = "00137";
    public static final String ServiceCode00138 = "00138";
    public static final String ServiceCode00142 = "00142";
    public static final String ServiceCode00143 = "00143";
    public static final String ServiceCode00145 = "00145";
    public static final String ServiceCode00147 = "00147";
    public static final String ServiceCode00148 = "00148";
    public static final String ServiceCode00150 = "00150";
    public static final String ServiceCode00151 = "00151";
    public static final String ServiceCode00154 = "00154";
    public static final String ServiceCode00155 = "00155";
    /**
     * Shares its value with SERVICE_CODE00156_TRANSACTION_RULES_CLICK_BUTTON.
     */
    public static final String ServiceCode00156 = "00156";
    public static final String ServiceCode00157 = "00157";
    public static final String ServiceCode00159 = "00159";
    public static final String ServiceCode00160 = "00160";
    public static final String ServiceCode00162 = "00162";
    public static final String ServiceCode00163 = "00163";
    public static final String ServiceCode00165 = "00165";
    public static final String ServiceCode00166 = "00166";
    /**
     * Named rather than numbered despite the ServiceCode prefix: its value is its own name.
     */
    public static final String ServiceCodeRechargeSource = "ServiceCodeRechargeSource";
    /** The transaction-rules click, as ServiceCode00156. */
    public static final String TRANSACTION_RULES_CLICK = "00156";
    /**
     * These VIP codes are named strings like the ones at the top; they come last only because of
     * the name ordering.
     */
    public static final String VIP_APPOINTMENT = "VIP_APPOINTMENT";
    public static final String VIP_BID_SUBMIT = "VIP_BID_SUBMIT";
}
