/*
 * Button layouts that DialogTvModel.showDialog reads: positive only, positive and negative, or
 * none.
 */
package com.valroto.tv.domain.model.dialog.constants;

public enum DialogTvEnum {
    ONLY_POSITIVE,
    ALL,
    ANY;
}
