/*
 * Robolectric tests of the home screen, driven through the real MainActivity. Each test types a
 * word, taps translate, and checks three things: the word, phonetic, translation and explanation
 * views; which pronunciation URL the fragment's MediaPlayer was given; and the rows in the word
 * book database. The activity and its root view are built on the first translate call and kept in
 * fields, so later calls in the same test act on the same screen and database. playedOnPhoneticTap
 * reads that activity, so it only works after translate.
 */
package com.syvelix.translate.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.syvelix.translate.AppSandbox;
import com.syvelix.translate.R;
import com.syvelix.translate.data.entity.Result;
import com.syvelix.translate.ui.MainActivity;
import com.syvelix.translate.utils.DBUtil;
import com.syvelix.translate.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

public class HomeFragmentTest extends AppSandbox {

    private MainActivity activity;
    private View root;

    private void translate(String word) {
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            root = activity.getWindow().getDecorView();
        }
        ((EditText) root.findViewById(R.id.home_input)).setText(word);
        click(root, R.id.home_translate);
    }

    private String playedOnPhoneticTap() {
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        String url = "http://dict.youdao.com/dictvoice?audio=hello&type=";
        // ShadowMediaPlayer only accepts data sources that have media info registered, so both
        // accent types are registered and the returned source shows which one the fragment picked.
        for (String type : new String[]{"1", "2"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + type), new ShadowMediaPlayer.MediaInfo());
        }
        click(root, R.id.home_phonetic);
        return shadowOf(fragment.mediaPlayer).getDataSource().toString();
    }

    @Test
    public void showsTheTypedWordAndAddsItToTheWordBookOnce() {
        translate("Hello");
        assertEquals("hello", text(root, R.id.home_word));
        assertEquals("[ həˈloʊ ]", text(root, R.id.home_phonetic));
        assertEquals("你好", text(root, R.id.home_translation));
        assertEquals("int. 喂；哈罗\nn. 表示问候，惊奇或唤起注意时的用语", text(root, R.id.home_explains));
        // With no accent preference stored, type=2 is the one played.
        assertEquals(DataSource.toDataSource("http://dict.youdao.com/dictvoice?audio=hello&type=2").toString(),
                playedOnPhoneticTap());

        // Translating the same word again, in another case, must not add a second word-book row.
        translate("hello");
        List<Result> book = DBUtil.getLiteOrm(activity).query(Result.class);
        assertEquals(1, book.size());
        assertEquals("hello", book.get(0).getQuery());
    }

    @Test
    public void showsAndPlaysTheBritishAccentWhenChosen() {
        // This is stored before translate builds the activity, so the screen has it from the
        // start.
        SPUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), "phoneticStyle", "英式");
        translate("hello");
        assertEquals("[ həˈləʊ ]", text(root, R.id.home_phonetic));
        // The British choice switches the audio to type=1.
        assertEquals(DataSource.toDataSource("http://dict.youdao.com/dictvoice?audio=hello&type=1").toString(),
                playedOnPhoneticTap());
    }

    @Test
    public void aWordTheServerDoesNotKnowChangesNothing() {
        translate("good");
        // The server answers this word with errorCode 60 and no basic, and the screen and word
        // book must keep the earlier result.
        translate("qwertyuiop");
        assertEquals("good", text(root, R.id.home_word));
        assertEquals("好的", text(root, R.id.home_translation));
        assertEquals(1, DBUtil.getLiteOrm(activity).query(Result.class).size());
    }
}
