/*
 * Marks the view fields that the $$ViewBinder classes fill; with CLASS retention the mark stays in
 * the class files but cannot be read by reflection at run time.
 */
package com.valroto.olympics.base.viewbinder;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

/**
 * ButterKnife 7's field binding mark, kept on the fields that the checked-in $$ViewBinder classes
 * bind (see {@link ButterKnife}); ButterKnife 8.8.1 names it BindView.
 */
@Retention(CLASS) @Target(FIELD)
public @interface Bind {
    int[] value();
}
