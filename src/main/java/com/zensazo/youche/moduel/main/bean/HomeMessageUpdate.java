/*
 * Empty class with no fields or methods; an instance carries nothing but its type.
 */
package com.zensazo.youche.moduel.main.bean;

public class HomeMessageUpdate {
}
