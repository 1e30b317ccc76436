/*
 * Routes each emitted value to one of four sinks picked by the type code given at construction: a
 * carousel layout manager, an AdapterView selection, a CheckedTextView state or an ad loader. The
 * value is cast to whatever that sink expects. Unboxing a null Integer or Boolean throws
 * NullPointerException.
 */
package app.dispatch;

import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.calnenor.app.data.component.DfpAd;
import com.calnenor.app.usecase.dfpad.DfpAdLoader;
import com.calnenor.app.util.ui.recycler.JobCarouselLayoutManager;

import io.reactivex.functions.Consumer;

/** Passes values to one of several consumers bound to {@link #target}, chosen by {@link #type}. */
public final class ConsumerDispatcher implements Consumer {
  public final int type;

  public final Object target;

  public ConsumerDispatcher(Object object, int type) {
    this.type = type;
    this.target = object;
  }

  @Override
  public final void accept(Object value) {
    switch (type) {
      case 0:
        JobCarouselLayoutManager.scrollToSwipePosition((JobCarouselLayoutManager) target, (Integer) value);
        break;
      case 1: {
        int it = ((Integer) value);
        ((AdapterView) target).setSelection(it);
        break;
      }
      case 2: {
        boolean it = ((Boolean) value);
        ((CheckedTextView) target).setChecked(it);
        break;
      }
      // Any type other than 0, 1 and 2 lands here, so target must then be a DfpAdLoader and value
      // a DfpAd.
      default:
        DfpAdLoader.handleLoadedAd((DfpAdLoader) target, (DfpAd) value);
    }
  }
}
