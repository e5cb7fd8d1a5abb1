/*
 * Uniform set of getters over one translation lookup, which concrete AbsResult subclasses
 * implement so any source can be turned into a Result.
 */
package com.syvelix.translate.data.entity;

import java.util.List;

public interface IResult {

    String wrapQuery();

    int wrapErrorCode();

    List<String> wrapTranslate();

    String wrapUkPhonetic();

    String wrapUsPhonetic();

    String wrapUkMp3();

    String wrapUsMp3();

    List<String> wrapExplains();
}
