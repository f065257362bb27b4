/*
 * Method annotation kept at run time so that reflection can read its two settings; both have
 * defaults, so a bare @PIMenuMethod means menuId 0 and overridden false.
 */
package com.lorretor.android.powerinflater.menuitem;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On an onMenuItemClick method: menuId names the item it handles (0: the id named after the
 * method); overridden keeps PowerMenu from setting it as the item's listener.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PIMenuMethod {
	int menuId() default 0;

	boolean overridden() default false;
}
