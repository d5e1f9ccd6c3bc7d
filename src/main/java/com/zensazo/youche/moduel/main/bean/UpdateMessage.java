/*
 * An empty class with no fields or methods of its own.
 */
package com.zensazo.youche.moduel.main.bean;

public class UpdateMessage {}
