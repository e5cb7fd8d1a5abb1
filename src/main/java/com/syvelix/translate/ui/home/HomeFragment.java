/*
 * Binds the translate screen's views to a HomePrestenter: the button passes the trimmed input to
 * performTranslate, and the presenter calls setTranslate back with the reply. setTranslate also
 * keeps the audio link for the chosen accent, which the phonetic tap plays through one MediaPlayer
 * at a time. The presenter's view is dropped and the player released when the view is destroyed.
 */
package com.syvelix.translate.ui.home;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvelix.translate.R;
import com.syvelix.translate.data.entity.YoudaoResult;
import com.syvelix.translate.utils.SPUtils;

import java.io.IOException;
import java.util.List;

/**
 * The translate screen: a typed word, a tap, and the word with its phonetic in the chosen accent,
 * its translation and explains. A tap on the phonetic plays that accent's pronunciation.
 */
public class HomeFragment extends Fragment implements HomeContract.View, View.OnClickListener {

    private HomePrestenter mPresenter;
    private EditText input;
    private TextView tv_word;
    private TextView tv_phonetic;
    private TextView tv_translation;
    private TextView tv_explains;
    private String mp3Url;
    /**
     * Package-private; null before the first tap and after releasePlayer.
     */
    MediaPlayer mediaPlayer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        input = view.findViewById(R.id.home_input);
        tv_word = view.findViewById(R.id.home_word);
        tv_phonetic = view.findViewById(R.id.home_phonetic);
        tv_translation = view.findViewById(R.id.home_translation);
        tv_explains = view.findViewById(R.id.home_explains);
        view.findViewById(R.id.home_translate).setOnClickListener(this);
        tv_phonetic.setOnClickListener(this);

        mPresenter = new HomePrestenter(getActivity());
        mPresenter.AttachView(this);
        mPresenter.initService();
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_translate) {
            mPresenter.performTranslate(input.getText().toString().trim());
        } else if (mp3Url != null) {
            playMp3(mp3Url);
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to its activity.
        return isAdded();
    }

    @Override
    public void setTranslate(YoudaoResult result) {
        // Same accent choice as the clipboard tip: US unless another value is stored.
        boolean isUs = "美式".equals(SPUtils.get(getActivity(), "phoneticStyle", "美式"));
        tv_word.setText(result.wrapQuery());
        tv_phonetic.setText("[ " + (isUs ? result.wrapUsPhonetic() : result.wrapUkPhonetic()) + " ]");
        // Stored so the phonetic tap plays the accent that is shown.
        mp3Url = isUs ? result.wrapUsMp3() : result.wrapUkMp3();
        tv_translation.setText(join(result.wrapTranslate()));
        tv_explains.setText(join(result.wrapExplains()));
    }

    private static String join(List<String> lines) {
        // Null lists, such as the explains of a reply without basic, show as empty text.
        return lines == null ? "" : TextUtils.join("\n", lines);
    }

    private void playMp3(String url) {
        // The previous player is released first, so taps never overlap two sounds.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Preparing asynchronously keeps the network fetch off the main thread; playback
            // starts in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // Only setDataSource's IOException is caught; it is printed and nothing plays.
            e.printStackTrace();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
        releasePlayer();
    }
}
