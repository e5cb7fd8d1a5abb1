/*
 * Shows and edits three settings stored through SPUtils: the openTranslate flag, the phonetic
 * style and a popup duration. onCreateView attaches a presenter and binds the views. It then loads
 * the stored values, with defaults, into them and attaches the checkbox listener. Each option row
 * opens a list dialog whose choice updates the label and the stored value at once. onDestroyView
 * releases the bindings.
 */
package com.syvelix.translate.ui.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvelix.translate.R;
import com.syvelix.translate.utils.DialogUtils;
import com.syvelix.translate.utils.SPUtils;

public class SettingFragment extends Fragment implements SettingContract.View {

    private SettingPresenter mPresenter;
    @BindView(R.id.setting_checkbox)
    CheckBox checkBox;
    @BindView(R.id.setting_about) TextView tv_about;
    @BindView(R.id.setting_seconds_layout) View layout_seconds;//弹出框的view
    @BindView(R.id.setting_seconds) TextView tv_seconds; //弹出时间文本展示区域
    @BindView(R.id.setting_phonetic_layout) View layout_phonetic;//语音发音layout
    @BindView(R.id.setting_phonetic) TextView tv_phonetic;//语音发音文本展示区域
    Unbinder bind;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new presenter is made each time the view is created, using the host activity as its
        // context.
        mPresenter = new SettingPresenter(getActivity());
        mPresenter.AttachView(this);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting, container, false);
        bind = ButterKnife.bind(this, view);
        initDatas();
        // The listener is attached after initDatas, so setChecked with the stored value does not
        // write it back.
        setIsOpenTranslate();
        return view;
    }

    private void initDatas() {
        // Missing keys fall back to true, "美式" and "5秒钟"; the casts expect SPUtils to return these
        // same types.
        boolean isOpen = (boolean) SPUtils.get(getActivity(), "openTranslate", true);
        String phoneticStyle = (String) SPUtils.get(getActivity(), "phoneticStyle", "美式");
        String time = (String) SPUtils.get(getActivity(), "times", "5秒钟");

        checkBox.setChecked(isOpen);
        tv_phonetic.setText(phoneticStyle);
        tv_seconds.setText(time);
    }

    /**
     * 是否自动划词翻译
     */
    private void setIsOpenTranslate() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.put(getActivity(), "openTranslate", isChecked);

            }
        });
    }

    /**
     * 弹出翻译出的设置时间
     */
    @OnClick(R.id.setting_seconds_layout)
    public void setSeconds() {
        // times and seconds are parallel arrays: which = 1 shows and stores "10秒" under "times"
        // and 10 under "seconds".
        final String times[] = {"5秒", "10秒", "15秒"};
        final AlertDialog.Builder builder= new AlertDialog.Builder(getActivity());
        final int seconds[] = {5, 10, 15};
        builder.setItems(times, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_seconds.setText(times[which]);
                // The label is what initDatas reads back into tv_seconds; the number is stored
                // separately under "seconds".
                SPUtils.put(getActivity(), "times", times[which]);
                SPUtils.put(getActivity(), "seconds", seconds[which]);
            }
        }).show();
    }

    /**
     * 更改语音朗读的版本
     */
    @OnClick(R.id.setting_phonetic_layout)
    public void changePhonetic(View v) {
         // The chosen label itself is stored as phoneticStyle, and initDatas shows it as it is.
         final String phonetics[] = {"美式", "英式"};
        AlertDialog.Builder builder= new AlertDialog.Builder(getActivity());
        builder.setItems(phonetics, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_phonetic.setText(phonetics[which]);
                SPUtils.put(getActivity(), "phoneticStyle", phonetics[which]);
            }
        }).show();
    }


    /**
     * 显示关于页面
     */
    @OnClick(R.id.setting_about)
    public void showAbout(View view) {
        // The cast requires the host activity to be an AppCompatActivity, or it throws
        // ClassCastException.
        DialogUtils.showAbout((AppCompatActivity) getActivity());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; bind is set in onCreateView, so that must
        // have run first.
        bind.unbind();
    }
}
