// Stand-in for AndroidPdfViewer (com.joanzapata.pdfview, not served): only the members this app
// calls.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.joanzapata.pdfview.exception.FileNotFoundException;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

/** Shows a PDF file's pages one under another, each rendered by PdfRenderer at the view's width. */
public class PDFView extends ListView {

    private PdfRenderer mRenderer;
    private ParcelFileDescriptor mDescriptor;
    private OnPageChangeListener mListener;
    private boolean mSwipeEnabled = true;
    private int mCurrentPage = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDividerHeight((int) (4 * context.getResources().getDisplayMetrics().density));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0) {
                    pageShown(first);
                }
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void pageShown(int index) {
        if (index != mCurrentPage && mRenderer != null) {
            mCurrentPage = index;
            if (mListener != null) {
                mListener.onPageChanged(index + 1, mRenderer.getPageCount());
            }
        }
    }

    private void open(File file, int defaultPage) {
        recycle();
        try {
            mDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mDescriptor);
        } catch (IOException | SecurityException e) {
            recycle();
            throw new FileNotFoundException(file + " cannot be opened", e);
        }
        mCurrentPage = -1;
        setAdapter(new PageAdapter());
        int index = Math.max(0, Math.min(defaultPage - 1, mRenderer.getPageCount() - 1));
        setSelection(index);
        pageShown(index);
    }

    private void recycle() {
        try {
            if (mRenderer != null) {
                mRenderer.close();
            }
            if (mDescriptor != null) {
                mDescriptor.close();
            }
        } catch (IOException ignored) {
            // closing a read-only file: nothing to keep
        }
        mRenderer = null;
        mDescriptor = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mSwipeEnabled && super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycle();
    }

    private class PageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mRenderer == null ? 0 : mRenderer.getPageCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            image.setAdjustViewBounds(true);
            // Each page is rendered on the UI thread when its list row is bound, at the list's
            // width and with no zoom, whereas the library renders pages in the background and
            // supports pinch zoom.
            PdfRenderer.Page page = mRenderer.openPage(position);
            int width = Math.max(1, parent.getWidth());
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            image.setImageBitmap(bitmap);
            return image;
        }
    }

    /** What to show and how; load() opens the file. */
    public class Configurator {
        private final File mFile;
        private int mDefaultPage = 1;

        private Configurator(File file) {
            mFile = file;
        }

        /** The page shown first, counting from 1. */
        public Configurator defaultPage(int defaultPage) {
            mDefaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            mListener = listener;
            return this;
        }

        /** Whether the pages can be swiped through. */
        public Configurator enableSwipe(boolean swipeEnabled) {
            mSwipeEnabled = swipeEnabled;
            return this;
        }

        public void load() {
            open(mFile, mDefaultPage);
        }
    }
}
