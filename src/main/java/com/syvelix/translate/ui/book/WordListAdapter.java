/*
 * Shows translated words in a RecyclerView whose rows swipe open to reveal delete and favorite
 * buttons. Each row shows the query, the US phonetic in brackets and the joined explanations, and
 * a double tap on the row hides or shows the explanation. Delete hands the Result to the
 * BookPresenter. Favorite flips the stored flag through LiteOrm and redraws. removeItems drops a
 * Result from the list and redraws.
 */
package com.syvelix.translate.ui.book;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.syvelix.translate.R;
import com.syvelix.translate.data.entity.Result;
import com.syvelix.translate.utils.DBUtil;

import java.util.ArrayList;
import java.util.List;

public class WordListAdapter extends RecyclerSwipeAdapter<WordListAdapter.WordListHolder> {
    /**
     * The constructor replaces this with the caller's list, so the adapter and the caller share
     * one list, and any outside change needs a notify call before it shows.
     */
    private List<Result> mDatas = new ArrayList<>();
    private BookPresenter mPresenter;
    private LiteOrm liteOrm;
    private Context context;
    /**
     * Tells whether this adapter lists favorites; the favorite button stores fav as its negation,
     * so it unfavorites here when true and favorites when false.
     */
    private  boolean isFav;
    public WordListAdapter(Context context, List<Result> datas, BookPresenter presenter, boolean isFav) {
        super();
        this.context = context;
        this.mDatas = datas;
        this.mPresenter = presenter;
        this.liteOrm = DBUtil.getLiteOrm(context);
        this.isFav = isFav;
    }

    @Override
    public WordListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_book_item, parent, false);
        return new WordListHolder(view);
    }

    @Override
    public void onBindViewHolder(final WordListHolder viewHolder, final int position) {
        final Result result = mDatas.get(position);
        String query = result.getQuery();
        String usPhonetic = result.getUsPhonetic();
        // A null explains list counts as zero entries, so the row gets empty translation text
        // instead of failing.
        int explainCount = result.getExplains() == null ? 0 : result.getExplains().size();
        StringBuilder explains = new StringBuilder();
        // Entries are appended with no separator, so ["n. apple", "n. fruit"] becomes "n. applen.
        // fruit".
        for (int i = 0; i < explainCount; i++) {
            try {
                explains.append(result.getExplains().get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        viewHolder.tv_word.setText(query);
        viewHolder.tv_phonetic.setText("[ " + usPhonetic + " ]");
        viewHolder.tv_tranlate.setText(explains.toString());
        // Forced back to visible because a recycled holder may still be hidden from a double tap
        // on an earlier row.
        viewHolder.tv_tranlate.setVisibility(View.VISIBLE);

        // Set again on every bind, which replaces the listener of the previous row and captures
        // this holder's views.
        viewHolder.swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {
                // INVISIBLE rather than GONE keeps the text's space, so the row height does not
                // change when toggled.
                int visibility = viewHolder.tv_tranlate.getVisibility();
                if (visibility == View.VISIBLE) {
                    viewHolder.tv_tranlate.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.tv_tranlate.setVisibility(View.VISIBLE);
                }
            }
        });

        //删除
        viewHolder.delete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Only the presenter is told here; the row leaves the list when removeItems is
                // called with the same Result.
                mPresenter.deleteWord(result);

            }
        });

        ////收藏
        viewHolder.fav.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // With isFav false the row is marked favorite and the add-to-favorites text is
                // shown; with isFav true it is unmarked and the remove text is shown. The item
                // stays in mDatas either way.
                result.setFav(!isFav);
                String msg = isFav?"取消收藏":"添加到收藏";
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                // Replace overwrites the stored row that has the same key.
                liteOrm.update(result, ConflictAlgorithm.Replace);

                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same id, so the swipe library finds each row's SwipeLayout by this
        // id.
        return R.id.swipe;
    }

    public void removeItems(Result result) {
        // List.remove drops the first element equal to result; if none matches, nothing is removed
        // but the list still redraws.
        mDatas.remove(result);
        notifyDataSetChanged();
    }


    /**
     * The constructor fills these fields through ButterKnife, which uses the binder for this
     * holder.
     */
    class WordListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_word)
        TextView tv_word;
        @BindView(R.id.tv_phonetic)
        TextView tv_phonetic;
        @BindView(R.id.tv_translate)
        TextView tv_tranlate;
        @BindView(R.id.swipe)
        SwipeLayout swipeLayout;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.favorite)
        ImageView fav;

        public WordListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
