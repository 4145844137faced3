/*
 * Shows a two-button confirmation dialog. Callers set the title, message and button labels through
 * a constructor or the setters and then show it. onCreate inflates the layout and applies those
 * labels. Each button reports to an OnChoiceListener and then dismisses the dialog.
 */
package cn.galvirix.myhealth.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.galvirix.myhealth.R;

public class ChoiceDialogUtil extends BaseDialog {
    private TextView choice_tile;
    private TextView titleMessage;
    private Button cancelBtn;
    private Button confirmBtn;
    /**
     * This must be non-null before either button is tapped, because both click handlers call it
     * without a check.
     */
    private OnChoiceListener listener;
    private String title;
    private String titleMesStr;
    private String cancelBtnStr;
    private String confirmBtnStr;

    public ChoiceDialogUtil(Context context, OnChoiceListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.switch_user_dialog);
        initView();
    }

    /**
     * Runs from onCreate, so the label fields are read once, when the dialog is first created.
     * Setters called after that point do not update the text on screen.
     */
    private void initView() {
        choice_tile = (TextView) findViewById(R.id.choice_tile);
        titleMessage = (TextView) findViewById(R.id.title_message);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        choice_tile.setText(title);
        titleMessage.setText(titleMesStr);
        cancelBtn.setText(cancelBtnStr);
        confirmBtn.setText(confirmBtnStr);
        setCanceledOnTouchOutside(false);
        // The cancel button shows the label passed as right and fires onRight. The confirm button
        // shows left and fires onLeft. The listener runs before dismiss.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRight();
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeft();
                dismiss();
            }
        });
    }

    public ChoiceDialogUtil(Context context, OnChoiceListener listener, String title, String titlemessage, String left, String right) {
        super(context);
        this.title = title;
        this.listener = listener;
        this.titleMesStr = titlemessage;
        this.confirmBtnStr = left;
        this.cancelBtnStr = right;
    }

    /**
     * Resolves the resource ids through getString at construction: the first id becomes the
     * message text, and the title field stays null.
     */
    public ChoiceDialogUtil(Context context, OnChoiceListener listener, int title, int left, int right) {
        super(context);
        this.listener = listener;
        this.titleMesStr = getString(title);
        this.confirmBtnStr = getString(left);
        this.cancelBtnStr = getString(right);
    }

    public void setTitleMesStr(String titleMesStr) {
        this.titleMesStr = titleMesStr;
    }

    public void setCancelBtnStr(String cancelBtnStr) {
        this.cancelBtnStr = cancelBtnStr;
    }

    public void setConfirmBtnStr(String confirmBtnStr) {
        this.confirmBtnStr = confirmBtnStr;
    }

    public interface OnChoiceListener {
        void onLeft();

        void onRight();
    }
}
