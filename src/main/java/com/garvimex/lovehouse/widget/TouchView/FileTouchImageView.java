package com.garvimex.lovehouse.widget.TouchView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import unnamed.ProgressInputStream;
import unnamed.ProgressUpdater;

/**
 * Zoomable view of a picture stored in a file. While the file is decoded in the background, a
 * bar in the middle shows how much of it has been read; then the bar goes and the picture shows
 * in a TouchImageView.
 */
public class FileTouchImageView extends RelativeLayout {

    protected TouchImageView imageView;
    protected ProgressBar progressBar;

    public FileTouchImageView(Context context) {
        this(context, null);
    }

    public FileTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new TouchImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setVisibility(View.GONE);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int width = (int) (200 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(progressBar, params);
    }

    /** Starts loading the picture from the file at path. */
    public void setUrl(String path) {
        imageView.setVisibility(View.GONE);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        new ImageLoadTask(this).execute(path);
    }

    void onImageLoaded(Bitmap bitmap) {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // An unreadable file leaves the view empty.
        imageView.setImageBitmap(bitmap);
    }

    /** Decodes the file off the main thread, publishing the percentage read as it goes. */
    public static class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {
        private final FileTouchImageView owner;

        ImageLoadTask(FileTouchImageView owner) {
            this.owner = owner;
        }

        /** Lets the stream's progress listener publish from the worker thread. */
        public static void updateProgress(ImageLoadTask task, Integer[] values) {
            task.publishProgress(values);
        }

        @Override
        protected Bitmap doInBackground(String... paths) {
            File file = new File(paths[0]);
            ProgressInputStream in = null;
            try {
                in = new ProgressInputStream(new FileInputStream(file), 8192, file.length());
                in.setListener(new ProgressUpdater(this));
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            owner.progressBar.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            owner.onImageLoaded(bitmap);
        }
    }
}
