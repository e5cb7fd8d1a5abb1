/*
 * Exercises the word book and favourites lists: before each test the home screen translates
 * "hello" and "good", storing both words, and open switches tab and lays the list out. The tests
 * cover rows and their text, toggling a translation by double tap, favouriting, deleting down to
 * the empty tip, filtering favourites, and leaving the tab at once.
 */
package com.syvelix.translate.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.syvelix.translate.AppSandbox;
import com.syvelix.translate.R;
import com.syvelix.translate.data.entity.Result;
import com.syvelix.translate.ui.MainActivity;
import com.syvelix.translate.utils.DBUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BookFragmentTest extends AppSandbox {

    private MainActivity activity;
    private View root;

    /** Translates two words, as the user does. */
    @Before
    public void translateTwoWords() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
        for (String word : new String[]{"hello", "good"}) {
            ((EditText) root.findViewById(R.id.home_input)).setText(word);
            click(root, R.id.home_translate);
        }
    }

    /**
     * Rows exist only after a layout pass, so the list is measured and laid out at 480 by 800
     * pixels; without it getChildAt returns null.
     */
    private RecyclerView open(int tab) {
        click(root, tab);
        RecyclerView list = root.findViewById(R.id.fragment_book_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static void doubleTap(View view) {
        // Two taps 100 ms apart, each held 50 ms at (10, 10), close enough to count as one double
        // tap.
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
    }

    private boolean tipShown() {
        // The tip text shows when a list is empty.
        return root.findViewById(R.id.fragment_book_tip_text).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsFavouritesDeletesAndTogglesTranslation() {
        RecyclerView list = open(R.id.main_book);
        assertEquals(2, list.getAdapter().getItemCount());
        View hello = list.getChildAt(0);
        assertEquals("hello", text(hello, R.id.tv_word));
        assertEquals("[ həˈloʊ ]", text(hello, R.id.tv_phonetic));
        // The row gives the US phonetic, and the explains run together without a separator.
        assertEquals("int. 喂；哈罗n. 表示问候，惊奇或唤起注意时的用语", text(hello, R.id.tv_translate));

        doubleTap(hello.findViewById(R.id.swipe));
        assertEquals(View.INVISIBLE, hello.findViewById(R.id.tv_translate).getVisibility());
        // A second double tap shows the translation again.
        doubleTap(hello.findViewById(R.id.swipe));
        assertEquals(View.VISIBLE, hello.findViewById(R.id.tv_translate).getVisibility());

        click(hello, R.id.favorite);
        assertEquals("添加到收藏", ShadowToast.getTextOfLatestToast());

        // Deleting "good" leaves one row and no tip; deleting the last row shows the tip and
        // empties the database.
        click(list.getChildAt(1), R.id.delete);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(tipShown());
        click(list.getChildAt(0), R.id.delete);
        assertTrue(tipShown());
        assertEquals(0, DBUtil.getLiteOrm(activity).query(Result.class).size());
    }

    @Test
    public void favouritesListOnlyFavouriteWordsAndUnfavourite() {
        open(R.id.main_favorite);
        assertTrue(tipShown());
        // Favourites "good", the second row of the word book.
        click(open(R.id.main_book).getChildAt(1), R.id.favorite);

        RecyclerView favourites = open(R.id.main_favorite);
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals("good", text(favourites.getChildAt(0), R.id.tv_word));
        click(favourites.getChildAt(0), R.id.favorite);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());

        open(R.id.main_favorite);
        assertTrue(tipShown());
        // Unfavouriting empties the favourites but deletes nothing from the word book.
        assertEquals(2, open(R.id.main_book).getAdapter().getItemCount());
    }

    @Test
    public void leavingBeforeTheListLoadsDoesNotCrash() {
        // No idle here: the book tab's transaction is still queued when the translate click idles,
        // so both run back to back, and an escaping exception would fail the test through
        // AppSandbox.
        root.findViewById(R.id.main_book).performClick();
        click(root, R.id.main_translate);
        assertTrue(root.findViewById(R.id.home_input).isShown());
    }
}
