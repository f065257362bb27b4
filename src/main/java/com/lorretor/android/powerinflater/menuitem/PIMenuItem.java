/*
 * Field annotation kept at run time so that reflection can read its one setting, an explicit menu
 * item id; it holds data only and binds nothing itself.
 */
package com.lorretor.android.powerinflater.menuitem;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a MenuItem field to the item with this id instead of the id named like the field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PIMenuItem {
	int id();
}
