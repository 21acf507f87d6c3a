/*
 * Abstract base for a page adapter. Subclasses must supply the page count, the test that matches a
 * view to its page object, and page removal. The remaining hooks have fixed defaults: a full page
 * width of 1.0, an item position of -1, a null saved state, and update and observer calls that do
 * nothing.
 */
package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerAdapter {

    public BasePagerAdapter() {
        new DataSetObservable();
    }

    public int getItemPosition() {
        return -1;
    }

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public float getPageWidth() {
        return 1.0F;
    }

    public void startUpdate(ViewGroup container) {
    }

    public void instantiateItem(ViewGroup container, int position, Object object) {
    }

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public void finishUpdate(ViewGroup container) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        synchronized (this) {
        }
    }

    public void notifyDataSetChanged() {
    }
}
