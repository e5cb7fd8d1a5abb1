/*
 * Maps the JSON reply of the translation API onto the AbsResult wrap methods. Gson fills the
 * fields by name, and Basic's hyphenated phonetic keys through SerializedName. When basic is null,
 * the phonetic and explains getters return null rather than failing.
 */
package com.syvelix.translate.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of openapi.do's JSON reply. basic is absent when the server has no dictionary entry.
 */
public class YoudaoResult extends AbsResult {

    private static final String VOICE_URL = "http://dict.youdao.com/dictvoice?audio=";

    private String query;
    private int errorCode;
    private List<String> translation;
    private Basic basic;

    static class Basic {
        String phonetic;
        @SerializedName("us-phonetic")
        String usPhonetic;
        @SerializedName("uk-phonetic")
        String ukPhonetic;
        List<String> explains;
    }

    @Override
    public String wrapQuery() {
        return query;
    }

    @Override
    public int wrapErrorCode() {
        return errorCode;
    }

    @Override
    public List<String> wrapTranslate() {
        return translation;
    }

    @Override
    public String wrapUkPhonetic() {
        return basic == null ? null : basic.ukPhonetic;
    }

    @Override
    public String wrapUsPhonetic() {
        return basic == null ? null : basic.usPhonetic;
    }

    /**
     * Audio links are built from the query alone, so they exist even when basic is null; the UK
     * link uses type=1 and the US link type=2.
     */
    @Override
    public String wrapUkMp3() {
        return VOICE_URL + query + "&type=1";
    }

    @Override
    public String wrapUsMp3() {
        return VOICE_URL + query + "&type=2";
    }

    @Override
    public List<String> wrapExplains() {
        return basic == null ? null : basic.explains;
    }
}
