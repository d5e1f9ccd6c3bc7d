/*
 * Plain mutable holder for one price choice: its display label, its value and whether it is
 * selected.
 */
package com.zensazo.youche.adapter.bean;

public class PriceOption {
    public String label;
    public String value;
    public boolean selected;

    public PriceOption() {
    }
}
