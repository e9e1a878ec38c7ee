/*
 * Dialog with its own layout showing a message, a progress bar and a whole-number percent. Values
 * set before onCreate are kept in the message, max and progress fields and applied once the views
 * exist; after that the setters write straight to the views. setProgress instead checks the
 * showing flag kept by onStart and onStop, so progress set while hidden is only stored in the
 * field, which onCreate reads.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import java.text.NumberFormat;

public class DownloadProgressDialog extends AlertDialog {

    protected DownloadProgressDialog(Context context) {
        super(context);
    }

    private ProgressBar progressBar;
    private TextView messageView;
    private TextView percentView;
    private NumberFormat numberFormat;
    private CharSequence message;
    private int max;
    private int progress;
    private boolean showing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_progress_dialog);
        progressBar = (ProgressBar) findViewById(R.id.download_progress_bar);
        messageView = (TextView) findViewById(R.id.download_progress_message);
        percentView = (TextView) findViewById(R.id.download_progress_precent);
        initPercentFormat();
        updatePercentText();
        if (message != null) {
            setMessage(message);
        }
        // Zero or negative stored values are skipped, so the bar keeps its own defaults.
        if (max > 0) {
            setMax(max);
        }
        if (progress > 0) {
            // showing is still false during onCreate, so the bar is set directly rather than
            // through setProgress.
            progressBar.setProgress(progress);
            updatePercentText();
        }
    }

    private void initPercentFormat() {
        // The percent instance multiplies by 100, so a ratio of 0.333 formats as 33%, with no
        // fraction digits.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumFractionDigits(0);
    }

    @Override
    public void setMessage(CharSequence message) {
        if (messageView != null) {
            messageView.setText(message);
        } else {
            this.message = message;
        }
    }

    public void setMax(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
            updatePercentText();
        } else {
            this.max = max;
        }
    }

    /**
     * Needs the views from onCreate. A max of 0 clears the text instead of dividing by zero; for
     * example, progress 2 of max 3 gives 0.667, shown as 67%.
     */
    private void updatePercentText() {
        int progress = this.progressBar.getProgress();
        int max = this.progressBar.getMax();
        if (numberFormat != null && max != 0) {
            String percentstring = numberFormat.format((double) progress / (double) max);
            SpannableString tmp = new SpannableString(percentstring);
            tmp.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            percentView.setText(tmp);
        } else {
            percentView.setText("");
        }
    }

    public void setProgress(int progress) {
        if (showing) {
            progressBar.setProgress(progress);
            updatePercentText();
        } else {
            this.progress = progress;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        showing = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        showing = false;
    }

    @Override
    public void dismiss() {
        // A full bar is reset so the next show starts from zero. This runs before super.dismiss,
        // while showing is still true, so setProgress reaches the bar. Before onCreate there is
        // no bar to reset.
        if (progressBar != null && progressBar.getProgress() >= progressBar.getMax()) {
            setMax(0);
            setProgress(0);
        }
        super.dismiss();
    }

}
