package com.syvelix.translate.data.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.List;

/**
 * A translated word as the word book stores it. The columns "query" and "isFav" are queried by
 * name.
 */
@Table("result")
public class Result {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    private String query;
    private List<String> translation;
    private String usPhonetic;
    private String ukPhonetic;
    private String usMp3;
    private String ukMp3;
    private List<String> explains;
    private boolean isFav;

    /**
     * Used by LiteOrm to read stored rows.
     */
    public Result() {
    }

    /**
     * Copies the wrapped values of a translation response.
     */
    public Result(IResult result) {
        query = result.wrapQuery();
        translation = result.wrapTranslate();
        usPhonetic = result.wrapUsPhonetic();
        ukPhonetic = result.wrapUkPhonetic();
        usMp3 = result.wrapUsMp3();
        ukMp3 = result.wrapUkMp3();
        explains = result.wrapExplains();
    }

    public String getQuery() {
        return query;
    }

    public List<String> getTranslation() {
        return translation;
    }

    public String getUsPhonetic() {
        return usPhonetic;
    }

    public String getUkPhonetic() {
        return ukPhonetic;
    }

    public List<String> getExplains() {
        return explains;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }
}
