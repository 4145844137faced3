/*
 * Bottom popup offering take-photo and pick-photo buttons, inflated from popup_window and sized to
 * the full screen width and the height of its content. Callers show it themselves, and the shared
 * listener tells the buttons apart by view id (btn_take_photo or btn_pick_photo).
 */
package cn.galvirix.myhealth.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.galvirix.myhealth.R;

/**
 * 选择头像的弹出框:拍照或从相册选择
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.popup_window, null);
        Button btn_take_photo = (Button) menuView.findViewById(R.id.btn_take_photo);
        Button btn_pick_photo = (Button) menuView.findViewById(R.id.btn_pick_photo);
        // 两个按钮交给调用者处理
        btn_take_photo.setOnClickListener(itemsOnClick);
        btn_pick_photo.setOnClickListener(itemsOnClick);
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击外面可以关闭
        setFocusable(true);
        // On older Android versions PopupWindow reacts to outside touches only when it has a
        // background, so a fully transparent one is set.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 从底部弹出的动画
        setAnimationStyle(R.style.AnimBottom);
    }
}
