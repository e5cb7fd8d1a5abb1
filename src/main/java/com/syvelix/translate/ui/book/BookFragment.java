/*
 * Word-book screen listing either every saved word or only favourites, chosen by the is_fav
 * argument. onCreateView creates a BookPresenter, attaches itself, binds views, then starts the
 * presenter and asks it for the list. The presenter answers asynchronously through fillData,
 * deleteWordSuccess, deleteFail or onError. The adapter gets the presenter so rows can request
 * deletes, and onDestroyView detaches the presenter before unbinding views.
 */
package com.syvelix.translate.ui.book;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvelix.translate.R;
import com.syvelix.translate.data.entity.Result;
import com.syvelix.translate.widget.DividerItemDecoration;
import com.orhanobut.logger.Logger;

import java.util.List;

public class BookFragment extends Fragment implements BookContract.View {

    Unbinder bind;
    @BindView(R.id.fragment_book_recyclerview)
    RecyclerView recyclerView;

    public static final String IS_FAV = "is_fav";
    boolean isFav = false;
    @BindView(R.id.fragment_book_tip_text)
    TextView textView;

    private BookPresenter mPresenter;
    private WordListAdapter mAdapter;

    public BookFragment() {
    }

    /**
     * Create instances through this factory: onCreateView reads IS_FAV from the arguments, and
     * with the plain constructor getArguments returns null.
     */
    public static BookFragment newInstance(boolean isFav) {
        BookFragment fragment = new BookFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FAV, isFav);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isFav = getArguments().getBoolean(IS_FAV);
        mPresenter = new BookPresenter(getActivity());
        mPresenter.AttachView(this);
        View rootView = inflater.inflate(R.layout.fragment_book, container, false);
        bind = ButterKnife.bind(this, rootView);
        // start must come before getWordList, since it fetches the LiteOrm instance the query runs
        // on.
        mPresenter.start();
        mPresenter.getWordList(isFav);
        return rootView;
    }

    @Override
    public void fillData(List<Result> datas) {
        // An empty list only shows the tip text; the adapter, divider and layout manager are set
        // up only when there are rows.
        if (datas.size() == 0) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            mAdapter = new WordListAdapter(getActivity(), datas,mPresenter, isFav);
            recyclerView.setAdapter(mAdapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    @Override
    public void deleteWordSuccess(Result result) {
        // Called after the database delete removed at least one row; the row is then dropped from
        // the adapter, and the tip text returns once the last row is gone.
        mAdapter.removeItems(result);
        mAdapter.notifyDataSetChanged();
        showDeleteTip("删除成功");
        if (mAdapter.getItemCount() == 0) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteFail() {
        Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.e("TAG" + throwable.getMessage());
    }

    @Override
    public void showDeleteTip(String tip) {
        Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching first clears pending subscriptions, so no load or delete callback reaches the
        // view after its bound fields are nulled.
        mPresenter.detachView();
        if (bind != null) {
            bind.unbind();
        }
    }

}
